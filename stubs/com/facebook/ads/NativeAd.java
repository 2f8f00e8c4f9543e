// Stand-in for the Facebook Audience Network SDK, which no registry here serves: a native ad that
// reports its load on the main thread after loadAd has returned, or an error when it has no
// placement id.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (TextUtils.isEmpty(placementId)) {
                adListener.onError(this, new AdError());
            } else {
                adListener.onAdLoaded(this);
            }
        });
    }
}
