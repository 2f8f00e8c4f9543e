package com.zenretec.zolaxispatcher.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.downloader.Error;
import com.sun.net.httpserver.HttpServer;
import com.zenretec.zolaxispatcher.MainActivity;
import com.zenretec.zolaxispatcher.R;
import com.zenretec.zolaxispatcher.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PRDownloadHelperTest {
    /**
     * Filled in serveFile with i * 31 cut to a byte; for example i = 9 gives 279, stored as 23.
     */
    private static final byte[] FILE = new byte[100000];

    private HttpServer server;
    private String base;
    private Activity activity;
    private File downloads;

    @Before
    public void serveFile() throws IOException {
        for (int i = 0; i < FILE.length; i++) FILE[i] = (byte) (i * 31);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only these two paths are served; everything else is answered 404 with no body.
            boolean found = path.equals("/file") || path.equals("/unsized");
            // A length of 0 sends the body chunked, with no Content-Length.
            exchange.sendResponseHeaders(found ? 200 : 404, !found ? -1 : path.equals("/file") ? FILE.length : 0);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(FILE);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The folder where the helper is expected to write its files.
        downloads = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadApkSavesTheFileAndOpensTheInstaller() throws Exception {
        PRDownloadHelper.downloadApk(activity, base + "/file");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The download ends by starting the installer for a result, so that start marks the end.
        Waits.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        // Expects exactly one file whose name is digits followed by .apk, holding the served
        // bytes.
        File[] apks = downloads.listFiles((dir, name) -> name.matches("\\d+\\.apk"));
        assertEquals(1, apks.length);
        assertArrayEquals(FILE, Files.readAllBytes(apks[0].toPath()));
        assertFalse(progress.isShowing());
        ShadowActivity.IntentForResult installer = shadowOf(activity).getNextStartedActivityForResult();
        // The installer is started with request code 555 and the package-archive type.
        assertEquals(555, installer.requestCode);
        assertEquals(Intent.ACTION_VIEW, installer.intent.getAction());
        assertEquals("application/vnd.android.package-archive", installer.intent.getType());
        // The data must be a content URI from the provider authority, and the read grant flag
        // checked next lets the installer open it.
        assertEquals(FileProvider.getUriForFile(activity, "com.zenretec.zolaxispatcher.provider", apks[0]), installer.intent.getData());
        assertTrue((installer.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void downloadZipReportsProgressAndCompletion() throws Exception {
        Listener listener = new Listener();
        PRDownloadHelper.downloadZip(activity, base + "/file", listener);
        Waits.until(() -> listener.completed);

        // The last progress value must be 100 once the whole file has arrived.
        assertEquals(100, (int) listener.progress.get(listener.progress.size() - 1));
        File[] zips = downloads.listFiles((dir, name) -> name.matches("\\d+\\.zip"));
        assertEquals(1, zips.length);
        assertArrayEquals(FILE, Files.readAllBytes(zips[0].toPath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadWithoutContentLengthReportsNoNegativeProgress() throws Exception {
        Listener listener = new Listener();
        PRDownloadHelper.downloadZip(activity, base + "/unsized", listener);
        Waits.until(() -> listener.completed);

        assertFalse(listener.progress.isEmpty());
        for (int percent : listener.progress) assertTrue(percent >= 0 && percent <= 100);
    }

    @Test
    public void downloadZipReportsAnHttpError() throws Exception {
        Listener listener = new Listener();
        PRDownloadHelper.downloadZip(activity, base + "/missing", listener);
        // The 404 must end in onDownloadError, never onDownloadComplete, and the progress dialog
        // must be closed.
        Waits.until(() -> listener.error != null);

        assertFalse(listener.completed);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyOrInvalidUrlShowsTheErrorDialogAndDownloadsNothing() {
        // Both an empty string and text that is not a URL must open the same error dialog with the
        // oops title, the message and an OK button.
        for (String url : new String[]{"", "not a url"}) {
            PRDownloadHelper.downloadApk(activity, url);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.error_oops), dialog.getTitleView().getText().toString());
            assertEquals(activity.getString(R.string.erro_cant_process_req), dialog.getContentView().getText().toString());
            assertEquals(activity.getString(R.string.ok), dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
            dialog.dismiss();
        }
        // Passes when the Downloads folder does not exist or holds no files.
        assertFalse(downloads.exists() && downloads.list().length > 0);
    }

    @Test
    public void progressLineShowsBinaryMegabytes() {
        // 1572864 / 1048576 = 1.5 and 3145728 / 1048576 = 3, shown with two decimals, so sizes are
        // divided by 1024 * 1024.
        assertEquals("1.50Mb/3.00Mb", PRDownloadHelper.getProgressDisplayLine(1572864, 3145728));
    }

    /**
     * Callbacks run while Waits.until idles the main looper on the test thread, so the fields are
     * written and read on the same thread.
     */
    private static class Listener implements PRDownloadHelper.PRDownloadResultListener {
        final List<Integer> progress = new ArrayList<>();
        boolean completed;
        Error error;

        @Override
        public void onDownloadComplete() {
            completed = true;
        }

        @Override
        public void onDownloadError(Error error) {
            this.error = error;
        }

        @Override
        public void onProgressUpdate(int currentProgress) {
            progress.add(currentProgress);
        }

        @Override
        public void onDownloadCancelled() {
        }
    }
}
