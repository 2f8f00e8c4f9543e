// Small working replacement for the com.downloader library (PRDownloader), which no registry here
// serves: only what the app calls.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
