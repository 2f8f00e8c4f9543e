package com.zenretec.zolaxispatcher;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Loads one native ad of the picked network for a guide screen and, once it has loaded, shows it
 * in the screen's native_ad_container.
 */
public class Ads_utils {
    private final Context context;

    public Ads_utils(Context context) {
        this.context = context;
    }

    /**
     * Shows the loaded AdMob native ad in the activity's native_ad_container when show is true.
     */
    public void admob_native_ads(final boolean show, final Activity activity, String NativeadsID) {
        AdLoader adLoader = new AdLoader.Builder(context, NativeadsID)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        if (!show) return;
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                        adView.setNativeAd(unifiedNativeAd);
                        ViewGroup container = activity.findViewById(R.id.native_ad_container);
                        container.removeAllViews();
                        container.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.d("myAd", "Native AdMob onAdFailedToLoad");
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded Facebook native ad in native_ad_container. The adView and nativeAd that the
     * screens hand in are never set, so the ad is loaded and rendered here.
     */
    public void loadNativeAd(final NativeAdLayout native_ad_container, LinearLayout adView, NativeAd nativeAd, final Activity activity, String Nativeadsf) {
        final NativeAd loadingAd = new NativeAd(context, Nativeadsf);
        loadingAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("myAd", "Native Facebook on Failed Loaded");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                native_ad_container.removeAllViews();
                native_ad_container.addView(NativeAdView.render(activity, loadingAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        loadingAd.loadAd();
    }
}
