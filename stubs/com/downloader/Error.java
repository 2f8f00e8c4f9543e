// Small working replacement for the com.downloader library (PRDownloader), which no registry here
// serves: only what the app calls.
package com.downloader;

/**
 * A failed download: an HTTP error status or an I/O failure.
 */
public class Error {
}
