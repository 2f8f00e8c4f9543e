// Small working replacement for the com.downloader library (PRDownloader), which no registry here
// serves: only what the app calls.
package com.downloader;

public class Progress {
    /**
     * totalBytes is the response's Content-Length, -1 when the server sends none.
     */
    public final long currentBytes;
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
