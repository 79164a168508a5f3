/*
 * Exercises the add-time row and result dialog end to end with the real ad code under Robolectric.
 * setUp resets RestTimeManager, clears static ad state by reflection, calls NormalTimeLimiter
 * lock(0) and marks the device online. Each test then taps, advances virtual time, and reads back
 * the remaining minutes and the TimeResultDialogFragment text. Remaining time starts at 60 minutes
 * in every test, so a grant shows as 60 plus the minutes added. tearDown destroys any host built
 * by hostWithTimeRow.
 */
package com.lorrovia.ai.vpn.gottime;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.atomvpn.android.R;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.preference.MMKVStore;
import com.lorrovia.ai.vpn.common.BaseApplication;
import com.lorrovia.ai.vpn.common.ad.UserLimitHandler;
import com.lorrovia.ai.vpn.common.ui.CommonActivity;
import com.lorrovia.ai.vpn.dialog.time.TimeResultDialogFragment;
import com.lorrovia.ai.vpn.vip.RestTimeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import MacroclimateImpossibility.PrefsStore;
import ObteNor.AdCache;
import ObteNor.AdConfigManager;
import ObteNor.CacheManager;
import ObteNor.ConfigAdCache;
import ObteNor.ExtendedVendorProvider;
import ObteNor.FeedManager;
import ObteNor.SettingsManager;
import PelveLor.AdsManager;
import ZaltaLio.AdLimits;
import ZaltaLio.RewardedAdGate;
import addtime.NormalTimeLimiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddTimeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RestTimeManager rest = RestTimeManager.getInstance();
    private ActivityController<CommonActivity> host;

    @Before
    public void setUp() throws Exception {
        PrefsStore.init(app);
        // BaseApplication and Core are set up against the test application before any ad or
        // service code runs.
        BaseApplication.Companion.setup(app, app, false);
        Core.INSTANCE.init(app, kotlin.jvm.JvmClassMappingKt.getKotlinClass(AppCompatActivity.class), app.getPackageName());
        // The ad code keeps its state in statics: each test starts as a fresh process would.
        zero(UserLimitHandler.class, "cachedNewUser");
        zero(RewardedAdGate.class, "lastShownAt", "lastCommonRequestMillis");
        zero(FeedManager.class, "instance");
        zero(ExtendedVendorProvider.class, "instance");
        zero(ZaltaLio.AdStateRegistry.class, "states");
        zero(ZaltaLio.AdmobInterstitialRegistry.class, "loaders");
        zero(ZaltaLio.AdmobRewardedRegistry.class, "states");
        zero(ZaltaLio.InterstitialAdGate.class, "lastShownTime", "lastCommonLoadTime", "lastExtraLoadTime");
        zero(CacheManager.class, "instance");
        zero(SettingsManager.class, "instance");
        zero(ConfigAdCache.class, "instance");
        zero(AdCache.class, "instance");
        // AdConfigManager's cached configs are instance fields of its singleton, so they are
        // cleared on getInstance() here, since zero only handles static fields.
        for (String name : new String[]{"cachedConfig", "newConfig"}) {
            Field f = AdConfigManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(AdConfigManager.getInstance(), null);
        }
        // The context is set again after the configs are cleared. Ads are re-enabled because one
        // test turns AdsManager off without restoring it.
        AdConfigManager.getInstance().setContext(app);
        AdsManager.setEnabled(true);
        // reset followed by refreshRestTime(true) gives the baseline balance that the minute
        // assertions count from.
        rest.reset();
        rest.refreshRestTime(true);
        NormalTimeLimiter.getInstance().lock(0);
        // The device is online.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The add-time results are shared by all screens: a screen left open would take them too. */
    @After
    public void tearDown() {
        if (host != null) host.pause().stop().destroy();
    }

    /**
     * Clears static fields by name: long fields become 0L and all others null. It therefore suits
     * only long and reference fields; a primitive of another type would make Field.set throw.
     */
    private static void zero(Class<?> c, String... names) throws Exception {
        for (String name : names) {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == long.class ? (Object) 0L : null);
        }
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private long minutesLeft() {
        // Rounds remaining milliseconds to the nearest minute so the few milliseconds spent
        // between grant and check do not matter: 5,399,990 ms gives 89.998, rounded to 90.
        return Math.round(rest.getRemainingMillis() / 60_000.0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View resultDialog(CommonActivity activity) {
        // Looks the dialog up by its simple class name tag; if no dialog was shown, getView on
        // null throws and the test fails.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(TimeResultDialogFragment.class.getSimpleName());
        return dialog.getView();
    }

    /**
     * Marks the service state Connected in MMKVStore, then builds a CommonActivity whose whole
     * content is an AddConnectTimeItemView made through its Context constructor. The view is set
     * between create and start, so it is in place before the activity becomes visible. The
     * controller is kept in host so that tearDown can destroy it.
     */
    private CommonActivity hostWithTimeRow() throws Exception {
        Class<?> row = AddConnectTimeItemView.class;
        MMKVStore.INSTANCE.setState(BaseService.State.Connected);
        host = Robolectric.buildActivity(CommonActivity.class).create();
        CommonActivity activity = host.get();
        activity.setContentView((View) row.getConstructor(Context.class).newInstance(activity));
        host.start().resume().visible();
        return activity;
    }

    @Test
    public void theResultDialogShowsTheTimeGrantedAndTheNewTotal() {
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class).setup().get();
        // The balance is raised by 5400 s before the dialog opens. 5400 s is 1 h 30 min, shown as
        // +01:30:00, and the total becomes 60 + 90 = 150 min.
        rest.addSeconds(5400);
        TimeResultDialogFragment.showDialog(activity.getSupportFragmentManager(), 5400);
        idleFor(Duration.ZERO);
        assertEquals("+01:30:00", text(resultDialog(activity), R.id.tv_get_time));
        // The total is what is left when the dialog opens: 2h 30min less the ms gone by since.
        assertTrue(text(resultDialog(activity), R.id.tv_vip_reward_desc).matches("You now have 2h (30|29)min of connection time left."));
    }

    @Test
    public void aWatchedVideoAddsVideoTime() throws Exception {
        // The rewarded ad for the plus-time scene is preloaded before the tap; six seconds of
        // virtual time then cover showing it and granting 90 minutes.
        RewardedAdGate.preload(app, "ad_scene_plus_time");
        idleFor(Duration.ZERO);
        CommonActivity activity = hostWithTimeRow();
        activity.findViewById(R.id.ll_get_vip_video).performClick();
        idleFor(Duration.ofSeconds(6));
        assertEquals(60 + 90, minutesLeft());
        assertEquals("+01:30:00", text(resultDialog(activity), R.id.tv_get_time));
    }

    @Test
    public void normalTimeIsGrantedOnceAfterTheAddTimeInterstitialShows() throws Exception {
        CommonActivity activity = hostWithTimeRow();
        View normal = activity.findViewById(R.id.ll_add_connect_time_normal_btn);
        // Two taps in a row must still grant only once: 60 + 30 = 90 minutes.
        normal.performClick();
        normal.performClick();
        idleFor(Duration.ofSeconds(6));
        assertEquals(60 + 30, minutesLeft());
        assertEquals("+00:30:00", text(resultDialog(activity), R.id.tv_get_time));
        // one interstitial was shown (its paid event), and the next request waits out the gap after it
        assertEquals(20000L, PrefsStore.getLong(JoshFumerel.AdPrefKeys.KEY_PREFIX + "app_ad_total_value", 0L));
        assertFalse(NormalTimeLimiter.getInstance().canGetNormalTime());
    }

    @Test
    public void withNoInterstitialThatCanShowNoTimeIsGrantedAndTheWaitToastShows() throws Exception {
        // Both switches are turned off so that no interstitial can show. AdLimits.adsEnabled is
        // static, so it is put back in finally to keep later tests unaffected, while AdsManager is
        // re-enabled by setUp.
        AdsManager.setEnabled(false);
        AdLimits.adsEnabled = false;
        try {
            CommonActivity activity = hostWithTimeRow();
            activity.findViewById(R.id.ll_add_connect_time_normal_btn).performClick();
            idleFor(Duration.ofSeconds(6));
            assertEquals(60, minutesLeft());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(TimeResultDialogFragment.class.getSimpleName()));
            assertEquals("Wait a moment please", ShadowToast.getTextOfLatestToast());
        } finally {
            AdLimits.adsEnabled = true;
        }
    }

    @Test
    public void aTapOnTheNormalTimeLabelAsksForNormalTime() throws Exception {
        CommonActivity activity = hostWithTimeRow();
        // One second of idling lets layout finish, so the label has its final position and size.
        idleFor(Duration.ofSeconds(1));
        View label = activity.findViewById(R.id.add_connect_time_normal_btn);
        int[] at = new int[2];
        label.getLocationInWindow(at);
        // Centre of the label in window coordinates. Dispatching down and up 50 ms apart through
        // the decor view routes the tap as a real touch would, rather than calling performClick on
        // the label.
        float x = at[0] + label.getWidth() / 2f, y = at[1] + label.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(Duration.ofSeconds(6));
        assertEquals(60 + 30, minutesLeft());
    }
}
