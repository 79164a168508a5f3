/*
 * Reuses WebViewActivity to show a page whose address travels in the "key_url_bundle" extra.
 * openUrl builds that intent and launches it through ActivityStarter.
 */
package com.lorrovia.ai.vpn.common.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrovia.ai.vpn.common.utils.ActivityStarter;
import com.lorrovia.ai.vpn.common.webview.WebViewActivity;

public class ProxyInfoActivity extends WebViewActivity {

    public static void openUrl(Activity activity , String url ){
        Intent intent = new Intent(activity,ProxyInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString( "key_url_bundle" , url );
        intent.putExtras( bundle );
        ActivityStarter.start( activity , intent );
    }

    @Override
    public void setPageTitle() {
        // The title is the privacy policy string for any URL passed to openUrl.
        setTitle(com.atomvpn.android.R.string.privacy_policy);
    }
}
