/*
 * Collects the settings for one download through chained setters that each return the same
 * builder. build() hands the builder to the PRDownloadHelper constructor, which copies every
 * field, so changing the builder afterwards does not affect a helper already built. Unset fields
 * keep Java defaults: null strings, 0 for the file type, and false for each flag except
 * isProgressBar, which starts true.
 */
package com.zenretec.zolaxispatcher.download;

import android.app.Activity;

public class PRDownloadBuilder {
    /**
     * Meant to be PRDownloadHelper.FILE_APK or FILE_ZIP. The default 0 matches neither, and the
     * helper then treats the file as a ZIP when naming it.
     */
    int fileType;
    String downloadUrl;
    String filePath;
    String fileName;
    String progressTitle;
    String progressContent;
    boolean isProgressBar = true;
    boolean isUnzipFile;
    boolean isProgressIndeterminate;
    boolean isCancellable;
    PRDownloadHelper.PRDownloadResultListener prDownloadResultListener;
    /**
     * This must be an Activity, not just a Context, because the helper shows dialogs from it and
     * starts the installer with startActivityForResult.
     */
    Activity context;

    public PRDownloadBuilder(Activity activity) {
        context = activity;
    }

    public PRDownloadBuilder setFileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PRDownloadBuilder setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public PRDownloadBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public PRDownloadBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public PRDownloadBuilder setProgressTitle(String progressTitle) {
        this.progressTitle = progressTitle;
        return this;
    }

    public PRDownloadBuilder setProgressContent(String progressContent) {
        this.progressContent = progressContent;
        return this;
    }

    public PRDownloadBuilder setIsProgressBar(boolean progressBar) {
        this.isProgressBar = progressBar;
        return this;
    }

    public PRDownloadBuilder setIsUnzipFile(boolean unzipfile) {
        this.isUnzipFile = unzipfile;
        return this;
    }

    public PRDownloadBuilder setIsProgressIndeterminate(boolean indeterminate) {
        this.isProgressIndeterminate = indeterminate;
        return this;
    }

    public PRDownloadBuilder setisCancellable(boolean cancellable) {
        this.isCancellable = cancellable;
        return this;
    }

    public PRDownloadBuilder setDownloadListener(PRDownloadHelper.PRDownloadResultListener listener) {
        this.prDownloadResultListener = listener;
        return this;
    }

    public PRDownloadHelper build() {
        return new PRDownloadHelper(this);
    }
}
