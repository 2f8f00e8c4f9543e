package com.zenretec.zolaxispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Serves the ad config on 127.0.0.1. The request that MyApplication sends at start is held until
 * the test serves its config, so the test decides whether it arrives before or after a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Every id key but Nativeads_id: showsEveryAd appends that key, while
     * configMissingAKeyShowsNoAds leaves it out on purpose.
     */
    private static final String IDS = "\"banner_id\":\"b\",\"Interstitial_id\":\"i\",\"Nativeads_idf\":\"nf\","
            + "\"Interstitial_idf\":\"if\",\"banner_idf\":\"bf\"";
    private static HttpServer server;
    private static String urlBefore;
    /**
     * Volatile because the server's handler thread reads these while holdNextRequest on the test
     * thread swaps in new latches.
     */
    private static volatile CountDownLatch served = new CountDownLatch(1);
    private static volatile CountDownLatch answered = new CountDownLatch(1);
    private static volatile String config;

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startConfigServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the config
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config.json", exchange -> {
            try {
                // Waits at most 20 seconds; if no test calls serve by then, the handler goes on
                // with whatever config holds, so a null config still gets a 404.
                served.await(20, TimeUnit.SECONDS);
                byte[] body = config == null ? new byte[0] : config.getBytes(StandardCharsets.UTF_8);
                // A 404 passes -1 so no body is sent; a 200 passes body.length so the response
                // carries a Content-Length.
                exchange.sendResponseHeaders(config == null ? 404 : 200, config == null ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
                // Counted only after the body stream is closed, so serve returns once the app can
                // read the whole response.
                answered.countDown();
            } catch (IOException | InterruptedException ignored) {
                // A request that Volley gave up on and sent again.
            }
        });
        server.start();
        urlBefore = System.setProperty("ads.config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json");
    }

    @AfterClass
    public static void stopConfigServer() {
        server.stop(0);
        System.setProperty("ads.config.url", urlBefore);
    }

    @After
    public void holdNextRequest() {
        // A CountDownLatch cannot be reset, so new ones are made to hold the next test's request.
        config = null;
        served = new CountDownLatch(1);
        answered = new CountDownLatch(1);
    }

    /**
     * A null json makes the handler answer 404 with no body.
     */
    private static void serve(String json) throws InterruptedException {
        config = json;
        served.countDown();
        assertTrue(answered.await(20, TimeUnit.SECONDS));
    }

    @Test
    public void admobShowsBannerInterstitialAndNativeAd() throws Exception {
        showsEveryAd("admob", com.google.android.gms.ads.AdView.class, "Interstitial onAdClosed", "Interstitial Loaded");
    }

    @Test
    public void facebookInAnyCaseShowsBannerInterstitialAndNativeAd() throws Exception {
        showsEveryAd("FaceBook", com.facebook.ads.AdView.class, "Interstitial Facebook Loaded", "Interstitial Facebook Loaded");
    }

    private void showsEveryAd(String network, Class<?> bannerClass, String... interstitialLogs) throws Exception {
        // Home is built before the config is served, so the banner can only fill once the held
        // response arrives.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = home.findViewById(R.id.banner);
        serve("{\"ADS\":{\"networkAd\":\"" + network + "\"," + IDS + ",\"Nativeads_id\":\"n\"}}");
        Waits.until(() -> banner.getChildCount() == 1);
        assertTrue(bannerClass.isInstance(banner.getChildAt(0)));

        ShadowLog.clear();
        home.findViewById(R.id.cardAmongStart1).performClick();
        // The messages must end with exactly this sequence in the format adLogs builds; for admob
        // that is "Interstitial onAdClosed|Interstitial Loaded|".
        Waits.until(() -> adLogs().endsWith(String.join("|", interstitialLogs) + "|"));

        Activity guide = Robolectric.buildActivity(GuideContant1.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup nativeAd = guide.findViewById(R.id.native_ad_container);
        Waits.until(() -> nativeAd.getChildCount() == 1);

        // A second home shows the banner ad at once, and the first home's banner container is
        // expected to be empty afterwards.
        Activity homeAgain = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bannerAgain = homeAgain.findViewById(R.id.banner);
        assertTrue(bannerClass.isInstance(bannerAgain.getChildAt(0)));
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void configMissingAKeyShowsNoAds() throws Exception {
        serve("{\"ADS\":{\"networkAd\":\"admob\"," + IDS + "}}");
        // Waits until the application has stored the network from the config, so the screens below
        // start after the config was read.
        Waits.until(() -> "admob".equals(app.checkNetworkAd));
        screensWorkWithoutAds();
        assertTrue(adLogs().contains("Native AdMob onAdFailedToLoad"));
    }

    @Test
    public void failedConfigRequestShowsNoAds() throws Exception {
        serve(null);
        // Gives the app time to handle the 404 before any screen is built.
        Thread.sleep(500);
        screensWorkWithoutAds();
    }

    /**
     * Home, then guide 1, then its next button, which must go straight to DownloadAmong1 with no
     * banner, no native ad and no interstitial message logged.
     */
    private void screensWorkWithoutAds() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.cardAmongStart1).performClick();
        Intent guideIntent = shadowOf(home).getNextStartedActivity();
        Activity guide = Robolectric.buildActivity(GuideContant1.class, guideIntent).setup().get();
        guide.findViewById(R.id.layNextPage).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((ViewGroup) home.findViewById(R.id.banner)).getChildCount());
        assertEquals(0, ((ViewGroup) guide.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(DownloadAmong1.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adLogs().indexOf("Interstitial") < 0);
    }

    /**
     * Appends a '|' after every message, so two messages A and B give "A|B|".
     */
    private static String adLogs() {
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("myAd")) logs.append(item.msg).append('|');
        return logs.toString();
    }
}
