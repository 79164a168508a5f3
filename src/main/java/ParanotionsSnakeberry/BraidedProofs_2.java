package ParanotionsSnakeberry;

import android.content.Context;

/**
 * Reports how Home was reached, as connection events.
 */
public final class BraidedProofs_2 {
    private BraidedProofs_2() {
    }

    /** Home was opened by the launch source 3011. */
    public static void SavorousDisembowelling(Context context) {
        KafilaOldfangled_2.report("open_src_3011", null, null);
    }

    /** Home moved on to the connected summary. */
    public static void BraidedProofs(Context context) {
        KafilaOldfangled_2.report("open_connected_summary", null, null);
    }
}
