/*
 * Splash screen that prepares ads and then hands over to the main screen. On create it clears the
 * back-press flag, creates the interstitial manager and starts interstitial loads. It then opens
 * the main screen after a two-second countdown, or sooner if the user taps the link, and finishes
 * itself.
 */
package cysalin.tvremote.lg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class _LogoScreen extends Activity {
    public static InterstitialAdManager adManager;

    private long secondsRemaining;
    private CountDownTimer mCountDownTimer;

    private void startCountdown(long pSeconds) {
        mCountDownTimer =
                new CountDownTimer(pSeconds * 1000, 1000) {
                    public void onFinish() {
                        secondsRemaining = 0;
                        Intent i = new Intent(_LogoScreen.this, _MainActivity_New.class);
                        startActivity(i);
                        finish();
                    }

                    public void onTick(long millisUntilFinished) {
                        // Rounds up to whole seconds. With 1500 ms left, this gives 1500 / 1000 +
                        // 1 = 2.
                        secondsRemaining = (millisUntilFinished / 1000) + 1;
                    }
                };
        mCountDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_screen);
        // Resetting the flag lets app open ads show again on later foreground events.
        _MainActivity_New.fromBackPress = false;
        // Must come before loadAds, because getInstance's constructor allocates the array that
        // load callbacks write into.
        adManager = InterstitialAdManager.getInstance();

        InterstitialAdManager.loadAds(this);

        startCountdown(2);

        TextView toHome = findViewById(R.id.to_main_screen);
        toHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(_LogoScreen.this, _MainActivity_New.class);
                startActivity(i);
                // Cancelling stops onFinish from opening the main screen a second time.
                mCountDownTimer.cancel();
                finish();
            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown if the screen is destroyed within the two seconds, so it
        // cannot launch the main screen afterward.
        mCountDownTimer.cancel();
    }

}
