package com.lorrovia.ai.vpn.vip;

import android.app.Application;
import android.os.Looper;
import android.util.Pair;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;
import com.lorrovia.ai.vpn.common.BaseApplication;
import com.lorrovia.ai.vpn.common.ad.UserLimitHandler;
import com.lorrovia.ai.vpn.common.vip.VipManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import MacroclimateImpossibility.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeTimeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RestTimeManager rest = RestTimeManager.getInstance();

    @Before
    public void setUp() throws Exception {
        PrefsStore.init(app);
        BaseApplication.Companion.setup(app, app, false);
        Core.INSTANCE.init(app, kotlin.jvm.JvmClassMappingKt.getKotlinClass(AppCompatActivity.class), app.getPackageName());
        Field cached = UserLimitHandler.class.getDeclaredField("cachedNewUser");
        cached.setAccessible(true);
        cached.set(null, null);
        rest.reset();
    }

    @After
    public void tearDown() {
        vip(false);
    }

    /** VIP comes from billing alone, which finds no store here: only a test sets it. */
    @SuppressWarnings("unchecked")
    static void vip(boolean on) {
        ((MutableLiveData<Boolean>) VipManager.INSTANCE.liveState()).setValue(on);
    }

    static void installedDaysAgo(int days) {
        PrefsStore.put(JaboticabaTachyphrenia.UsageKeys.FIRST_SESSION_TS,
                System.currentTimeMillis() - days * 86_400_000L);
    }

    private long minutesLeft() {
        return Math.round(rest.getRemainingMillis() / 60_000.0);
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void aNewUserGetsAnHourAfterWhichTheEngineStops() {
        installedDaysAgo(0);
        Core.INSTANCE.startService(new Profile());
        idleFor(Duration.ofSeconds(2));
        rest.refreshRestTime(true);
        assertEquals(60, minutesLeft());

        idleFor(Duration.ofMinutes(59));
        assertEquals(BaseService.State.Connected, MMKVStore.INSTANCE.getState());
        idleFor(Duration.ofMinutes(2));
        assertEquals(BaseService.State.Stopped, MMKVStore.INSTANCE.getState());
    }

    @Test
    public void anOldUserGetsHalfAnHour() {
        installedDaysAgo(8);
        rest.refreshRestTime(true);
        assertEquals(30, minutesLeft());
    }

    @Test
    public void vipGetsADayAndAddedTimeStaysCappedAtADay() {
        vip(true);
        rest.refreshRestTime(true);
        assertEquals(24 * 60, minutesLeft());
        rest.addSeconds(2 * 3600);
        assertEquals(24 * 60, minutesLeft());
    }

    @Test
    public void moreTimeThanTheFreeHourIsKeptOnReconnect() {
        installedDaysAgo(0);
        List<Integer> events = new ArrayList<>();
        RestTimeManager.Listener listener = event -> events.add(event.first);
        rest.addListener(listener);
        rest.addSeconds(2 * 3600);
        rest.refreshRestTime(true);
        rest.removeListener(listener);
        assertEquals(120, minutesLeft());
        assertTrue(events.contains(2));
    }

    @Test
    public void theCountdownShowsTheTimeLeft() {
        installedDaysAgo(0);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextView timer = new TextView(activity);
        activity.setContentView(timer);
        new RestCountdownBinder().bind(activity, timer);

        rest.refreshRestTime(true);
        idleFor(Duration.ZERO);
        assertEquals("00:59:59", timer.getText().toString());
        idleFor(Duration.ofSeconds(10));
        assertEquals("00:59:49", timer.getText().toString());
    }
}
