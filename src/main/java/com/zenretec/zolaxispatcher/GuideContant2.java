/*
 * Shows a guide page titled by the "Type" extra, with HTML body text from ConstantData and a
 * native ad placed by MyApplication. The next-page card starts DownloadAmong2 with the among2
 * string resource as its "Type" and then requests an interstitial. The back icon brings
 * MainActivity forward and finishes this screen.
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

public class GuideContant2 extends Activity {
    /**
     * These two ad fields are never assigned here, so ShowNativead passes null for both to
     * MyApplication.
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
        // Window features must be requested before setContentView; the flag runs the window
        // fullscreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide_contant2);

        // Must follow setContentView, since the ad container is found by id in the inflated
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
        // With no extras, newString is null and the title reads "null" because of the appended "".
        tvTestTitle.setText(newString + "");

        tvTestDetails.setText(Html.fromHtml(ConstantData.str_TestGuid2));
        imgMainPhoto.setImageResource(R.drawable.ic_home);


        layNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built fresh on each tap, so DownloadAmong2 always receives the among2 string as
                // "Type".
                strTestType = getResources().getString(R.string.among2);
                destinationIntent = new Intent(GuideContant2.this, DownloadAmong2.class);
                destinationIntent.putExtra("Type", strTestType);
                startActivity(destinationIntent);
                // Called after startActivity, so the interstitial request follows the launch of
                // the next screen.
                showInterstitial();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the open home screen, closing the screens above it, rather than
                // stacking a new one.
                startActivity(new Intent(GuideContant2.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }
    /**
     * Looks up native_ad_container and hands it, the two ad fields and this activity to
     * MyApplication to fill.
     */
    public void ShowNativead() {
        myApplication = (MyApplication) getApplicationContext();
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        myApplication.ShowNativead(nativeAdLayout, adView, nativeAd, GuideContant2.this);
    }
    private void showInterstitial() {
        // Now Display add
        myApplication = (MyApplication) getApplicationContext();
        myApplication.showInterstitial();
    }
}
