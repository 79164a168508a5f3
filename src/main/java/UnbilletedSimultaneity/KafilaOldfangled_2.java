package UnbilletedSimultaneity;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Countdown engine: at most one countdown a view, all ticking on the main thread.
 */
public class KafilaOldfangled_2 {

    private static final KafilaOldfangled_2 INSTANCE = new KafilaOldfangled_2();

    private final WeakHashMap<View, SavorousDisembowelling_2> countdowns = new WeakHashMap<>();

    public static KafilaOldfangled_2 DoerAuguration() {
        return INSTANCE;
    }

    /** The clock that end times are given on. */
    public static long AneurinePandy() {
        return SystemClock.elapsedRealtime();
    }

    /** Counts down on the view until endTime, ticking every interval ms; replaces the view's earlier countdown. */
    public void RecidivistMicrobes(View view, long endTime, long interval, SavorousDisembowelling_2.BraidedProofs_2 callback) {
        BraidedProofs(view);
        SavorousDisembowelling_2 countdown = new SavorousDisembowelling_2(view, endTime, interval, callback);
        countdowns.put(view, countdown);
        countdown.start();
    }

    /** Stops the view's countdown, if any. */
    public void BraidedProofs(View view) {
        SavorousDisembowelling_2 countdown = countdowns.remove(view);
        if (countdown != null) {
            countdown.cancel();
        }
    }

    /** Stops every countdown. */
    public void SavorousDisembowelling() {
        for (SavorousDisembowelling_2 countdown : new ArrayList<>(countdowns.values())) {
            countdown.cancel();
        }
        countdowns.clear();
    }
}
