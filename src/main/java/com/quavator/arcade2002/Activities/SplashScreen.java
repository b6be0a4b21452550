package com.quavator.arcade2002.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavator.arcade2002.R;

/**
 * Counts a progress bar up to 100, then opens MainActivity and finishes.
 */
public class SplashScreen extends AppCompatActivity {

    private ProgressBar progressBar;
    private int counter = 0;
    private Handler handler = new Handler();
    /**
     * Delay per step in milliseconds: 100 steps × 50 ms gives about 5 seconds.
     */
    private int waited = 50;
    private TextView loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        progressBar = findViewById(R.id.progressBar);
        loading = findViewById(R.id.loading);
        setProgress();
    }

    public void setProgress() {

        // Runs off the main thread so the sleeps don't block the UI. View updates are posted back
        // through the handler.
        new Thread() {

            @Override
            public void run() {

                try {
                    // Ends early once this screen is destroyed, by a rotation or by back.
                    while (counter < 100 && !isDestroyed()) {
                        counter++;
                        // Now we use the Handler to post back to the main thread
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                // Set the current progress status
                                progressBar.setProgress(counter);

                                // Update the progress text view
                                loading.setText(getString(R.string.splash_loading) + "  " + counter);
                            }
                        });

                        sleep(waited);
                    }
                } catch (InterruptedException e) {
                    e.toString();
                } finally {

                    // This sits in finally, so MainActivity opens whether the loop completes or
                    // the thread is interrupted, unless this screen is already destroyed.
                    if (!isDestroyed()) {
                        startActivity(new Intent(SplashScreen.this, MainActivity.class));
                        SplashScreen.this.finish();
                    }
                }
            }
        }.start();
    }

}
