/*
 * Keeps the rest-time deadline as a wall-clock timestamp in a preferences store and extends it
 * according to VIP, old-user or new-user status. Changes are pushed to registered listeners as
 * (code, value) pairs. setRestEndTime persists the deadline, tells Core to stop after the
 * remaining seconds and dispatches 6. A private state of 4 marks counting; refreshRestTime sets
 * it, and reset (-1) and stopTimer (7) clear it. showTimer attaches a per-view ticker that
 * dispatches 4 with the remaining milliseconds on each tick and 5 on finish.
 */
package com.lorrovia.ai.vpn.vip;

import UnbilletedSimultaneity.ViewCountdownManager;

import android.os.SystemClock;
import android.util.Pair;
import android.view.View;

import com.lorrovia.ai.vpn.common.ad.UserLimitHandler;
import com.lorrovia.ai.vpn.common.vip.VipManager;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.preference.MMKVStore;

import java.util.ArrayList;

/**
 * 休息时长管理
 */
public class RestTimeManager {

    /**
     * The values reuse the event codes; only 4 counts as counting down.
     */
    private int state;

    /**
     * Under the holder idiom, the singleton is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static RestTimeManager INSTANCE = new RestTimeManager();
    }

    public static RestTimeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void bindView(View view) {
        ViewCountdownManager.getInstance().cancel(view);
    }

    /**
     * The end time is compared against SystemClock.elapsedRealtime; if it has already passed, -1
     * with 0 is dispatched instead of starting a ticker.
     */
    private void scheduleCountdown(View view, long endTime) {
        if (view == null) {
            return;
        }

        if (SystemClock.elapsedRealtime() >= endTime) {
            dispatch(new Pair<>(-1, 0L));
            return;
        }

        ViewCountdownManager.getInstance().start(view, endTime, 1000L,
                new UnbilletedSimultaneity.ViewCountdown.Callback() {
            @Override
            public void onFinish(View v) {
                dispatch(new Pair<>(5, 0L));
            }

            @Override
            public void onTick(View v, long milliUntilFinished) {
                dispatch(new Pair<>(4, milliUntilFinished));
            }
        });
    }

    public long getRestEndTime() {
        return MacroclimateImpossibility.PrefsStore.getLong("sp_key_app_connected_rest_time", 0L);
    }

    public void reset() {
        state = -1;
        ViewCountdownManager.getInstance().cancelAll();
    }

    /**
     * The result is 0 when the deadline has passed or none is stored, since the stored default is
     * 0.
     */
    public long getRemainingMillis() {
        long millis = getRestEndTime() - System.currentTimeMillis();
        if (millis <= 0) {
            return 0;
        }
        return millis;
    }

    /**
     * For example, 10 minutes remaining plus 600 s gives 20 minutes, while 23 hours plus 7200 s is
     * cut to 24 hours.
     */
    public void addSeconds(long seconds) {
        long millis = getRemainingMillis() + seconds * 1000;
        // remaining time is capped at one day
        millis = millis > 24 * 60 * 60 * 1000L ? 24 * 60 * 60 * 1000L : millis;
        setRestEndTime(millis + System.currentTimeMillis());
    }

    public void stopTimer() {
        state = 7;
        dispatch(new Pair<>(7, 0L));
    }

    /**
     * A VIP gets a deadline 24 hours ahead and returns without setting state. An old user with
     * more than 30 minutes left gets event 2; otherwise, only when start is true, the deadline is
     * reset (not added to) to 30 minutes ahead. New users follow the same pattern with an
     * inclusive 60-minute threshold. Every non-VIP path ends in state 4.
     */
    public void refreshRestTime(boolean start) {
        if (VipManager.INSTANCE.isVip()) {
            setRestEndTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
            return;
        } else if (UserLimitHandler.INSTANCE.isOldUser()) {
            if (getRemainingMillis() > 30 * 60 * 1000L) {
                dispatch(new Pair<>(2, 0L));
            } else {
                if (start) {
                    setRestEndTime(System.currentTimeMillis() + 30 * 60 * 1000L);
                }
            }
        } else {
            if (getRemainingMillis() >= 60L * 60 * 1000) {
                dispatch(new Pair<>(2, 0L));
            } else {
                if (start) {
                    setRestEndTime(System.currentTimeMillis() + 60L * 60 * 1000);
                }
            }
        }
        state = 4;
    }

    public void setRestEndTime(long endTime) {
        MacroclimateImpossibility.PrefsStore.put(
                "sp_key_app_connected_rest_time",
                endTime);
        MMKVStore.INSTANCE.setTimeLimited(true);
        // Core receives whole seconds, truncated.
        Core.INSTANCE.stopAfter(getRemainingMillis() / 1000);
        dispatch(new Pair<>(6, 0L));
    }

    /**
     * Listeners run in registration order on the caller's thread.
     */
    public void dispatch(Pair<Integer, Long> event) {
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(i).onEvent(event);
        }
    }

    /**
     * Nothing happens for a VIP or a null view. The ticker's end is remaining milliseconds past
     * ViewCountdownManager.now().
     */
    public void showTimer(boolean animPop, View target) {
        if (VipManager.INSTANCE.isVip()) {
            return;
        }
        if (target == null) {
            return;
        }
        boolean started = isCountingDown();
        if (animPop && started) {
            long ms = getRemainingMillis();
            target.setVisibility(View.VISIBLE);
            scheduleCountdown(target, ms + ViewCountdownManager.now());
        } else {
            bindView(target);
        }
    }

    private ArrayList<Listener> listeners;

    public interface Listener {
        void onEvent(Pair<Integer, Long> event);
    }

    public boolean isCountingDown() {
        return state == 4;
    }

    /**
     * Duplicates are kept and would receive each event twice; removeListener drops only the first
     * match.
     */
    public void addListener(Listener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }
}
