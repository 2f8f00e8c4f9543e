// Stand-in for the Facebook Audience Network SDK, which no registry here serves: renders a loaded
// native ad as a view that shows the word "Ad".
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
