package UnbilletedSimultaneity;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Countdown engine: at most one countdown a view, all ticking on the main thread.
 */
public class ViewCountdownManager {

    private static final ViewCountdownManager INSTANCE = new ViewCountdownManager();

    private final WeakHashMap<View, ViewCountdown> countdowns = new WeakHashMap<>();

    public static ViewCountdownManager getInstance() {
        return INSTANCE;
    }

    /** The clock that end times are given on. */
    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    /** Counts down on the view until endTime, ticking every interval ms; replaces the view's earlier countdown. */
    public void start(View view, long endTime, long interval, ViewCountdown.Callback callback) {
        cancel(view);
        ViewCountdown countdown = new ViewCountdown(view, endTime, interval, callback);
        countdowns.put(view, countdown);
        countdown.start();
    }

    /** Stops the view's countdown, if any. */
    public void cancel(View view) {
        ViewCountdown countdown = countdowns.remove(view);
        if (countdown != null) {
            countdown.cancel();
        }
    }

    /** Stops every countdown. */
    public void cancelAll() {
        for (ViewCountdown countdown : new ArrayList<>(countdowns.values())) {
            countdown.cancel();
        }
        countdowns.clear();
    }
}
