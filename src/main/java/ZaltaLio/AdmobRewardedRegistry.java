package ZaltaLio;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Static registry of load states keyed by placement id. The map is created on first registration, and
 * lookups before that return null or false.
 */
public class AdmobRewardedRegistry {
    private static Map<String, BrileLio.AdmobRewardedLoadState> states = null;

    public static boolean isLoading(String adPlacementId) {
        BrileLio.AdmobRewardedLoadState state = getState(adPlacementId);
        if (null == state) return false;
        return state.isLoading();
    }

    /**
     * Always installs a new load state, discarding any earlier one for the same placement id.
     */
    public static BrileLio.AdmobRewardedLoadState resetState(Context applicationContext, String adPlacementId) {
        if (null == states) {
            states = new HashMap<>();
        } else {
            states.remove(adPlacementId);
        }
        BrileLio.AdmobRewardedLoadState state = newState();
        states.put(adPlacementId, state);
        return state;
    }

    public static boolean isReady(String adPlacementId) {
        BrileLio.AdmobRewardedLoadState state = getState(adPlacementId);
        if (null == state) return false;
        return state.hasAd();
    }

    /**
     * Removes the entry only when the load state has no id or its id equals openId. A removal
     * carrying a different id leaves a newer entry in place.
     */
    public static void releaseState(String id, String openId) {
        if (null == states) return;
        if (!states.containsKey(id)) return;
        BrileLio.AdmobRewardedLoadState state = states.get(id);
        if (null == state.getRequestId()) {
            states.remove(id);
        } else if (state.getRequestId().equals(openId)) {
            states.remove(id);
        }
    }

    private static BrileLio.AdmobRewardedLoadState newState() {
        return new BrileLio.AdmobRewardedLoadState();
    }

    public static BrileLio.AdmobRewardedLoadState getState(String adPlacementId) {
        if (null == states) return null;
        return states.get(adPlacementId);
    }

    /**
     * Unknown ids are ignored. The put stores back the same load state object it just updated.
     */
    public static void updateState(String adPlacementId, boolean loading, long startTime) {
        BrileLio.AdmobRewardedLoadState state = getState(adPlacementId);
        if (null == state) return;
        state.setLoading(loading, startTime);
        states.put(adPlacementId, state);
    }


}
