/*
 * Shows a splash screen whose bar and label count from 1 to 100, one step per stepDelay
 * milliseconds on a background thread, then opens MainActivity and finishes. The thread only
 * changes counter. Each UI update is posted to the main thread through handler, which was created
 * on that thread when the activity was built.
 */
package com.zenretec.zolaxispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class splash extends AppCompatActivity {

    private ProgressBar progressBar;
    private int counter = 0;
    private Handler handler = new Handler();
    /**
     * This is milliseconds per step, so 100 steps of 100 ms take roughly ten seconds.
     */
    private int stepDelay = 100;
    private TextView loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.progressBar);
        loading = findViewById(R.id.loading);


        setProgress();
    }

    public void setProgress() {
        new Thread() {
            public void run() {
                try {
                    while (counter < 100) {
                        counter += 1;
                        // Views may be touched only on the main thread. The posted runnable reads
                        // counter when it runs, so it can show a later value than the one just
                        // set.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(counter);
                                loading.setText(getString(R.string.splash_loading) + "  " + counter);
                            }
                        });
                        sleep(stepDelay);
                    }
                } catch (InterruptedException e) {
                    e.toString();
                } finally {
                    // This runs in finally, so MainActivity starts and the splash finishes even if
                    // the thread is interrupted, unless this splash was left with back or replaced
                    // by a rotation, whose new splash opens MainActivity itself.
                    if (!isFinishing() && !isChangingConfigurations()) {
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }

        }.start();
    }


}
