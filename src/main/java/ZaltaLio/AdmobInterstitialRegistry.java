package ZaltaLio;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of AdmobInterstitialLoader entries keyed by placement id. The public map stays null
 * until the first resetLoader call.
 */
public class AdmobInterstitialRegistry {
    public static Map<String, WellaNix.AdmobInterstitialLoader> loaders = null;

    /**
     * Removes the entry only when its getRequestId() is null or equals openId, so a
     * mismatched id leaves the entry alone.
     */
    public static void releaseLoader(String adPlacementId, String openId) {
        if (null == loaders) return;
        if (!loaders.containsKey(adPlacementId)) return;
        WellaNix.AdmobInterstitialLoader loader = loaders.get(adPlacementId);
        if (null == loader.getRequestId()) {
            loaders.remove(adPlacementId);
        } else if (loader.getRequestId().equals(openId)) {
            loaders.remove(adPlacementId);
        }
    }

    /**
     * Unknown or unregistered ids report false.
     */
    public static boolean isReady(String adPlacementId) {
        WellaNix.AdmobInterstitialLoader loader = getLoader(adPlacementId);
        if (null == loader) return false;
        return loader.hasAd();
    }

    public static boolean isLoading(String adPlacementId) {
        WellaNix.AdmobInterstitialLoader loader = getLoader(adPlacementId);
        if (null == loader) return false;
        return loader.isRecent();
    }

    static WellaNix.AdmobInterstitialLoader getLoader(String adPlacementId) {
        if (null == loaders) return null;
        return loaders.get(adPlacementId);
    }

    /**
     * Always builds a fresh entry from the given ids and weight, replacing any existing one
     * for this placement id.
     */
    public static WellaNix.AdmobInterstitialLoader resetLoader(String adPlacementId, String placementKey, String requestId, int weight) {
        if (null == loaders) {
            loaders = new HashMap<>();
        } else {
            loaders.remove(adPlacementId);
        }
        WellaNix.AdmobInterstitialLoader loader = new WellaNix.AdmobInterstitialLoader(adPlacementId, placementKey, requestId, weight);
        loaders.put(adPlacementId, loader);
        return loader;
    }
}
