/*
 * Fetches an ad configuration as JSON when the process starts, then, depending on its networkAd
 * value, builds either AdMob or Facebook Audience Network banner and interstitial ads and keeps
 * them in fields for screens to use. The config response fills checkNetworkAd and the native unit
 * ids. showInterstitial, setBannerAd and ShowNativead read checkNetworkAd and do nothing until it
 * is set, and a value matching neither network leaves every ad unbuilt. A screen may pass its
 * banner container before or after the banner loads: setBannerAd stores the container and the load
 * callbacks call it again, so the banner is attached once both the container and the loaded ad
 * exist.
 */
package com.zenretec.zolaxispatcher;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {
    private final String TAG = MyApplication.class.getSimpleName();

    private InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd mInterstitialFacebook;
    RelativeLayout bannerView;

    private AdView adView;
    private com.facebook.ads.AdView mAdViewFacebook;
    /**
     * These are set from the config response and stay null until it arrives, which is the state
     * the display methods test for before acting.
     */
    String checkNetworkAd, Nativeadsf, NativeadsID;

    /**
     * These are compared case-insensitively against networkAd, so "AdMob" or "ADMOB" also select
     * this network.
     */
    String AdMob = "admob";
    String Facebook = "facebook";

    /**
     * The system property "ads.config.url" points the config request at another server.
     */
    String url = System.getProperty("ads.config.url", "https://config.example/6/Z.json");

    @Override
    public void onCreate() {
        super.onCreate();
        // The request runs asynchronously, so no ad exists when onCreate returns, and every
        // display method must cope with unset fields.
        getmyAdsfromserver();
    }

    public void getmyAdsfromserver() {
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        // Volley delivers onResponse on the main thread, so the ad objects below are created
        // there.
        JsonObjectRequest myJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // getJSONObject and getString throw JSONException when a key is absent
                            // or of the wrong type, so one missing id reaches the catch below
                            // before either network is built, although checkNetworkAd may already
                            // hold its value.
                            JSONObject jsonObject = response.getJSONObject("ADS");

                            checkNetworkAd = jsonObject.getString("networkAd");
                            String banner_id = jsonObject.getString("banner_id");
                            String Interstitial_id = jsonObject.getString("Interstitial_id");
                            Nativeadsf = jsonObject.getString("Nativeads_idf");
                            String Interstitial_idf = jsonObject.getString("Interstitial_idf");
                            String banneridf = jsonObject.getString("banner_idf");
                            NativeadsID = jsonObject.getString("Nativeads_id");

                            Log.d(TAG, "NativeadsIDf: " + Nativeadsf);
                            Log.d(TAG, "NativeadsID: " + NativeadsID);

                            // Each build runs in its own try, so an exception from an SDK call is
                            // logged instead of escaping the response callback. A network name
                            // matching neither branch builds nothing.
                            if (checkNetworkAd.equalsIgnoreCase(AdMob)) {
                                try {
                                    buildAdRequestAdMob(banner_id, Interstitial_id, NativeadsID);
                                } catch (Exception e) {
                                    setLog("Somthing wrong about AdMob Request cause : " + e);
                                }
                            } else if (checkNetworkAd.equalsIgnoreCase(Facebook)) {
                                try {
                                    RequestFacebookAd(banneridf, Interstitial_idf, Nativeadsf);
                                } catch (Exception e) {
                                    setLog("Somthing wrong about Facebook Request cause : " + e);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        queue.add(myJsonObjectRequest);
    }

    public void buildAdRequestAdMob(String BannerAdsUnit, String InterstitialAdsUnit, String NativeAsUnit) {
        // The view is built with the application as its context, not an activity.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        //Admob id
        adView.setAdUnitId(BannerAdsUnit);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request); //load the banner here

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Attaches the banner only once a container has been set.
                if (bannerView != null) setBannerAd(bannerView);
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(InterstitialAdsUnit);
        // The request is kept in a local that the listener below captures, so after every close it
        // reloads with the same request and a later showInterstitial can find a loaded ad.
        AdRequest adRequestInterstitial = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd.loadAd(adRequestInterstitial);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                setLog("Interstitial Loaded");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                setLog("Interstitial onAdFailedToLoad");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(adRequestInterstitial);
                setLog("Interstitial onAdClosed");
            }
        });
    }


    public void RequestFacebookAd(String BannerAdsUnitF, String InterstitialAdsUnitF, String Nativead_UnitID) {
        // The Audience Network SDK is initialized before any of its ads are created.
        AudienceNetworkAds.initialize(this);

        mAdViewFacebook = new com.facebook.ads.AdView(this, BannerAdsUnitF, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        mAdViewFacebook.loadAd();

        mAdViewFacebook.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                setLog("Banner Facebook on Failed Loaded");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                setLog("Banner Facebook on Loaded");
                // This is the same late-attach step as for the AdMob banner. It covers a container
                // that was handed over before this ad finished loading.
                if (bannerView != null) setBannerAd(bannerView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        mInterstitialFacebook = new com.facebook.ads.InterstitialAd(this, InterstitialAdsUnitF);
        mInterstitialFacebook.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // The next interstitial starts loading as soon as one is shown and again when it
                // is dismissed, so a later showInterstitial call can find one ready.
                mInterstitialFacebook.loadAd();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                mInterstitialFacebook.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                setLog("Interstitial Facebook on Failed Loaded");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                setLog("Interstitial Facebook Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // This is the first load. The listener is attached before it, so its callbacks see this
        // result.
        mInterstitialFacebook.loadAd();

    }

    /**
     * Nothing is shown when the config has not arrived, when the chosen network's interstitial is
     * not built, or when it has not finished loading. The caller gets no signal in any of these
     * cases.
     */
    public void showInterstitial() {
        if (checkNetworkAd != null)
            if (checkNetworkAd.equalsIgnoreCase(AdMob)) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            } else if (checkNetworkAd.equalsIgnoreCase(Facebook)) {
                if (mInterstitialFacebook != null && mInterstitialFacebook.isAdLoaded()) {
                    mInterstitialFacebook.show();
                }
            }

    }

    /**
     * Each call moves the single shared banner view into the given container. It first detaches
     * the view from any earlier parent, because a view can have only one parent and addView throws
     * otherwise.
     */
    public void setBannerAd(RelativeLayout bannerView) {
        // Kept for the load callbacks, which attach the banner when it loads after the screen.
        this.bannerView = bannerView;
        if (checkNetworkAd != null)
            if (checkNetworkAd.equalsIgnoreCase(AdMob)) {

                if (adView == null) return;
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // Whatever the container held is cleared, so only the banner remains in it.
                bannerView.removeAllViews();
                bannerView.addView(adView);
                bannerView.invalidate();

            } else if (checkNetworkAd.equalsIgnoreCase(Facebook)) {

                if (mAdViewFacebook == null) return;
                if (mAdViewFacebook.getParent() != null) {
                    ((ViewGroup) mAdViewFacebook.getParent()).removeView(mAdViewFacebook);
                }
                bannerView.removeAllViews();
                bannerView.addView(mAdViewFacebook);
                bannerView.invalidate();
            }
    }

    /**
     * Delegates to Ads_utils with the native unit id of the chosen network. The NativeAd and
     * layout arguments are used only on the Facebook path, and nothing happens before the config
     * arrives.
     */
    public void ShowNativead(NativeAdLayout native_ad_container, LinearLayout native_banner_ad_container, NativeAd nativeAd, Activity activity) {
        if (checkNetworkAd != null)
            if (checkNetworkAd.equalsIgnoreCase(AdMob)) {
                new Ads_utils(activity).admob_native_ads(true, activity, NativeadsID);
            }else if (checkNetworkAd.equalsIgnoreCase(Facebook)) {
                new Ads_utils(activity).loadNativeAd(native_ad_container,native_banner_ad_container,nativeAd,activity,Nativeadsf);
            }

    }

    /**
     * All ad status messages go to logcat under the "myAd" tag.
     */
    private void setLog(String string) {
        Log.d("myAd", string);
    }

}
