// Small working replacement for the com.downloader library (PRDownloader), which no registry here
// serves: start() downloads the URL over HTTP on a background thread into dirPath/fileName and
// reports start, progress, completion or an Error on the main thread. Nothing in the app pauses or
// cancels, so those listeners are only kept.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger lastId = new AtomicInteger();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        new Thread(() -> {
            try {
                download();
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException e) {
                mainHandler.post(() -> listener.onError(new Error()));
            }
        }).start();
        // Returns a counter that rises with every start call; PRDownloader instead derives the id
        // from the url, dirPath and fileName, so the same request gets the same id there.
        return lastId.incrementAndGet();
    }

    private void download() throws IOException {
        if (onStartOrResumeListener != null) mainHandler.post(onStartOrResumeListener::onStartOrResume);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long totalBytes = connection.getContentLengthLong();
            long currentBytes = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dirPath, fileName))) {
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    currentBytes += read;
                    final Progress progress = new Progress(currentBytes, totalBytes);
                    if (onProgressListener != null) mainHandler.post(() -> onProgressListener.onProgress(progress));
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
