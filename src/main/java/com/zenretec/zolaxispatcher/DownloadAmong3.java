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

public class DownloadAmong3 extends Activity {

    String newString;
    TextView tvTitle,tvTestTitle,tvTestDetails;
    ImageView imgMainPhoto,imgBack;
    CardView layNextPage,cardLaunch;
    LinearLayout DownloadComplete;
    private MyApplication myApplication;
    private LinearLayout adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //window features must be requested before setContentView
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_download_among3);

        tvTitle=findViewById(R.id.tvTitle);
        tvTestTitle=findViewById(R.id.tvTestTitle);
        tvTestDetails=findViewById(R.id.tvTestDetails);
        imgMainPhoto=findViewById(R.id.imgMainPhoto);
        imgBack=findViewById(R.id.imgBack);
        layNextPage=findViewById(R.id.layNextPage);
        cardLaunch=findViewById(R.id.cardLaunch);
        DownloadComplete=findViewById(R.id.DownloadComplete);

        Bundle extras = getIntent().getExtras();
        if(extras == null) {
            newString= null;
        } else {
            newString= extras.getString("Type");

            Log.e("Type Btn",newString);
            Toast.makeText(this, newString, Toast.LENGTH_SHORT).show();
        }

        tvTitle.setText(""+newString);
        tvTestTitle.setText(""+newString);

        tvTestDetails.setText(Html.fromHtml(ConstantData.str_Among3));
        imgMainPhoto.setImageResource(R.drawable.ic_home);

        layNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try
                {
                    final Dialog dialog = new Dialog(DownloadAmong3.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_downloading);
                    dialog.show();

                    showInterstitial();

                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            dialog.dismiss();
                            cardLaunch.setVisibility(View.VISIBLE);
                            DownloadComplete.setVisibility(View.VISIBLE);
                            layNextPage.setVisibility(View.GONE);

                            cardLaunch.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Dialog dialog = new Dialog(DownloadAmong3.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_game_installing);
                                    dialog.show();

                                    new Handler().postDelayed(new Runnable(){
                                        @Override
                                        public void run() {

                                            dialog.dismiss();
                                            // A screen left or rotated meanwhile has no window for the alert.
                                            if (isFinishing() || isChangingConfigurations()) return;

                                            AlertDialog.Builder builder = new AlertDialog.Builder(DownloadAmong3.this);
                                            builder.setTitle("Oops....")
                                                    .setMessage("Server is Down Please Try After Some Time");
                                            builder.setPositiveButton("Go To Home", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id)
                                                {
                                                    startActivity(new Intent(DownloadAmong3.this,MainActivity.class));
                                                    finish();
                                                }
                                            });
                                            builder.create().show();
                                        }

                                    }, 5000);
                                }
                            });
                        }
                    }, 5000);
                }
                catch (Exception e)
                {
                    Log.e("error-->>",e.toString());
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(DownloadAmong3.this, GuideContant3.class));
                finish();
            }
        });
    }
    private void showInterstitial() {
        myApplication = (MyApplication) getApplicationContext();
        myApplication.showInterstitial();
    }

}
