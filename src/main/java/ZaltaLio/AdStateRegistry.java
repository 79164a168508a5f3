/*
 * Keeps one AdHolder per placement key in a static map that only resetState creates. Every lookup
 * treats a missing map like a missing key.
 */
package ZaltaLio;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdStateRegistry {
    public static Map<String, WellaNix.AdHolder> states;

    /**
     * An unknown key, or no map yet, reads as not loading.
     */
    public static boolean isLoading(String placementKey) {
        WellaNix.AdHolder state = getState(placementKey);
        return state == null ? false : state.isLoading();
    }

    static WellaNix.AdHolder getState(String placementKey) {
        if (states == null) {
            return null;
        }
        return states.get(placementKey);
    }

    public static WellaNix.AdHolder resetState(Context appContext, String placementKey) {
        if (states == null) {
            // Either branch leaves a fresh holder for the key, replacing any old one.
            states = new HashMap<>();
        } else {
            states.remove(placementKey);
        }
        WellaNix.AdHolder state = newState(appContext, placementKey);
        states.put(placementKey, state);
        return state;
    }

    public static boolean isReady(String placementKey) {
        WellaNix.AdHolder state = getState(placementKey);
        // A missing holder reads as not ready.
        return state == null ? false : state.hasAd();
    }

    public static void updateState(String placementKey, boolean loading, long timestamp) {
        WellaNix.AdHolder state = getState(placementKey);
        // Unknown keys are ignored, so this never creates a holder.
        if (state == null) {
            return;
        }
        state.setLoading(loading, timestamp);
        states.put(placementKey, state);
    }

    private static WellaNix.AdHolder newState(Context appContext, String placementKey) {
        return new WellaNix.AdHolder();
    }

    public static void releaseState(String placementKey, String owner) {
        if (states == null) {
            return;
        }
        if (!states.containsKey(placementKey)) {
            return;
        }
        WellaNix.AdHolder state = states.get(placementKey);
        // Any owner removes a holder that has no request id; otherwise only a matching owner
        // removes it. Example: a holder with "r1" and owner "r2" stays.
        if (state.getRequestId() == null || state.getRequestId().equals(owner)) {
            states.remove(placementKey);
        }
    }
}
