/*
 * Downloads one file with PRDownloader while a ProgressDialog shows percent progress, and for APK
 * files opens the package installer on the result. A caller builds it through PRDownloadBuilder or
 * the static downloadApk and downloadZip shortcuts, then calls startDownload. That method checks
 * the URL, fills in a default folder and file name, creates the dialog and starts the transfer.
 * PRDownloader callbacks then update the dialog and forward progress, completion, error and
 * cancellation to the optional PRDownloadResultListener. The id of the latest started download is
 * kept in a static field shared by every instance.
 */
package com.zenretec.zolaxispatcher.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Priority;
import com.downloader.Progress;
import com.zenretec.zolaxispatcher.R;

import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PRDownloadHelper {
    public static final int FILE_APK = 1;
    public static final int FILE_ZIP = 2;

    private Activity context;
    private String downloadUrl;
    private String filePath;
    private String fileName;
    private String progressTitle;
    private String progressContent;
    private boolean isProgressBar;
    private boolean isUnzipFile;
    private boolean isProgressIndeterminate;
    private boolean isCancellable;
    private int fileType;
    private PRDownloadResultListener prDownloadResultListener;
    private ProgressDialog progressDialog;
    /**
     * This is the request code sent with the installer intent. The installer's result comes back
     * to the activity's onActivityResult with this code.
     */
    private final static int ACTIVITY_VIEW_ATTACHMENT = 555;
    /**
     * Because the field is static, it holds the id of whichever download started most recently
     * across all helpers, and getDownloadId returns that id rather than this instance's own.
     */
    public static int downloadId;

    /**
     * The listener is optional: every use checks it for null first.
     */
    interface PRDownloadResultListener {
        void onDownloadComplete();

        void onDownloadError(Error error);

        void onProgressUpdate(int currentProgress);

        void onDownloadCancelled();
    }

    public PRDownloadHelper(PRDownloadBuilder builder) {
        context = builder.context;
        downloadUrl = builder.downloadUrl;
        filePath = builder.filePath;
        fileName = builder.fileName;
        progressTitle = builder.progressTitle;
        progressContent = builder.progressContent;
        fileType = builder.fileType;
        isProgressBar = builder.isProgressBar;
        isUnzipFile = builder.isUnzipFile;
        isProgressIndeterminate = builder.isProgressIndeterminate;
        isCancellable = builder.isCancellable;
        prDownloadResultListener = builder.prDownloadResultListener;
    }

    /**
     * This overload makes the download cancellable.
     */
    public static void downloadApk(Activity activity, String downLoadUrl) {
        downloadApk(activity, downLoadUrl, true);
    }

    /**
     * No path or file name is set, so createFilePath picks the Downloads folder and a timestamped
     * .apk name. No result listener is attached.
     */
    public static void downloadApk(Activity activity, String downLoadUrl, boolean cancellable) {
        PRDownloadHelper prDownloadHelper = new PRDownloadBuilder(activity)
                .setDownloadUrl(downLoadUrl)
                .setFileType(FILE_APK)
                .setIsProgressIndeterminate(false)
                .setisCancellable(cancellable)
                .setIsProgressBar(true)
                .setProgressTitle(activity.getString(R.string.downloading))
                .build();

        prDownloadHelper.startDownload();
    }

    /**
     * Progress uses the builder defaults: a determinate bar that is shown and a dialog that is not
     * cancellable. The same default folder applies, with a timestamped .zip name.
     */
    public static void downloadZip(Activity activity, String url, PRDownloadResultListener listener) {
        PRDownloadHelper prDownloadHelper = new PRDownloadBuilder(activity)
                .setDownloadUrl(url)
                .setFileType(FILE_ZIP)
                .setDownloadListener(listener)
                .setProgressTitle(activity.getString(R.string.downloading))
                .build();

        prDownloadHelper.startDownload();
    }

    public void startDownload() {
        // isEmpty runs first, so isValidUrl, which calls toLowerCase, never receives null here.
        // The order of the next calls matters: the path and name must be filled in before
        // proceedToDownload builds the target file, and the dialog must exist before
        // showProgressBar shows it.
        if (!TextUtils.isEmpty(downloadUrl) && isValidUrl(downloadUrl)) {
            createFilePath();
            createProgressDialog();
            proceedToDownload();
        } else {
            showGeneralError();
        }
    }

    private void createProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(isProgressIndeterminate);
        progressDialog.setCancelable(isCancellable);
        // The spinner style shows no percent, so the content text becomes its message. The
        // horizontal style gets its values from the progress listener.
        if (isProgressIndeterminate) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(progressContent);
        } else {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        }
        if (TextUtils.isEmpty(progressTitle)) {
            progressDialog.setTitle("Processing...");
        } else {
            progressDialog.setTitle(progressTitle);
        }
        if (!TextUtils.isEmpty(progressContent)) {
            progressDialog.setMessage(progressContent);
        }
    }

    private void proceedToDownload() {
        showProgressBar();

        // The path is built by plain concatenation, so filePath must end with a separator, as the
        // default from createFilePath does. For example, "/x/Download/" plus "123456.apk" gives
        // "/x/Download/123456.apk".
        final File targetFile = new File(filePath + fileName);

        // The listeners are registered before start, so this helper receives the first progress
        // callback as well as completion.
        downloadId = PRDownloader.download(downloadUrl, filePath, fileName)
                .setPriority(Priority.HIGH)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                        if (prDownloadResultListener != null) {
                            prDownloadResultListener.onDownloadCancelled();
                        }
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Gives an integer percent. For example, 5,242,880 of 10,485,760 bytes
                        // gives 50. With no known length (the server sends none) it stays 0.
                        long progressPercent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                        // The dialog is updated even when it was never shown, because
                        // isProgressBar controls only showing and dismissing.
                        progressDialog.setProgress((int) progressPercent);
                        if (prDownloadResultListener != null) {
                            prDownloadResultListener.onProgressUpdate((int) progressPercent);
                        }
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.d("DOWNLOAD_STATUS", "Complete");
                        // The dialog is dismissed before the listener runs and before the
                        // installer opens, so neither appears under it.
                        hideProgressBar();

                        /*Trigger download complete listener*/
                        if (prDownloadResultListener != null) {
                            prDownloadResultListener.onDownloadComplete();
                        }

                        // Only APK downloads are acted on here. Any other type is left on disk for
                        // the listener to handle.
                        proceedAsFileType(targetFile);
                    }

                    @Override
                    public void onError(Error error) {
                        //Download error listener
                        if (prDownloadResultListener != null) {
                            prDownloadResultListener.onDownloadError(error);
                        }
                        // On error, the listener runs before the dialog closes, and no installer
                        // is opened.
                        hideProgressBar();
                    }
                });
    }

    private void proceedAsFileType(File targetFile) {
        if (fileType == FILE_APK) {
            installApk(targetFile);
        }
    }

    private void showProgressBar() {
        Log.d("", "showProgressBar() called");
        try {
            if (isProgressBar) {
                // Any exception from showing the dialog is printed and swallowed, so the download
                // still starts without a visible dialog.
                progressDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void hideProgressBar() {
        try {
            if (isProgressBar) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void createFilePath() {
        if (TextUtils.isEmpty(filePath)) {
            filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator;
        }
        File directory = new File(filePath);

        if (!directory.exists()) {
            // mkdir creates only the last path level, so the parent folders must already exist.
            directory.mkdir();
        }

        if (TextUtils.isEmpty(fileName)) {
            // For example, a current time of 123456 ms with the APK type gives "123456.apk".
            fileName = System.currentTimeMillis() + getFileExtension();
        }

        File newFile = new File(fileName);

        if (!newFile.exists()) {
            newFile.mkdir();
        }
    }

    /**
     * Any type other than FILE_APK, including the default 0, gets ".zip".
     */
    private String getFileExtension() {
        String fileExtenType = ".zip";
        if (fileType == FILE_APK) {
            fileExtenType = ".apk";
        } else if (fileType == FILE_ZIP) {
            fileExtenType = ".zip";
        }
        return fileExtenType;
    }


    /**
     * Opens the package installer for the downloaded file through the app's FileProvider.
     */
    private void installApk(File targetFile) {
        // The authority is the package name plus ".provider". It must match a FileProvider the app
        // declares, and the file must lie under one of that provider's configured paths, or
        // getUriForFile throws IllegalArgumentException.
        Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", targetFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // This flag lets the installer read the content URI that this app grants.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivityForResult(intent, ACTIVITY_VIEW_ATTACHMENT);
    }

    public static boolean isValidUrl(String url) {
        Pattern p = Patterns.WEB_URL;
        // matches() requires the whole lower-cased string to fit WEB_URL, so surrounding spaces or
        // extra text make the URL invalid.
        Matcher m = p.matcher(url.toLowerCase());
        return m.matches();
    }

    private void showGeneralError() {
        try {
            new MaterialDialog.Builder(context)
                    .title(R.string.error_oops)
                    .content(R.string.erro_cant_process_req)
                    .positiveText(R.string.ok)
                    .show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getRootDirPath(Context context) {
        // Uses the app's first external files folder when external storage is mounted, and the
        // internal files folder otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0].getAbsolutePath();
        } else {
            return context.getApplicationContext().getFilesDir().getAbsolutePath();
        }
    }

    /**
     * For example, 5,242,880 and 10,485,760 bytes give "5.00Mb/10.00Mb".
     */
    public static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        return getBytesToMBString(currentBytes) + "/" + getBytesToMBString(totalBytes);
    }


    private static String getBytesToMBString(long bytes) {
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.ENGLISH, "%.2fMb", bytes / (1024.00 * 1024.00));
    }

    public int getDownloadId() {
        return downloadId;
    }

}
