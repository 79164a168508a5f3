package ParanotionsSnakeberry;

import android.app.Activity;

/**
 * Reports the connected screen state, as a connection event.
 */
public final class SavorousDisembowelling_2 {
    private SavorousDisembowelling_2() {
    }

    public static void RecidivistMicrobes(Activity activity) {
        KafilaOldfangled_2.report("connected_shown", null, activity.getClass().getSimpleName());
    }
}
