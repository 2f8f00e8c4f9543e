/*
 * Shows a detail page and then plays a timed sequence of dialogs in response to taps. The title
 * comes from the "Type" extra and the body from an HTML string in ConstantData. Tapping the
 * next-page card shows a downloading dialog for five seconds and requests an interstitial. After
 * that it shows the launch card and the completion row, and a tap on the launch card shows an
 * installing dialog for another five seconds, then an alert whose button leads to MainActivity.
 * The back icon opens GuideContant4 and closes this screen.
 */
package com.zenretec.zolaxispatcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

public class DownloadAmong4 extends Activity {
    /**
     * Holds the "Type" extra, or null when the intent carries no extras; both title views show it.
     */
    String newString;
    TextView tvTitle, tvTestTitle, tvTestDetails;
    ImageView imgMainPhoto, imgBack;
    CardView layNextPage, cardLaunch;
    LinearLayout DownloadComplete;
    private MyApplication myApplication;
    private LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        setContentView(R.layout.activity_download_among4);

        tvTitle = findViewById(R.id.tvTitle);
        tvTestTitle = findViewById(R.id.tvTestTitle);
        tvTestDetails = findViewById(R.id.tvTestDetails);
        imgMainPhoto = findViewById(R.id.imgMainPhoto);
        imgBack = findViewById(R.id.imgBack);
        layNextPage = findViewById(R.id.layNextPage);
        cardLaunch = findViewById(R.id.cardLaunch);
        DownloadComplete =findViewById(R.id.DownloadComplete);


        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            newString = null;
        } else {
            newString = extras.getString("Type");
            Log.e("Type Btn", newString);
            Toast.makeText(this, newString, Toast.LENGTH_SHORT).show();
        }
        // Appending "" turns a null newString into the text "null" instead of passing null to
        // setText.
        tvTitle.setText(newString + "");
        tvTestTitle.setText(newString + "");

        // Html.fromHtml parses the markup into styled text, so tags in the string show as
        // formatting, not as literal characters.
        tvTestDetails.setText(Html.fromHtml(ConstantData.str_Among4));
        imgMainPhoto.setImageResource(R.drawable.ic_home);


        layNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final Dialog dialog = new Dialog(DownloadAmong4.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_downloading);
                    dialog.show();
                    // The interstitial is requested while the downloading dialog is already on
                    // screen.
                    showInterstitial();
                    // The no-argument Handler binds to the looper of the thread this click runs
                    // on, the main thread, so the runnable may touch views; 5000L delays it by
                    // five seconds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            // After the delay the launch card and completion row appear and the
                            // next-page card is set GONE, so the downloading step cannot be tapped
                            // again on this screen.
                            cardLaunch.setVisibility(View.VISIBLE);
                            DownloadComplete.setVisibility(View.VISIBLE);
                            layNextPage.setVisibility(View.GONE);

                            // The launch listener is attached only here, after the first delay, so
                            // the launch card has no click handling before the downloading step
                            // finishes.
                            cardLaunch.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // This dialog shadows the outer one of the same name; the
                                    // dismiss below closes this installing dialog.
                                    final Dialog dialog = new Dialog(DownloadAmong4.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_game_installing);
                                    dialog.show();

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            // A screen left or rotated meanwhile has no window for the alert.
                                            if (isFinishing() || isChangingConfigurations()) return;
                                            //Creating dialog box
                                            AlertDialog.Builder builder = new AlertDialog.Builder(DownloadAmong4.this);
                                            // Setting Title
                                            builder.setTitle("Oops....")
                                                    // Setting Message
                                                    .setMessage("Server is Down Please Try After Some Time");
                                            // Setting Positive Btn
                                            builder.setPositiveButton("Go To Home",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Opens MainActivity with no intent flags, then
                                                            // finishes this screen.
                                                            startActivity(new Intent(DownloadAmong4.this, MainActivity.class));
                                                            finish();
                                                        }
                                                    });
                                            // Showing the alert dialog
                                            builder.create().show();

                                        }
                                    }, 5000L);

                                }
                            });


                        }
                    }, 5000L);
                } catch (Exception e) {
                    // Only the synchronous setup inside the try is covered; the delayed runnables
                    // run later, outside this catch.
                    Log.e("error-->>", e.toString());
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts GuideContant4 without a "Type" extra, so that screen takes its null
                // branch and shows the text "null" as its title.
                startActivity(new Intent(DownloadAmong4.this, GuideContant4.class));
                finish();
            }
        });
    }
    /**
     * The cast needs MyApplication to be the app's Application class; otherwise it throws
     * ClassCastException.
     */
    private void showInterstitial() {
        // Now Display add
        myApplication = (MyApplication) getApplicationContext();
        myApplication.showInterstitial();
    }
}
