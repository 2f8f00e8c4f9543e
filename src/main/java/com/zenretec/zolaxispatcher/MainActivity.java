/*
 * Home screen with four cards, each opening the matching GuideContant screen and passing that
 * item's string resource as the "Type" extra. On creation it starts the Mobile Ads SDK, asks
 * MyApplication for a banner and an interstitial, and wires up the cards. It then requests storage
 * write permission if that permission is not yet granted. Cards one, three and four request
 * another interstitial after starting their screen, and card two does not.
 */
package com.zenretec.zolaxispatcher;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends Activity {

    /**
     * Request code sent with the storage permission request; the system returns it with the result
     * so the request can be identified.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 5000;
    CardView cardAmongStart1, cardAmongStart2, cardAmongStart3, cardAmongStart4;
    String strTestType = null;
    private Intent destinationIntent;

    private MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The completion listener is empty, so nothing here waits for initialization to finish
        // before the banner and interstitial calls below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The cards have to be looked up before their click listeners are set below; otherwise
        // those calls would hit null references.
        findId();

        // Needs the layout from setContentView, because the banner container is found by id.
        InitializeAds();
        // Runs on every creation of this activity; a guide's back icon returns to this one.
        showInterstitial();

        cardAmongStart1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is read at tap time and passed as "Type", which the guide screen
                // shows as its title.
                strTestType = getResources().getString(R.string.among1);
                destinationIntent = new Intent(MainActivity.this, GuideContant1.class);
                destinationIntent.putExtra("Type", strTestType);
                startActivity(destinationIntent);
                showInterstitial();
            }
        });
        // Unlike the other three cards, this one starts its guide without requesting an
        // interstitial.
        cardAmongStart2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strTestType = getResources().getString(R.string.among2);
                destinationIntent = new Intent(MainActivity.this, GuideContant2.class);
                destinationIntent.putExtra("Type", strTestType);
                startActivity(destinationIntent);
            }
        });
        cardAmongStart3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strTestType = getResources().getString(R.string.among3);
                destinationIntent = new Intent(MainActivity.this, GuideContant3.class);
                destinationIntent.putExtra("Type", strTestType);
                startActivity(destinationIntent);
                showInterstitial();
            }
        });
        cardAmongStart4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strTestType = getResources().getString(R.string.among4);
                destinationIntent = new Intent(MainActivity.this, GuideContant4.class);
                destinationIntent.putExtra("Type", strTestType);
                startActivity(destinationIntent);
                showInterstitial();
            }
        });

        // Check for permissions
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Request permissions
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
        }

    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     */
    private void findId() {
        cardAmongStart1 = findViewById(R.id.cardAmongStart1);
        cardAmongStart2 = findViewById(R.id.cardAmongStart2);
        cardAmongStart3 = findViewById(R.id.cardAmongStart3);
        cardAmongStart4 = findViewById(R.id.cardAmongStart4);
    }

    // Banner Ad
    private void InitializeAds() {
        // The cast needs MyApplication to be the app's Application class; otherwise it throws
        // ClassCastException.
        myApplication = (MyApplication) getApplicationContext();
        RelativeLayout relative_banner = findViewById(R.id.banner);
        myApplication.setBannerAd(relative_banner);
    }
    // Interstitial Ad
    private void showInterstitial() {
        // Now Display add
        myApplication = (MyApplication) getApplicationContext();
        myApplication.showInterstitial();
    }

}
