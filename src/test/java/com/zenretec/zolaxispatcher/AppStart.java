/*
 * Starts the package's launcher activity from its launch intent, waits until it starts another
 * screen and builds that screen as home. It then waits for a banner ad, prints the screen's class
 * name, the text of each card's first child and whether the banner holds an ad.
 */
package com.zenretec.zolaxispatcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here (see the README): the manifest's launcher
 * activity runs until it opens the next screen, which then prints what it shows. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity home = open(shadowOf(app).getNextStartedActivity());

        ViewGroup banner = home.findViewById(R.id.banner);
        try {
            // Waits.until fails with an AssertionError after 20 seconds; catching it lets the
            // output go on and report no ad.
            Waits.until(() -> banner.getChildCount() > 0);
        } catch (AssertionError noAdYet) {
            // Printed below as no ad.
        }
        System.out.println("Screen: " + home.getClass().getSimpleName());
        for (int card : new int[]{R.id.cardAmongStart1, R.id.cardAmongStart2, R.id.cardAmongStart3, R.id.cardAmongStart4}) {
            // Expects each card's first child to be a TextView; any other view would throw a
            // ClassCastException here.
            System.out.println("Card: " + ((TextView) ((ViewGroup) home.findViewById(card)).getChildAt(0)).getText());
        }
        System.out.println("Banner: " + (banner.getChildCount() > 0 ? "holds an ad" : "no ad"));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Builds whichever activity class the intent names, so the launcher screen need not be
        // known in advance.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
