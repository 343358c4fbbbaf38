/*
 * Shows a splash screen with a logo sized to the screen and a loading spinner, then opens
 * HomeActivity. When AppUtils.AdConfig.isOnline returns true, it starts loading an interstitial ad
 * and a 7 second countdown. When the countdown ends it shows the ad if it has loaded, and closing
 * the ad leads home; if the ad has not loaded it goes home at once. Otherwise a plain Timer opens
 * home after 2 seconds.
 */
package com.garsanor.naturephotoframes.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garsanor.naturephotoframes.R;
import com.garsanor.naturephotoframes.util.AppUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    AVLoadingIndicatorView loadingIndicator;

    InterstitialAd interstitialAd;
    boolean adEnabled;
    CountDownTimer countDownTimer;
    int screenHeight, screenWidth;
    ImageView splashLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Window window = getWindow();
        // On API 21 and above, the translucent status flag is cleared and system bar backgrounds
        // are enabled so that setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        splashLogo = findViewById(R.id.splash_logo);
        // The logo is a square half the screen width, e.g. 1080 px wide gives 540 x 540.
        splashLogo.getLayoutParams().width = screenWidth / 2;
        splashLogo.getLayoutParams().height = screenWidth / 2;


        loadingIndicator = findViewById(R.id.avi);
        loadingIndicator.show();

        adEnabled = AppUtils.AdConfig.isOnline(this);
        if (adEnabled) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            // Only onAdClosed acts. A failed load is covered by the countdown, whose onFinish sees
            // isLoaded false and goes home.
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void a() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void b() {
                }

                @Override
                public void onAdClosed() {
                    goToHome();
                }

                @Override
                public void d() {
                }
            });
            // This gives the ad up to 7000 ms to load before the choice is made.
            startCountDown(7000);
        } else {
            // TimerTask.run executes on the Timer's own thread, not the main thread, so goToHome
            // is called from there.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    goToHome();
                }
            }, 2000);
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void startCountDown(long time) {
        // Cancelling any earlier countdown means only one onFinish can fire.
        if (countDownTimer != null) {countDownTimer.cancel();}
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Show the interstitial if it is ready, otherwise continue straight to home
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    goToHome();
                }
            }
        };
        countDownTimer.start();
    }

    private void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // Finishing removes the splash, so Back from HomeActivity does not return here.
        finish();
    }

    /**
     * Left empty so Back does nothing while the splash is waiting, instead of closing the
     * activity.
     */
    @Override
    public void onBackPressed() {
    }
}
