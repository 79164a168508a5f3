/*
 * Runs Home and its neighbouring screens in Robolectric. It covers the splash leading to Home,
 * connecting and disconnecting, a deep link to the region picker, recent-host avoidance, and a VIP
 * server unlocked by a rewarded video. It also covers the time reminder, open counting and the ad
 * config it selects, the shown server country, and recovery when the engine drops while
 * connecting. Activities opened through open are collected and torn down after each test, since
 * their views listen to shared results. setUp fakes an internet-capable network, and idle advances
 * the main looper clock so timed steps complete.
 */
package com.lorrovia.ai.vpn;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.atomvpn.android.R;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;
import com.google.gson.Gson;
import com.lorrovia.ai.vpn.common.ad.ConnectState;
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerGroup;
import com.lorrovia.ai.vpn.dialog.PreConnectVipServerDialogFragment;
import com.lorrovia.ai.vpn.servers.RegionsActivity;
import com.lorrovia.ai.vpn.tool.SplashActivity;
import com.lorrovia.ai.vpn.ui.ConnectedSummaryActivity;
import com.lorrovia.ai.vpn.ui.SummaryActivity;
import com.lorrovia.ai.vpn.ui.TimeRemindDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import LanvaVio.ProxyProfileManager;
import app.AppInitializer;
import ObteNor.AdConfigManager;
import ZaltaLio.RewardedAdGate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Application app;
    /**
     * Controllers of the activities this test opened, torn down in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Home's views answer shared results (added time): close every screen a test opened. */
    @After
    public void tearDown() {
        // Each screen is paused, stopped and destroyed in turn.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Marks the active network as having internet capability, so the app sees itself online.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private void idle(int seconds) {
        // Runs the tasks posted for up to this many seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theLauncherOpensHomeAfterTheSplash() {
        SplashActivity splash = open(SplashActivity.class, null);
        // Eight seconds of looper time let the splash finish and start Home.
        idle(8);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectingShowsTheConnectedSummaryAndDisconnectingTheSummary() {
        HomeActivity home = open(HomeActivity.class, null);
        // The connect button is pressed, and 40 s are allowed for the connection to come up.
        home.findViewById(R.id.connect_button).performClick();
        idle(40);
        assertEquals(BaseService.State.Connected, MMKVStore.INSTANCE.getState());
        // Connecting opens the connected summary.
        assertEquals(ConnectedSummaryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // discount_button is the one pressed to disconnect; 30 s later the state is stopped and
        // the summary opens.
        home.findViewById(R.id.discount_button).performClick();
        idle(30);
        assertEquals(BaseService.State.Stopped, MMKVStore.INSTANCE.getState());
        assertEquals(SummaryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRegionsDeepActionOpensTheRegionPicker() {
        // Launch source 1001 makes Home start the region picker right away.
        Intent intent = new Intent(app, HomeActivity.class).putExtra("home_activity_launch_src", 1001);
        HomeActivity home = open(HomeActivity.class, intent);
        assertEquals(RegionsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHostUsedInTheLast15MinutesIsAvoidedUntilNoneIsLeft() {
        Gson gson = new Gson();
        // The profiles are built from JSON with only host and port set.
        Profile a = gson.fromJson("{\"host\":\"a.example\",\"remotePort\":1}", Profile.class);
        Profile b = gson.fromJson("{\"host\":\"b.example\",\"remotePort\":1}", Profile.class);
        // Recording a as used in XX makes the filter drop it, leaving b.
        ProxyProfileManager.recordEntry("a.example", 1, "XX");
        assertEquals(Arrays.asList(b), ProxyProfileManager.filterProfiles(new ArrayList<>(Arrays.asList(a, b)), "XX"));

        // Once both hosts are recent, none is dropped and the whole list comes back. A repeated
        // call gives the same result.
        ProxyProfileManager.recordEntry("b.example", 1, "XX");
        // Each call gets a new ArrayList, so no call sees a list that another one handled.
        assertEquals(Arrays.asList(a, b), ProxyProfileManager.filterProfiles(new ArrayList<>(Arrays.asList(a, b)), "XX"));
        assertEquals(Arrays.asList(a, b), ProxyProfileManager.filterProfiles(new ArrayList<>(Arrays.asList(a, b)), "XX"));

        // Connecting to a group skips its recent host, and the group keeps its whole list.
        ServerGroup group = gson.fromJson("{\"iso_code\":\"YY\",\"servers\":[{\"host\":\"c.example\",\"remotePort\":1},"
                + "{\"host\":\"d.example\",\"remotePort\":1}]}", ServerGroup.class);
        ProxyProfileManager.recordEntry("c.example", 1, "YY");
        // c was used recently in YY, so the connection goes to d, and the group still holds both
        // servers.
        ProxyProfileManager.connectToGroup(Robolectric.buildActivity(android.app.Activity.class).setup().get(), group, false);
        assertEquals("d.example", ProxyProfileManager.lastProfile.getHost());
        assertEquals(2, group.servers.size());
    }

    @Test
    public void aVipServerConnectsWhenHomeComesBackFromTheVideoOfThePreConnectDialog() throws Exception {
        // Clears the rewarded-ad state left by other tests.
        FreshAds.reset(app);
        // A single-server group marked VIP is saved as the selected group.
        BismuthicStratopause.SelectedGroupStore.saveSelectedGroup(new Gson().fromJson("{\"type\":1,\"group_id\":\"99\",\"desc\":\"Switzerland (VIP)\","
                + "\"servers\":[{\"name\":\"Zurich\",\"host\":\"ch1.vpn.example\",\"remotePort\":8388,\"isoCode\":\"CH\",\"vip\":true}]}", ServerGroup.class));
        // A rewarded ad for the VIP placement is preloaded before Home opens.
        RewardedAdGate.preload(app, "ad_scene_connect_vip_server");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(controller);
        HomeActivity home = controller.get();
        idle(1);
        home.findViewById(R.id.connect_button).performClick();
        idle(1);
        // Pressing connect on a VIP server shows the pre-connect dialog, which is found by its
        // class's simple name used as the tag.
        PreConnectVipServerDialogFragment dialog = (PreConnectVipServerDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(PreConnectVipServerDialogFragment.class.getSimpleName());
        // Clicking this view starts the video.
        dialog.getView().findViewById(R.id.dialog_watch_video_now_again_desc).performClick();
        idle(1);
        // The full-screen video covers Home, which comes back to the front when it closes.
        controller.pause().resume();
        idle(5);
        // After 5 s, the VIP server's host is the connected profile.
        assertEquals(BaseService.State.Connected, MMKVStore.INSTANCE.getState());
        assertEquals("ch1.vpn.example", MMKVStore.INSTANCE.getProfile().getHost());
    }

    @Test
    public void theTimeReminderGetLeavesARunningConnectionAsItIsAndOpensOneSummary() {
        // The state is set to connected directly, with no connection made.
        MMKVStore.INSTANCE.setState(BaseService.State.Connected);
        ConnectedSummaryActivity summary = open(ConnectedSummaryActivity.class, null);
        idle(1);
        TimeRemindDialogFragment remind = (TimeRemindDialogFragment) summary.getSupportFragmentManager()
                .findFragmentByTag(TimeRemindDialogFragment.class.getSimpleName());
        // Pressing get time in the reminder dialog must not stop the connection.
        remind.getView().findViewById(R.id.rl_get_time_btn).performClick();
        idle(1);
        assertEquals(BaseService.State.Connected, MMKVStore.INSTANCE.getState());
        // Exactly one ConnectedSummaryActivity start is queued, because the next start after it is
        // null.
        assertEquals(ConnectedSummaryActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(summary).getNextStartedActivity());
    }

    @Test
    public void homeCountsItsOpensSoThatAStartADayAfterTheFirstLoadsTheStandardAdConfig() throws Exception {
        open(HomeActivity.class, null);
        // The first open counts 1 and stores the open date, within 1000 ms of now.
        assertEquals(1, MacroclimateImpossibility.PrefsStore.getInt("sp_key_home_open_app_count", 0));
        long firstOpen = MacroclimateImpossibility.PrefsStore.getLong("sp_key_home_first_open_date", -1L);
        assertEquals(System.currentTimeMillis(), firstOpen, 1000);

        // a day later the app is opened again, in a new process
        MacroclimateImpossibility.PrefsStore.put("sp_key_home_first_open_date", firstOpen - 86_400_000L);
        open(HomeActivity.class, null);
        // The second open counts 2 and keeps the first date, which is now a day back.
        assertEquals(2, MacroclimateImpossibility.PrefsStore.getInt("sp_key_home_open_app_count", 0));
        assertEquals(firstOpen - 86_400_000L, MacroclimateImpossibility.PrefsStore.getLong("sp_key_home_first_open_date", -1L));
        // openState becomes -1 and both configs become null, so setContext rebuilds the config as
        // a new process would.
        for (String name : new String[]{"openState", "cachedConfig", "newConfig"}) {
            Field f = AdConfigManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(AdConfigManager.getInstance(), f.getType() == int.class ? (Object) (-1) : null);
        }
        AdConfigManager.getInstance().setContext(app);
        // After a second open a day after the first, the config allows 2 cached ads.
        assertEquals(2, AdConfigManager.getInstance().getConfig().getAdMaxCacheCount());
    }

    @Test
    public void theCountryOfTheLastServerIsShownOnTheConnectViewAndReportedWhileConnected() {
        // Only the host, port and country code of the last server are stored.
        MMKVStore.INSTANCE.setProfile(new Gson().fromJson("{\"host\":\"ch1.vpn.example\",\"remotePort\":8388,\"isoCode\":\"CH\"}", Profile.class));
        HomeActivity home = open(HomeActivity.class, null);
        // The code CH is shown as Switzerland.
        assertEquals("Switzerland", ((TextView) home.findViewById(R.id.tv_server_region_name)).getText().toString());

        MMKVStore.INSTANCE.setState(BaseService.State.Connected);
        // reportState publishes the connected server's country.
        AppInitializer.reportState();
        assertEquals("CH", ConnectState.getServerCountry());
    }

    @Test
    public void anEngineThatGoesAwayWhileConnectingLeavesTheConnectButtonWorking() {
        HomeActivity home = open(HomeActivity.class, null);
        // ViewModelProvider hands back the engine model instance scoped to Home.
        SkillfulnessNontinted.VpnConnectionViewModel engine = new ViewModelProvider(home).get(SkillfulnessNontinted.VpnConnectionViewModel.class);
        // The engine is told it is connecting, and then that the service went away.
        engine.stateChanged(BaseService.State.Connecting, "", "");
        engine.onServiceDisconnected();
        // The button must still start a connection, which is connected after 40 s.
        home.findViewById(R.id.connect_button).performClick();
        idle(40);
        assertEquals(BaseService.State.Connected, MMKVStore.INSTANCE.getState());
    }
}
