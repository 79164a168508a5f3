/*
 * Drives the app's ad code in Robolectric. It covers turning ads on by user age and region,
 * choosing the config by SIM country, loading and showing interstitial and rewarded ads, load
 * listeners and load delays, the home banner, and the hot splash after time away. The ad code
 * holds its state in static fields and singletons, so setUp resets them by reflection before each
 * test and points AdConfigManager at the application. Callbacks and listeners append words to the
 * shared calls list, and most tests idle the main looper before checking the order of those words.
 */
package ZaltaLio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatActivity;
import com.lorrovia.ai.vpn.common.ui.BaseActivity;

import com.lorrovia.ai.vpn.common.BaseApplication;
import com.lorrovia.ai.vpn.common.ad.HomeBannerAdView;
import com.lorrovia.ai.vpn.common.ad.UserLimitHandler;
import com.lorrovia.ai.vpn.common.adhandler.HotSplashPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import BraveTro.AppOpenAdManager;
import MacroclimateImpossibility.PrefsStore;
import ObteNor.AdCache;
import ObteNor.AdConfigManager;
import ObteNor.CacheManager;
import ObteNor.ConfigAdCache;
import ObteNor.ExtendedVendorProvider;
import ObteNor.FeedManager;
import ObteNor.SettingsManager;
import PelnoVik.AnalyticsLogger;
import PelveLor.AdsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Placement name used for interstitial loads and shows.
     */
    private static final String SCENE = "ad_scene_connect";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every callback writes here in the order it ran, and the assertions compare whole sequences.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        PrefsStore.init(app);
        BaseApplication.Companion.setup(app, app, false);
        // The ad code keeps its state in statics: each test starts as a fresh process would.
        zero(ZaltaLio.InterstitialAdGate.class, "lastShownTime", "lastCommonLoadTime", "lastExtraLoadTime");
        // Zeroed timestamps mean no ad counts as shown or requested recently.
        zero(RewardedAdGate.class, "lastShownAt", "lastCommonRequestMillis");
        zero(AdmobInterstitialRegistry.class, "loaders");
        zero(AdmobRewardedRegistry.class, "states");
        zero(AdStateRegistry.class, "states");
        zero(AdSessionState.class, "splashSuppressed");
        // Clearing the cached new-user answer makes the next check recompute it.
        zero(UserLimitHandler.class, "cachedNewUser");
        // The application counts started activities of every test: start from none.
        Field callbacks = AppOpenAdManager.class.getDeclaredField("lifecycleCallbacks");
        callbacks.setAccessible(true);
        // startedCount belongs to the callbacks object's own class, so it is reset on that
        // instance.
        Field started = callbacks.get(null).getClass().getDeclaredField("startedCount");
        started.setAccessible(true);
        started.setInt(callbacks.get(null), 0);
        // Dropping each singleton's instance lets the next getInstance build a new one.
        for (Class<?> c : Arrays.asList(CacheManager.class, SettingsManager.class, ConfigAdCache.class, FeedManager.class,
                ExtendedVendorProvider.class, AdCache.class)) {
            zero(c, "instance");
        }
        // These are fields of the AdConfigManager instance, not statics, so the instance is kept
        // and only its configs are cleared.
        for (String name : Arrays.asList("cachedConfig", "newConfig")) {
            Field f = AdConfigManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(AdConfigManager.getInstance(), null);
        }
        // This is called after the configs are cleared, so the config is built anew from this
        // context.
        AdConfigManager.getInstance().setContext(app);
        // Every test starts with ads on; tests that expect them off must turn them off through the
        // user checks.
        AdsManager.setEnabled(true);
    }

    /**
     * Resets static fields only: a long becomes 0, a boolean false and anything else null. A field
     * of another primitive type would make set throw.
     */
    private static void zero(Class<?> c, String... names) throws Exception {
        for (String name : names) {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == long.class ? (Object) 0L : f.getType() == boolean.class ? (Object) false : null);
        }
    }

    private static void idle() {
        // Runs every task already due on the main looper, where loads and callbacks are posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LomaPrecentless.RewardedAdListener tracker() {
        // Records each callback as one word so the order can be checked.
        return new LomaPrecentless.RewardedAdListener() {
            public void onAdOpened(String name, String requestId, String unitId) {
                calls.add("shown");
            }

            public void onAdClosed(String name, String requestId, String unitId) {
                calls.add("dismissed");
            }

            public void onAdClicked(String name, String requestId, String unitId) {
                calls.add("clicked");
            }

            public void onRewardEarned(String name, String requestId, String unitId) {
                calls.add("rewarded");
            }
        };
    }

    private void installedDaysAgo(int days) {
        // The long literal keeps the product long. With ints, 25 days would already give
        // 2,160,000,000 and overflow. Eight days gives 691,200,000 ms before now.
        PrefsStore.put(JaboticabaTachyphrenia.UsageKeys.FIRST_SESSION_TS,
                System.currentTimeMillis() - days * 86_400_000L);
    }

    @Test
    public void startTurnsAdsOnForANewUserAndSetsUpTheSdk() throws Exception {
        // initialized is cleared so that init runs its first-time work again.
        zero(AdsManager.class, "initialized");
        installedDaysAgo(0);
        // An install from today is saved as the new-user flag before init reads it.
        UserLimitHandler.INSTANCE.saveFlag();
        AdsManager.init(app, AdsManager.getPublisherId(), "", 0, false);
        assertTrue(AdsManager.isEnabled());
        Field initialized = AdsManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // The flag read back by reflection shows that init completed, and the analytics logger was
        // switched on with it.
        assertTrue((Boolean) initialized.get(null));
        assertTrue(AnalyticsLogger.enabled);
    }

    @Test
    public void adsStayOffForAnOldUserAndInALimitedRegion() throws Exception {
        // Eight days since the first session makes the user old, so ads stay off.
        installedDaysAgo(8);
        UserLimitHandler.INSTANCE.saveFlag();
        assertFalse(AdsManager.isEnabled());

        // The cached answer is dropped so the second case is judged afresh.
        zero(UserLimitHandler.class, "cachedNewUser");
        installedDaysAgo(0);
        // The user is new, but with this SIM operator ads still stay off.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("43211");
        UserLimitHandler.INSTANCE.saveFlag();
        assertFalse(AdsManager.isEnabled());
    }

    @Test
    public void theConfigIsChosenByTheSimCountry() {
        // With this SIM operator the first common interstitial entry carries the us_ prefix.
        // Without a SIM, the load-delay test below sees unprefixed names.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("310260");
        assertEquals("us_common_adb_i_h", AdConfigManager.getInstance().getConfig().getCommonInterstitialAdCloud().get(0).getName());
    }

    @Test
    public void anInterstitialIsLoadedShownAndKeepsItsGap() throws Exception {
        // Preload only posts work; idling lets the load finish before readiness is checked.
        ZaltaLio.InterstitialAdGate.preload(app, SCENE);
        idle();
        assertTrue(ZaltaLio.InterstitialAdGate.isAnyReady());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZaltaLio.InterstitialAdGate.show(activity, SCENE, tracker());
        idle();
        // One show gives exactly one shown and one dismissed.
        assertEquals(Arrays.asList("shown", "dismissed"), calls);
        // its paid event is counted as revenue
        assertEquals(20000L, PrefsStore.getLong(JoshFumerel.AdPrefKeys.KEY_PREFIX + "app_ad_total_value", 0L));

        // a second ad is ready, but within 5 s of the last show nothing is shown
        assertTrue(ZaltaLio.InterstitialAdGate.isAnyReady());
        // Within the gap the show is refused and no callback runs, so calls stays at 2.
        ZaltaLio.InterstitialAdGate.show(activity, SCENE, tracker());
        idle();
        assertEquals(2, calls.size());

        Field last = ZaltaLio.InterstitialAdGate.class.getDeclaredField("lastShownTime");
        last.setAccessible(true);
        // Backdating the last show by 5000 ms lets the next show through, which adds two more
        // calls.
        last.set(null, System.currentTimeMillis() - 5000);
        ZaltaLio.InterstitialAdGate.show(activity, SCENE, tracker());
        idle();
        assertEquals(4, calls.size());
    }

    @Test
    public void anExpiredInterstitialIsStillShownFromTheFallbackCache() {
        ZaltaLio.InterstitialAdGate.preload(app, SCENE);
        idle();
        // Each preloaded ad's load time is pushed back by the cache interval plus 1, so every one
        // of them counts as expired.
        for (Object ad : CacheManager.getInstance().loadedAds) {
            ((ZalvaRix.AdLoader) ad).loadTime -= AdConfigManager.getInstance().getCacheInterval() + 1;
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZaltaLio.InterstitialAdGate.show(activity, SCENE, tracker());
        idle();
        // Even with every ad expired, one is shown and dismissed.
        assertEquals(Arrays.asList("shown", "dismissed"), calls);
    }

    @Test
    public void aRewardedAdGrantsItsRewardOnce() {
        RewardedAdGate.preload(app, "ad_scene_reward");
        idle();
        assertTrue(RewardedAdGate.isAnyReady());

        List<Boolean> results = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback records only the rewarded flag, and it must be called once, with true.
        RewardedAdGate.requestRewardedAd(activity, "ad_scene_reward", (rewarded, shownAt, rewardedAt, act) -> results.add(rewarded), tracker());
        idle();
        // The reward is granted between the show and the dismissal.
        assertEquals(Arrays.asList("shown", "rewarded", "dismissed"), calls);
        assertEquals(Arrays.asList(true), results);
    }

    @Test
    public void aScreenClearingItsOldListenerLeavesTheNewerOneHearingLoads() {
        LomaPrecentless.AdLoadStartListener old = loadListener("old"), newer = loadListener("newer");
        RewardedAdGate.setListener(old);
        // newer replaces old as the listener.
        RewardedAdGate.setListener(newer);
        // Clearing old after it was replaced must not remove newer.
        RewardedAdGate.clearListener(old);
        RewardedAdGate.preload(app, "ad_scene_reward");
        idle();
        // newer is cleared afterwards so it hears no later loads.
        RewardedAdGate.clearListener(newer);
        // Only newer heard the load.
        assertEquals(Arrays.asList("newer loaded"), calls);
    }

    private LomaPrecentless.AdLoadStartListener loadListener(String name) {
        return new LomaPrecentless.AdLoadStartListener() {
            // Only successful loads are recorded; failures and load starts are ignored.
            public void onLoaded(Context context, ZalvaRix.AdLoader ad, String placement, int weight) {
                calls.add(name + " loaded");
            }

            public void onLoadFailed(Context context, String placement, String unitId, int code, String message, String domain) {
            }

            public void onLoadStart() {
            }
        };
    }

    @Test
    public void aConfigEntryWithALoadDelayTellsTheSharedListenerWhenItsLoadStarts() throws Exception {
        // Each common interstitial entry gets a 1 s load delay through its private field.
        Field delay = ZalvaRix.AdItem.class.getDeclaredField("loadDelaySec");
        delay.setAccessible(true);
        for (ZalvaRix.AdItem item : AdConfigManager.getInstance().getConfig().getCommonInterstitialAdCloud()) {
            delay.setInt(item, 1);
        }
        // The shared request listener records the name of each entry whose load starts.
        CacheManager.getInstance().requestListener = (context, name, unitId) -> calls.add(name);
        CacheManager.getInstance().loadAds(app, SCENE);
        // Advancing the looper clock by 1 s lets the delayed starts run. Both entries start, in
        // config order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("common_adb_i_h", "common_adx_i_m"), calls);
    }

    @Test
    public void theHomeBannerHidesItsContainersWhenItsAdsAreDestroyed() {
        HomeBannerAdView banner = new HomeBannerAdView(app);
        // Destroying the ads must hide the banner's first child.
        banner.destroyAdView();
        assertEquals(android.view.View.GONE, banner.getChildAt(0).getVisibility());
    }

    @Test
    public void theHotSplashOpensOnlyAfterMoreThan60sAwayAndShowsItsAd() {
        // The application registered its foreground listener at start.
        ActivityController<BaseActivity> home = Robolectric.buildActivity(BaseActivity.class).setup();
        // Home leaves the foreground, and the leave timestamp is set 59 s back, under the 60 s
        // limit, so returning starts nothing.
        home.pause().stop();
        PrefsStore.put("sp_key_app_leave_app_timestamp", System.currentTimeMillis() - 59_000);
        home.restart().resume();
        assertNull(shadowOf(app).getNextStartedActivity());

        home.pause().stop();
        // Being away 61 s exceeds the limit, so returning starts HotSplashPageActivity.
        PrefsStore.put("sp_key_app_leave_app_timestamp", System.currentTimeMillis() - 61_000);
        home.restart().resume();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(HotSplashPageActivity.class.getName(), splash.getComponent().getClassName());

        // An interstitial for the hot splash placement is preloaded so the page has an ad to show.
        ZaltaLio.InterstitialAdGate.preload(app, "ad_scenes_hot_splash");
        idle();
        HotSplashPageActivity page = Robolectric.buildActivity(HotSplashPageActivity.class, splash).setup().get();
        // Within 3 s of looper time the page shows its ad and finishes, and the show count is 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(page.isFinishing());
        assertEquals(1, AdLimits.getShowCount());
    }
}
