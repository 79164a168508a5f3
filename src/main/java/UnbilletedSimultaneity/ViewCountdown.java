package UnbilletedSimultaneity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * One view's countdown: ticks with the time left until its end, then finishes once.
 */
public class ViewCountdown implements Runnable {

    public interface Callback {
        /** The end was reached. */
        void onFinish(View view);

        /** A tick, with the ms left. */
        void onTick(View view, long millisUntilFinished);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final View view;
    private final long endTime;
    private final long interval;
    private final Callback callback;

    ViewCountdown(View view, long endTime, long interval, Callback callback) {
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
        long left = endTime - ViewCountdownManager.now();
        if (left <= 0) {
            callback.onFinish(view);
            return;
        }
        callback.onTick(view, left);
        handler.postDelayed(this, Math.min(interval, left));
    }
}
