/*
 * Runs the server list screen against a StandInServer serving files from the standin.data
 * directory and checks what choosing a row does. setUp marks the device online and starts the
 * server with the key bytes from CryptoHelper. It then publishes the server's base URL in the
 * app.server.base system property before the activity is built, and waits for the VIP row to be
 * listed. Rows are found by their exact text through row and find, and tearDown stops the server
 * after every test.
 */
package com.lorrovia.ai.vpn.servers;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.atomvpn.android.R;
import com.lorrovia.ai.vpn.FreshAds;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;
import com.lorrovia.ai.vpn.dialog.VipServerDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.time.Duration;

import BismuthicStratopause.SelectedGroupStore;
import MismanagerAnomalurus.CryptoHelper;
import ZaltaLio.RewardedAdGate;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegionsTest {
    private StandInServer server;
    private RegionsActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        server = new StandInServer(new File(System.getProperty("standin.data")), CryptoHelper.INSTANCE.loadKeyBytes(app), 0);
        System.setProperty("app.server.base", server.baseUrl());
        activity = Robolectric.buildActivity(RegionsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.region_server_list);
        // Polls up to 200 times, 20 ms apart (about 4 s), taking the VIP row's appearance as the
        // sign that the list has loaded. The loop asserts nothing, so a failed load shows up later
        // as a null row.
        for (int i = 0; i < 200 && row(list, "Switzerland (VIP)") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The clickable row (its container) that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Measuring and laying out at 1080 by 40000 pixels before each search makes the list bind
        // rows for its current data, including rows that a normal screen height would leave
        // unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = find(list.getChildAt(i), text);
            if (found != null) return (View) found.getParent();
        }
        return null;
    }

    /**
     * Depth-first search returning the first TextView whose text equals the string exactly; a view
     * that is neither a TextView nor a ViewGroup ends its branch.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void choosingAServerStoresItAndConnectsFromHome() {
        // A plain row saves its group, starts home with launch source 6003 and finishes the screen
        // within the same click, with no idling needed.
        row(activity.findViewById(R.id.region_server_list), "United States New York").performClick();
        ServerGroup chosen = SelectedGroupStore.getSelectedGroup();
        assertEquals("United States - United States New York", chosen.desc);
        assertEquals(6003, shadowOf(activity).getNextStartedActivity().getIntExtra("home_activity_launch_src", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVipGroupAsksThroughItsDialogFirst() {
        // A VIP row must open VipServerDialogFragment instead of finishing, yet a selected group
        // is already stored at this point.
        row(activity.findViewById(R.id.region_server_list), "Switzerland (VIP)").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean dialogShown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) dialogShown |= f instanceof VipServerDialogFragment;
        assertTrue(dialogShown);
        assertFalse(activity.isFinishing());
        assertNotNull(SelectedGroupStore.getSelectedGroup());
    }

    @Test
    public void watchNowBeforeTheVideoHasLoadedWaitsForItThenPlaysItAndConnectsFromHome() throws Exception {
        // After FreshAds.reset no rewarded ad is ready when Watch now is tapped, as the assertion
        // below confirms, so the dialog shows its loading view and waits.
        FreshAds.reset(activity);
        row(activity.findViewById(R.id.region_server_list), "Switzerland (VIP)").performClick();
        VipServerDialogFragment dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipServerDialogFragment) dialog = (VipServerDialogFragment) f;
        }
        dialog.getView().findViewById(R.id.dialog_watch_video_now_again_desc).performClick();
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.loading_ad_view).getVisibility());
        assertFalse(RewardedAdGate.isAnyReady());

        // Seven seconds of virtual time cover loading, playing and rewarding the video; the
        // assertions after it check the whole outcome.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(dialog.isAdded());
        assertEquals("99", SelectedGroupStore.getSelectedGroup().groupId);
        assertEquals(6003, shadowOf(activity).getNextStartedActivity().getIntExtra("home_activity_launch_src", 0));
        assertTrue(activity.isFinishing());
    }
}
