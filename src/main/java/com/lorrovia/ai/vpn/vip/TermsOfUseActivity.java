/*
 * Web-view screen for the terms of use: start() puts a fixed page address under "key_url_bundle"
 * and launches through ActivityStarter, and setPageTitle sets the title shown.
 */
package com.lorrovia.ai.vpn.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrovia.ai.vpn.common.webview.WebViewActivity;

public class TermsOfUseActivity extends WebViewActivity {

    public static void start(Activity context) {
        Intent intent = new Intent(context, TermsOfUseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_url_bundle", "https://legal.example/mobile_v/term_use.html");
        intent.putExtras(bundle);
        com.lorrovia.ai.vpn.common.utils.ActivityStarter.start(context, intent);
    }

    @Override
    public void setPageTitle() {
        setTitle("Terms of Use");
    }
}
