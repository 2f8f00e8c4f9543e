// Small working replacement for the com.downloader library (PRDownloader), which no registry here
// serves: only what the app calls.
package com.downloader;

public class PRDownloader {
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
