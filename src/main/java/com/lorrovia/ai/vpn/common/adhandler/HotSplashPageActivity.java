/*
 * Shows a full-screen page with a transparent status bar for three seconds, then closes it and
 * passes the same activity to InterstitialAdGate.show under the "ad_scenes_hot_splash" scene.
 * start launches the page from the Application context. The empty back handler keeps the user from
 * leaving before the delay ends.
 */
package com.lorrovia.ai.vpn.common.adhandler;

import ZaltaLio.InterstitialAdGate;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class HotSplashPageActivity extends AppCompatActivity {

    private void showAdAfterDelay() {
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread here because onCreate calls this.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // finish is called before show, and the finishing activity is still the one passed
                // in.
                finish();
                InterstitialAdGate.show(HotSplashPageActivity.this, "ad_scenes_hot_splash", null);
            }

        }, 3000);
    }

    public static void start(Application application, boolean isFromResume) {
        try {
            Intent intent = new Intent(application.getApplicationContext(), HotSplashPageActivity.class);
            // NEW_TASK is required because the launch comes from an Application context, not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.atomvpn.android.R.layout.activity_hot_app);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        showAdAfterDelay();
    }


    /**
     * The empty body swallows back presses, so the page stays up until the delayed runnable
     * finishes it.
     */
    @Override
    public void onBackPressed() {
    }
}
