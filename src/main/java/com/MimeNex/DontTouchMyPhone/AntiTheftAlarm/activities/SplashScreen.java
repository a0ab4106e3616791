/*
 * Shows a spinning image for three seconds, then asks for an interstitial ad. MainActivity opens
 * only after the ad reports that it closed, and the splash then finishes so back does not return
 * to it.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R;
import com.lw.internalmarkiting.OnAdCloseListener;
import com.lw.internalmarkiting.ads.InterstitialHelper;

public class SplashScreen extends AppCompatActivity {

    private ImageView btnDeactivateImage;
    /**
     * Created on the main thread while the activity is constructed, so the posted runnable runs on
     * the UI thread where the ad and startActivity calls are made.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        startGif();
        // The delay is 3 * 1000 = 3000 milliseconds after onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InterstitialHelper.showAd(new OnAdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(SplashScreen.this, MainActivity.class));
                        finish();
                    }
                });
            }
        }, 3 * 1000);
    }

    @Override
    protected void onDestroy() {
        // A splash left before the 3 seconds neither shows the ad nor opens the main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void startGif() {
        // Turns the image a full 360 degrees around its own centre (pivot 0.5, 0.5 of its size)
        // once every 5000 ms at constant speed, repeating without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        btnDeactivateImage = findViewById(R.id.splashGif);
        btnDeactivateImage.startAnimation(rotateAnimation);
    }
}
