package ZaltaLio;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Static registry of handlers keyed by placement id. The map is created on first registration, and
 * lookups before that return null or false.
 */
public class AdmobRewardedRegistry {
    private static Map<String, BrileLio.AdmobRewardedLoadState> KafilaOldfangled = null;

    public static boolean AneurinePandy(String adPlacementId) {
        BrileLio.AdmobRewardedLoadState splashAdLoadResponseHandler = SavorousDisembowelling(adPlacementId);
        if (null == splashAdLoadResponseHandler) return false;
        return splashAdLoadResponseHandler.BraidedProofs();
    }

    /**
     * Always installs a new handler, discarding any earlier one for the same placement id.
     */
    public static BrileLio.AdmobRewardedLoadState BraidedProofs(Context applicationContext, String adPlacementId) {
        if (null == KafilaOldfangled) {
            KafilaOldfangled = new HashMap<>();
        } else {
            KafilaOldfangled.remove(adPlacementId);
        }
        BrileLio.AdmobRewardedLoadState splashAdLoadResponseHandler = KafilaOldfangled();
        KafilaOldfangled.put(adPlacementId, splashAdLoadResponseHandler);
        return splashAdLoadResponseHandler;
    }

    public static boolean DoerAuguration(String adPlacementId) {
        BrileLio.AdmobRewardedLoadState splashAdLoadResponseHandler = SavorousDisembowelling(adPlacementId);
        if (null == splashAdLoadResponseHandler) return false;
        return splashAdLoadResponseHandler.SavorousDisembowelling();
    }

    /**
     * Removes the entry only when the handler has no id or its id equals openId. A removal
     * carrying a different id leaves a newer entry in place.
     */
    public static void JivaranFlywheels(String id, String openId) {
        if (null == KafilaOldfangled) return;
        if (!KafilaOldfangled.containsKey(id)) return;
        BrileLio.AdmobRewardedLoadState splashAdLoadResponseHandler = KafilaOldfangled.get(id);
        if (null == splashAdLoadResponseHandler.KafilaOldfangled()) {
            KafilaOldfangled.remove(id);
        } else if (splashAdLoadResponseHandler.KafilaOldfangled().equals(openId)) {
            KafilaOldfangled.remove(id);
        }
    }

    private static BrileLio.AdmobRewardedLoadState KafilaOldfangled() {
        return new BrileLio.AdmobRewardedLoadState();
    }

    public static BrileLio.AdmobRewardedLoadState SavorousDisembowelling(String adPlacementId) {
        if (null == KafilaOldfangled) return null;
        return KafilaOldfangled.get(adPlacementId);
    }

    /**
     * Unknown ids are ignored. The put stores back the same handler object it just updated.
     */
    public static void TonsorPunctuationist(String adPlacementId, boolean displayed, long showTimes) {
        BrileLio.AdmobRewardedLoadState splashAdLoadResponseHandler = SavorousDisembowelling(adPlacementId);
        if (null == splashAdLoadResponseHandler) return;
        splashAdLoadResponseHandler.TonsorPunctuationist(displayed, showTimes);
        KafilaOldfangled.put(adPlacementId, splashAdLoadResponseHandler);
    }


}
