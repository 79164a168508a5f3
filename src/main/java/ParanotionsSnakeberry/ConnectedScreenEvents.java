package ParanotionsSnakeberry;

import android.app.Activity;

/**
 * Reports the connected screen state, as a connection event.
 */
public final class ConnectedScreenEvents {
    private ConnectedScreenEvents() {
    }

    public static void onConnectedShown(Activity activity) {
        ConnectionEvents.report("connected_shown", null, activity.getClass().getSimpleName());
    }
}
