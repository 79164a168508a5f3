package com.lorrovia.ai.vpn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.atomvpn.android.R;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.preference.MMKVStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Named by class name: the two screens join the build once the ads (ZaltaLio), AppNavigator and
 * ConnectedSummaryActivity compile; until then this test is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureBrowserTest {
    private Class<? extends Activity> sites;
    private Class<? extends Activity> browser;

    @Before
    public void setUp() {
        sites = SecureWebsiteActivity.class;
        browser = SecureWebViewActivity.class;
        Core.INSTANCE.init(RuntimeEnvironment.getApplication(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(sites), "com.atomvpn.android");
    }

    private Activity typeAndSearch(String text) {
        Activity activity = Robolectric.buildActivity(sites).setup().get();
        ((EditText) activity.findViewById(R.id.url_edit)).setText(text);
        activity.findViewById(R.id.search_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aTypedAddressOpensInTheInAppBrowserWhileConnected() {
        MMKVStore.INSTANCE.setState(BaseService.State.Connected);
        Activity list = typeAndSearch("www.example.com");
        assertEquals(11, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(browser.getName(), opened.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(browser, opened).setup().get();
        assertEquals("https://www.example.com", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        ((EditText) page.findViewById(R.id.url_edit)).setText("cats & dogs");
        page.findViewById(R.id.search_button).performClick();
        assertEquals("https://www.google.com/search?q=cats%20%26%20dogs", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void withTheVpnOffASearchAsksToConnectFirst() {
        MMKVStore.INSTANCE.setState(BaseService.State.Stopped);
        Activity list = typeAndSearch("www.example.com");
        assertNull(shadowOf(list).getNextStartedActivity());
        assertNotNull(((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("ConnectVPNTipDialog"));
    }
}
