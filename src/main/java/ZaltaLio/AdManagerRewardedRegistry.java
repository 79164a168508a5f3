/*
 * Keeps one rewarded-ad load state per string key in a static map that resetState creates on first
 * use. Before that first call, getState returns null and isReady and isLoading return false.
 * updateState changes only an entry that already exists, so resetState has to run for a key first.
 * releaseState removes an entry only when no request id is stored or the given id matches it.
 */
package ZaltaLio;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdManagerRewardedRegistry {
    /**
     * Created lazily by resetState. Until then, every lookup behaves as if the key were absent.
     */
    private static Map<String, BrileLio.AdManagerRewardedLoadState> states;

    public static BrileLio.AdManagerRewardedLoadState getState(String str) {
        Map<String, BrileLio.AdManagerRewardedLoadState> map = states;
        if (map == null) {
            return null;
        }
        return map.get(str);
    }

    public static boolean isReady(String str) {
        BrileLio.AdManagerRewardedLoadState state = getState(str);
        if (state == null) {
            return false;
        }
        return state.hasAd();
    }

    private static BrileLio.AdManagerRewardedLoadState newState() {
        return new BrileLio.AdManagerRewardedLoadState();
    }

    /**
     * Any earlier state for the key is discarded, so a reset always hands back a fresh state
     * object; the context argument is not read.
     */
    public static BrileLio.AdManagerRewardedLoadState resetState(Context context, String str) {
        if (states == null) {
            states = new HashMap<>();
        } else {
            states.remove(str);
        }
        BrileLio.AdManagerRewardedLoadState newState = newState();
        states.put(str, newState);
        return newState;
    }

    public static boolean isLoading(String str) {
        BrileLio.AdManagerRewardedLoadState state = getState(str);
        if (state == null) {
            return false;
        }
        return state.isLoading();
    }

    // Removes the entry when it has no owner or the owner matches
    public static void releaseState(String str, String str2) {
        Map<String, BrileLio.AdManagerRewardedLoadState> map = states;
        if (map != null && map.containsKey(str)) {
            BrileLio.AdManagerRewardedLoadState state = states.get(str);
            // A state owned by "a" is kept when str2 is "b", and also when str2 is null, because
            // equals(null) is false.
            if (state.getRequestId() == null || state.getRequestId().equals(str2)) {
                states.remove(str);
            }
        }
    }

    /**
     * An unknown key, or a map not yet created, makes this a no-op; the put stores the same object
     * again under the same key.
     */
    public static void updateState(String str, boolean z, long j) {
        BrileLio.AdManagerRewardedLoadState state = getState(str);
        if (state == null) {
            return;
        }
        state.setLoading(z, j);
        states.put(str, state);
    }
}
