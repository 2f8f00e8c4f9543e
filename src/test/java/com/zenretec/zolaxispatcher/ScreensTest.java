/*
 * Walks the screens under Robolectric: the splash's count to home, the home cards to their guides,
 * the guides on to downloads or back home, and the download screens' steps to the server alert.
 * CARDS, TITLES, GUIDES, DOWNLOADS, GUIDE_TEXTS and DOWNLOAD_TEXTS are read with the same index,
 * so entry i of each belongs to the same guide. Work from the splash's counter is awaited with
 * Waits.until, while the download dialogs are timed with idleFor, which moves the main looper's
 * clock forward without real waiting.
 */
package com.zenretec.zolaxispatcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * All six arrays must keep the same order and hold four entries, since the loops run i from 0
     * to 3.
     */
    private static final int[] CARDS = {R.id.cardAmongStart1, R.id.cardAmongStart2, R.id.cardAmongStart3, R.id.cardAmongStart4};
    private static final int[] TITLES = {R.string.among1, R.string.among2, R.string.among3, R.string.among4};
    private static final Class<?>[] GUIDES = {GuideContant1.class, GuideContant2.class, GuideContant3.class, GuideContant4.class};
    private static final Class<?>[] DOWNLOADS = {DownloadAmong1.class, DownloadAmong2.class, DownloadAmong3.class, DownloadAmong4.class};
    private static final String[] GUIDE_TEXTS = {ConstantData.str_TestGuid1, ConstantData.str_TestGuid2, ConstantData.str_TestGuid3, ConstantData.str_TestGuid4};
    private static final String[] DOWNLOAD_TEXTS = {ConstantData.str_Among1, ConstantData.str_Among2, ConstantData.str_Among3, ConstantData.str_Among4};

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherSplashCountsToHundredThenOpensHome() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(splash.class, launch).setup().get();
        // The splash counts off the main thread, so the looper is run until the splash finishes
        // itself.
        Waits.until(splash::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
        // The label is the splash_loading string, two spaces, then the count.
        assertEquals(app.getString(R.string.splash_loading) + "  100", text(splash, R.id.loading));
    }

    @Test
    public void splashLeftWithBackOrRotatedOpensHomeOnlyOnce() throws Exception {
        // One splash is left with back and another is recreated mid-count; across both, only one
        // MainActivity may be started.
        Robolectric.buildActivity(splash.class).setup().get().onBackPressed();
        ActivityController<splash> rotated = Robolectric.buildActivity(splash.class).setup();
        rotated.recreate();
        Waits.until(rotated.get()::isFinishing);
        // Sleeping and idling again lets any late counter work post its start before the check
        // that no second start happened.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void homeCardsOpenTheirGuides() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            home.findViewById(CARDS[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(GUIDES[i].getName(), started.getComponent().getClassName());
            // The card's title string travels to the guide as the "Type" extra.
            assertEquals(app.getString(TITLES[i]), started.getStringExtra("Type"));
        }
    }

    @Test
    public void homeAsksForStorageOnlyWhenNotGranted() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Home asks for WRITE_EXTERNAL_STORAGE alone, with request code 5000.
        assertEquals(5000, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Once the permission is granted, a new home must not ask again.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void guidesShowTheirTextAndLeadOnOrBack() {
        for (int i = 0; i < 4; i++) {
            String title = app.getString(TITLES[i]);
            Activity guide = start(GUIDES[i], title);
            assertEquals(title, text(guide, R.id.tvTestTitle));
            // Compared after Html.fromHtml, so the expected text is the plain text that the screen
            // shows from the ConstantData markup.
            assertEquals(Html.fromHtml(GUIDE_TEXTS[i]).toString(), text(guide, R.id.tvTestDetails));
            assertNotNull(((ImageView) guide.findViewById(R.id.imgMainPhoto)).getDrawable());

            guide.findViewById(R.id.layNextPage).performClick();
            Intent next = shadowOf(guide).getNextStartedActivity();
            assertEquals(DOWNLOADS[i].getName(), next.getComponent().getClassName());
            assertEquals(title, next.getStringExtra("Type"));

            // The back image starts MainActivity and also finishes the guide.
            guide.findViewById(R.id.imgBack).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
            assertTrue(guide.isFinishing());
        }
    }

    @Test
    public void downloadScreensRunToTheServerAlertAndHome() {
        for (int i = 0; i < 4; i++) {
            String title = app.getString(TITLES[i]);
            Activity download = start(DOWNLOADS[i], title);
            assertEquals(title, text(download, R.id.tvTitle));
            assertEquals(title, text(download, R.id.tvTestTitle));
            assertEquals(Html.fromHtml(DOWNLOAD_TEXTS[i]).toString(), text(download, R.id.tvTestDetails));
            View next = download.findViewById(R.id.layNextPage);
            View launch = download.findViewById(R.id.cardLaunch);
            View complete = download.findViewById(R.id.DownloadComplete);
            // The launch card and the complete marker stay hidden until the first step has run.
            assertEquals(View.GONE, launch.getVisibility());
            assertEquals(View.GONE, complete.getVisibility());

            next.performClick();
            // Next shows a dialog for five seconds; after it closes, next is hidden and launch and
            // complete appear.
            latestDialogShowsForFiveSeconds();
            assertEquals(View.GONE, next.getVisibility());
            assertEquals(View.VISIBLE, launch.getVisibility());
            assertEquals(View.VISIBLE, complete.getVisibility());

            // Launch shows a second five-second dialog, after which the alert with the server
            // message must be the latest alert dialog.
            launch.performClick();
            latestDialogShowsForFiveSeconds();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Oops....", shadowOf(alert).getTitle().toString());
            assertEquals("Server is Down Please Try After Some Time", shadowOf(alert).getMessage().toString());
            // Pressing OK must start home and finish the download screen.
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MainActivity.class.getName(), shadowOf(download).getNextStartedActivity().getComponent().getClassName());
            assertTrue(download.isFinishing());

            // A fresh download screen is built because the first one has finished; its back image
            // leads to the matching guide.
            Activity again = start(DOWNLOADS[i], title);
            again.findViewById(R.id.imgBack).performClick();
            assertEquals(GUIDES[i].getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
            assertTrue(again.isFinishing());
        }
    }

    @Test
    public void downloadScreensLeftWithBackOrRotatedDuringInstallShowNoAlert() {
        // Each download screen is left by back and, in a second run, recreated while the launch
        // dialog runs; no alert may appear in any of the eight runs.
        for (Class<?> screen : DOWNLOADS) {
            for (boolean back : new boolean[]{true, false}) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
                controller.get().findViewById(R.id.layNextPage).performClick();
                // Five seconds end the first dialog so that the launch card is visible and can be
                // clicked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                controller.get().findViewById(R.id.cardLaunch).performClick();
                if (back) controller.get().onBackPressed();
                else controller.recreate();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
        }
        // Checked once at the end, since the latest alert dialog would reflect an alert shown by
        // any earlier run.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The dialog shown now must still be open, then closed after five seconds of looper time.
     */
    private static void latestDialogShowsForFiveSeconds() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(dialog.isShowing());
    }

    /**
     * Builds the screen with the title as its "Type" extra, as the home and guide screens pass it.
     */
    private Activity start(Class<?> screen, String type) {
        Intent intent = new Intent(app, screen).putExtra("Type", type);
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Expects the view with this id to be a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
