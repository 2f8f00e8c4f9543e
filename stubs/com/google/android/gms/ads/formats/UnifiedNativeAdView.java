// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a native ad view that
// shows the word "Ad".
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.TextView;

public class UnifiedNativeAdView extends TextView {
    public UnifiedNativeAdView(Context context) {
        super(context);
        setText("Ad");
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
