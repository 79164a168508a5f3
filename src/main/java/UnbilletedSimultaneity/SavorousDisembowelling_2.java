package UnbilletedSimultaneity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * One view's countdown: ticks with the time left until its end, then finishes once.
 */
public class SavorousDisembowelling_2 implements Runnable {

    public interface BraidedProofs_2 {
        /** The end was reached. */
        void KafilaOldfangled(View view);

        /** A tick, with the ms left. */
        void SavorousDisembowelling(View view, long millisUntilFinished);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final View view;
    private final long endTime;
    private final long interval;
    private final BraidedProofs_2 callback;

    SavorousDisembowelling_2(View view, long endTime, long interval, BraidedProofs_2 callback) {
        this.view = view;
        this.endTime = endTime;
        this.interval = interval;
        this.callback = callback;
    }

    void start() {
        handler.post(this);
    }

    void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        long left = endTime - KafilaOldfangled_2.AneurinePandy();
        if (left <= 0) {
            callback.KafilaOldfangled(view);
            return;
        }
        callback.SavorousDisembowelling(view, left);
        handler.postDelayed(this, Math.min(interval, left));
    }
}
