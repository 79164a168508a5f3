/*
 * The launch screen runs a device check and stops if it fails. Otherwise it prepares the ad
 * configuration, server info and cloud config, shows the splash layout, and then opens
 * HomeActivity. The jump is immediate when AppNavigator.mHomeMenuState is true and otherwise
 * happens after 7200 ms; the back key is ignored in the meantime.
 */
package com.lorrovia.ai.vpn.tool;

import LanvaVio.AppNavigator;

import ObteNor.AdConfigManager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import com.lorrovia.ai.vpn.HomeActivity;
import com.lorrovia.ai.vpn.common.ui.BaseActivity;
import com.atomvpn.android.R;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 检查不通过则不继续启动
        if (!FavositoidUrsolic.DeviceCheck.INSTANCE.passes(getApplicationContext())) {
            // When the check fails, onCreate returns before setContentView and before any
            // navigation is scheduled.
            return;
        }
        AdConfigManager.getInstance().setContext(this.getApplicationContext());
        CalsaTra.AdServerInfoSync.onSplash(this);
        EvriLix.CloudConfigManager.getInstance().refresh(this.getApplicationContext());
        setContentView(R.layout.activity_splash);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        checkReadyAndNavigate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void checkReadyAndNavigate() {
        // With the flag false, the user waits 7.2 seconds before reaching home.
        if (AppNavigator.mHomeMenuState) {
            goToHome();
        } else {
            // A no-argument Handler binds to the current thread's looper, which here is the main
            // thread.
            new Handler().postDelayed(this::goToHome, 7200);
        }
    }

    private void goToHome() {
        com.lorrovia.ai.vpn.common.utils.ActivityStarter.start(this, new Intent(this, HomeActivity.class));
        // Finishing removes the splash from the back stack, so back from home doesn't return here.
        finish();
    }

    /**
     * The empty body means the back key does nothing during the splash.
     */
    @Override
    public void onBackPressed() {

    }
}
