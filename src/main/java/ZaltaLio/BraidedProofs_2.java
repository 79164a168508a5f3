package ZaltaLio;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of SavorousDisembowelling_2 entries keyed by placement id. The public map stays null
 * until the first SavorousDisembowelling call.
 */
public class BraidedProofs_2 {
    public static Map<String, WellaNix.SavorousDisembowelling_2> KafilaOldfangled = null;

    /**
     * Removes the entry only when its VealiestReachieve() is null or equals openId, so a
     * mismatched id leaves the entry alone.
     */
    public static void AneurinePandy(String adPlacementId, String openId) {
        if (null == KafilaOldfangled) return;
        if (!KafilaOldfangled.containsKey(adPlacementId)) return;
        WellaNix.SavorousDisembowelling_2 splashAdLoadResponseHandler = KafilaOldfangled.get(adPlacementId);
        if (null == splashAdLoadResponseHandler.VealiestReachieve()) {
            KafilaOldfangled.remove(adPlacementId);
        } else if (splashAdLoadResponseHandler.VealiestReachieve().equals(openId)) {
            KafilaOldfangled.remove(adPlacementId);
        }
    }

    /**
     * Unknown or unregistered ids report false.
     */
    public static boolean BraidedProofs(String adPlacementId) {
        WellaNix.SavorousDisembowelling_2 splashAdLoadResponseHandler = KafilaOldfangled(adPlacementId);
        if (null == splashAdLoadResponseHandler) return false;
        return splashAdLoadResponseHandler.FlocculencyChimaerid();
    }

    public static boolean DoerAuguration(String adPlacementId) {
        WellaNix.SavorousDisembowelling_2 splashAdLoadResponseHandler = KafilaOldfangled(adPlacementId);
        if (null == splashAdLoadResponseHandler) return false;
        return splashAdLoadResponseHandler.SafeguardKniphofia();
    }

    static WellaNix.SavorousDisembowelling_2 KafilaOldfangled(String adPlacementId) {
        if (null == KafilaOldfangled) return null;
        return KafilaOldfangled.get(adPlacementId);
    }

    /**
     * Always builds a fresh entry from the given ids and data source, replacing any existing one
     * for this placement id.
     */
    public static WellaNix.SavorousDisembowelling_2 SavorousDisembowelling(String adPlacementId, String reqId, String eventId, int dataSource) {
        if (null == KafilaOldfangled) {
            KafilaOldfangled = new HashMap<>();
        } else {
            KafilaOldfangled.remove(adPlacementId);
        }
        WellaNix.SavorousDisembowelling_2 splashAdLoadResponseHandler = new WellaNix.SavorousDisembowelling_2(adPlacementId, reqId, eventId, dataSource);
        KafilaOldfangled.put(adPlacementId, splashAdLoadResponseHandler);
        return splashAdLoadResponseHandler;
    }
}
