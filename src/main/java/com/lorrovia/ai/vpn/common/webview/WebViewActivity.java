/*
 * Shows one web page inside a toolbar screen. onCreate inflates the layout, reads the address from
 * the launching intent, binds the WebView, loads the page and sets the title. loadUrl needs both
 * url and webView to be set first, so that order matters. onDestroy destroys the WebView and drops
 * the reference.
 */
package com.lorrovia.ai.vpn.common.webview;

import com.atomvpn.android.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lorrovia.ai.vpn.common.ui.ToolbarCommonActivity;

public class WebViewActivity extends ToolbarCommonActivity {

    private WebView webView;
    private String url;

    private void bindWebView() {
        webView = findViewById(R.id.wv_common_webview_webview);
    }


    /**
     * url stays null when the intent or its extras are missing, and loadUrl then loads nothing.
     */
    private void readUrlFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            try {
                url = extras.getString("key_url_bundle");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadUrl() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The title is the privacy policy string whatever page is loaded.
     */
    public void setPageTitle() {
        setTitle(R.string.privacy_policy);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        readUrlFromIntent();
        bindWebView();
        loadUrl();
        setPageTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        webView = null;
    }
}
