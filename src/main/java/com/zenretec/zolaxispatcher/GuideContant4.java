/*
 * Shows a guide page whose title is the "Type" extra, with HTML body text from ConstantData and a
 * native ad placed through MyApplication. The next-page card launches DownloadAmong4 with the
 * among4 string resource as "Type" and requests an interstitial. The back icon returns to
 * MainActivity and finishes this screen.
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

public class GuideContant4 extends Activity {
    /**
     * Both ad fields stay null in this class, and ShowNativead passes them to MyApplication as
     * they are.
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
        // The window feature must be requested before setContentView; the flag keeps the window
        // fullscreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide_contant4);

        // Needs the layout set first, since the ad container is found by id.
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
        // When the intent has no extras, newString is null and the title shows "null" through the
        // appended "".
        tvTestTitle.setText(newString + "");

        tvTestDetails.setText(Html.fromHtml(ConstantData.str_TestGuid4));
        imgMainPhoto.setImageResource(R.drawable.ic_home);


        layNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on each tap, so DownloadAmong4 always gets the among4 string as its
                // "Type".
                strTestType = getResources().getString(R.string.among4);
                destinationIntent = new Intent(GuideContant4.this, DownloadAmong4.class);
                destinationIntent.putExtra("Type", strTestType);
                startActivity(destinationIntent);
                // The interstitial is requested after the next screen has been started.
                showInterstitial();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the open home screen, closing the screens above it, rather than
                // stacking a new one.
                startActivity(new Intent(GuideContant4.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }
    /**
     * Hands this layout's ad container, the two ad fields and this activity to MyApplication to
     * place the native ad.
     */
    public void ShowNativead() {
        myApplication = (MyApplication) getApplicationContext();
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        myApplication.ShowNativead(nativeAdLayout, adView, nativeAd, GuideContant4.this);
    }
    private void showInterstitial() {
        // Now Display add
        myApplication = (MyApplication) getApplicationContext();
        myApplication.showInterstitial();
    }
}
