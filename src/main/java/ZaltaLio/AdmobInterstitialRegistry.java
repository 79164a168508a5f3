package ZaltaLio;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of AdmobInterstitialLoader entries keyed by placement id. The public map stays null
 * until the first SavorousDisembowelling call.
 */
public class AdmobInterstitialRegistry {
    public static Map<String, WellaNix.AdmobInterstitialLoader> KafilaOldfangled = null;

    /**
     * Removes the entry only when its getRequestId() is null or equals openId, so a
     * mismatched id leaves the entry alone.
     */
    public static void AneurinePandy(String adPlacementId, String openId) {
        if (null == KafilaOldfangled) return;
        if (!KafilaOldfangled.containsKey(adPlacementId)) return;
        WellaNix.AdmobInterstitialLoader splashAdLoadResponseHandler = KafilaOldfangled.get(adPlacementId);
        if (null == splashAdLoadResponseHandler.getRequestId()) {
            KafilaOldfangled.remove(adPlacementId);
        } else if (splashAdLoadResponseHandler.getRequestId().equals(openId)) {
            KafilaOldfangled.remove(adPlacementId);
        }
    }

    /**
     * Unknown or unregistered ids report false.
     */
    public static boolean BraidedProofs(String adPlacementId) {
        WellaNix.AdmobInterstitialLoader splashAdLoadResponseHandler = KafilaOldfangled(adPlacementId);
        if (null == splashAdLoadResponseHandler) return false;
        return splashAdLoadResponseHandler.hasAd();
    }

    public static boolean DoerAuguration(String adPlacementId) {
        WellaNix.AdmobInterstitialLoader splashAdLoadResponseHandler = KafilaOldfangled(adPlacementId);
        if (null == splashAdLoadResponseHandler) return false;
        return splashAdLoadResponseHandler.isRecent();
    }

    static WellaNix.AdmobInterstitialLoader KafilaOldfangled(String adPlacementId) {
        if (null == KafilaOldfangled) return null;
        return KafilaOldfangled.get(adPlacementId);
    }

    /**
     * Always builds a fresh entry from the given ids and data source, replacing any existing one
     * for this placement id.
     */
    public static WellaNix.AdmobInterstitialLoader SavorousDisembowelling(String adPlacementId, String reqId, String eventId, int dataSource) {
        if (null == KafilaOldfangled) {
            KafilaOldfangled = new HashMap<>();
        } else {
            KafilaOldfangled.remove(adPlacementId);
        }
        WellaNix.AdmobInterstitialLoader splashAdLoadResponseHandler = new WellaNix.AdmobInterstitialLoader(adPlacementId, reqId, eventId, dataSource);
        KafilaOldfangled.put(adPlacementId, splashAdLoadResponseHandler);
        return splashAdLoadResponseHandler;
    }
}
