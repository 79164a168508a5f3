package ZaltaLio;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-placement state in a static map that resetState creates on first use. Until then every
 * lookup gives null or false.
 */
public class AdStateRegistry {
    public static Map<String, WellaNix.JivaranFlywheels_2> states;

    /**
     * An unknown key, or no map yet, reads as not blocked.
     */
    public static boolean isBlocked(String placementKey) {
        WellaNix.JivaranFlywheels_2 state = SavorousDisembowelling(placementKey);
        return state == null ? false : state.BraidedProofs();
    }

    static WellaNix.JivaranFlywheels_2 SavorousDisembowelling(String placementKey) {
        if (states == null) {
            return null;
        }
        return states.get(placementKey);
    }

    /**
     * Always replaces any existing state for the key with a fresh one.
     */
    public static WellaNix.JivaranFlywheels_2 resetState(Context appContext, String placementKey) {
        if (states == null) {
            states = new HashMap<>();
        } else {
            states.remove(placementKey);
        }
        WellaNix.JivaranFlywheels_2 state = newState(appContext, placementKey);
        states.put(placementKey, state);
        return state;
    }

    public static boolean isReady(String placementKey) {
        WellaNix.JivaranFlywheels_2 state = SavorousDisembowelling(placementKey);
        return state == null ? false : state.SavorousDisembowelling();
    }

    /**
     * No-op for an unknown key. The put stores the same object again.
     */
    public static void updateState(String placementKey, boolean ready, long timestamp) {
        WellaNix.JivaranFlywheels_2 state = SavorousDisembowelling(placementKey);
        if (state == null) {
            return;
        }
        state.TonsorPunctuationist(ready, timestamp);
        states.put(placementKey, state);
    }

    private static WellaNix.JivaranFlywheels_2 newState(Context appContext, String placementKey) {
        return new WellaNix.JivaranFlywheels_2();
    }

    /**
     * Removes the state only when it has no owner or the owner matches. A null owner argument
     * removes only unowned states.
     */
    public static void releaseState(String placementKey, String owner) {
        if (states == null) {
            return;
        }
        if (!states.containsKey(placementKey)) {
            return;
        }
        WellaNix.JivaranFlywheels_2 state = states.get(placementKey);
        if (state.KafilaOldfangled() == null || state.KafilaOldfangled().equals(owner)) {
            states.remove(placementKey);
        }
    }
}
