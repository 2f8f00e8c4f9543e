/*
 * Shows a guide page whose title comes from the "Type" extra and whose body is HTML text from
 * ConstantData, with a native ad placed by MyApplication. The next-page card opens DownloadAmong1,
 * passing the among1 string resource as its "Type", and then requests an interstitial. The back
 * icon returns to MainActivity and closes this screen.
 */
package com.zenretec.zolaxispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

public class GuideContant1 extends Activity {
    /**
     * Neither nativeAd nor adView is assigned in this class, so ShowNativead hands MyApplication
     * null for both.
     */
    NativeAd nativeAd;
    LinearLayout adView;
    String newString;
    TextView tvTestTitle, tvTestDetails;
    ImageView imgMainPhoto, imgBack;
    CardView layNextPage;
    private Intent destinationIntent;
    String strTestType = null;

    private MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the fullscreen flag hides the status bar for this
        // window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide_contant1);

        // Runs after setContentView, because it looks up native_ad_container in the inflated
        // layout.
        ShowNativead();

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            newString = null;
        } else {
            newString = extras.getString("Type");
            Log.e("Type Btn", newString);
            Toast.makeText(this, newString, Toast.LENGTH_SHORT).show();
        }
        tvTestTitle = findViewById(R.id.tvTestTitle);
        tvTestDetails = findViewById(R.id.tvTestDetails);
        imgMainPhoto = findViewById(R.id.imgMainPhoto);
        layNextPage = findViewById(R.id.layNextPage);
        imgBack = findViewById(R.id.imgBack);
        // A missing extra leaves newString null, and appending "" turns that into the text "null".
        tvTestTitle.setText(newString + "");

        tvTestDetails.setText(Html.fromHtml(ConstantData.str_TestGuid1));
        imgMainPhoto.setImageResource(R.drawable.ic_home);


        layNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string and intent are rebuilt on every tap, so each launch carries the
                // among1 text as "Type".
                strTestType = getResources().getString(R.string.among1);
                destinationIntent = new Intent(GuideContant1.this, DownloadAmong1.class);
                destinationIntent.putExtra("Type", strTestType);
                startActivity(destinationIntent);
                // The interstitial is requested after startActivity has been called for the next
                // screen.
                showInterstitial();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the open home screen, closing the screens above it, rather than
                // stacking a new one.
                startActivity(new Intent(GuideContant1.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }
    /**
     * Finds the ad container in this layout and passes it, the two ad fields and this activity to
     * MyApplication, which places the ad.
     */
    public void ShowNativead() {
        myApplication = (MyApplication) getApplicationContext();
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        myApplication.ShowNativead(nativeAdLayout, adView, nativeAd, GuideContant1.this);
    }
    private void showInterstitial() {
        // Now Display add
        myApplication = (MyApplication) getApplicationContext();
        myApplication.showInterstitial();
    }
}
