package ObteNor;

import android.content.Context;
import android.os.Handler;

import com.lorrovia.ai.vpn.common.adhandler.CustomAdCacheList;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps loaded entries in the inherited loadedAds list and starts loads for every entry of
 * adapters.
 */
public abstract class InterstitialAdProvider<T extends ZalvaRix.AdLoader> extends AdProviderBase<T> implements LomaPrecentless.AdLoadListener {
    Handler handler;

    public LomaPrecentless.AdRequestListener requestListener;

    public InterstitialAdProvider(int adType) {
        super(adType);
        this.handler = com.lorrovia.ai.vpn.common.utils.MainHandler.get();
    }

    /**
     * Copies seven settings from control onto content and returns that same content object.
     * Returns null if either argument is null, so callers must check the result.
     */
    public WellaNix.AdConfigBase applyConfig(WellaNix.AdConfigBase content, ZalvaRix.AdItem control) {
        if (content == null || control == null) {
            return null;
        }
        content.setAdUnitId(control.getUnit());
        content.setConfigId(control.getId());
        content.setWeight(control.getWeight());
        content.setPlacementKey(control.getName());
        content.setLoadDelaySeconds(control.getLoadDelaySec());
        content.setShowDelayMinutes(control.getShowDelayMin());
        content.setCacheType(control.getCacheType());
        return content;
    }

    /**
     * Does nothing when canLoadAd(context) is false. The start time is stored in
     * lastRequestTime before any load begins.
     */
    public void loadAds(final Context context, final String scene) {
        if (!canLoadAd(context)) {
            return;
        }
        this.lastRequestTime = System.currentTimeMillis();
        // Loops over a copy so that changes to adapters during loading cannot break the
        // iteration.
        for (final WellaNix.AdConfigBase content : new CopyOnWriteArrayList<>(this.adapters)) {
            // A delay of 0 loads at once and a positive delay loads later. A negative delay is
            // never loaded.
            if (content.loadDelayMillis() == 0) {
                new StringBuilder("DiscourageManager start loadAd ").append(content.placementKey()).append(";;unitId==").append(content.adUnitId());
                content.setCallback(this.requestListener);
                content.startLoad(context, this, scene);
            } else if (content.loadDelayMillis() > 0) {
                // Handler delays are in milliseconds. The runnable keeps context and scene until
                // it runs.
                this.handler.postDelayed(new Runnable() {
                    public void run() {
                        new StringBuilder("DiscourageManager start loadAd with delay").append(content.loadDelayMillis()).append(";;").append(content.placementKey()).append(";;u").append(content.adUnitId());
                        content.setCallback(InterstitialAdProvider.this.requestListener);
                        content.startLoad(context, InterstitialAdProvider.this, scene);
                    }
                }, content.loadDelayMillis());
            }
        }
    }

    /**
     * Shows one entry taken from the cache. If no usable entry exists, nothing happens and the
     * listener is never called. The listener may be null.
     */
    public void showAd(Context context, String scene, final EvvaRa.EventTracker listener) {
        if (!PelveLor.AdsManager.isEnabled()) {
            return;
        }
        T ad = takeAd(context);
        if (ad != null) {
            ad.show(context, scene, new EvvaRa.EventTracker() {
                public void onAdClosed(String requestId, String placement, String unitId) {
                    if (listener != null) {
                        listener.onAdClosed(requestId, placement, unitId);
                    }
                }

                public void onAdOpened(String requestId, String placement, String unitId) {
                    if (listener != null) {
                        listener.onAdOpened(requestId, placement, unitId);
                    }
                    // Besides forwarding, this callback records the current time under a key built
                    // from placement.
                    MacroclimateImpossibility.PrefsStore.put(JoshFumerel.AdPrefKeys.key(JoshFumerel.AdPrefKeys.KEY_PREFIX, placement), System.currentTimeMillis());
                }

                public void onAdClicked(String requestId, String placement, String unitId) {
                    if (listener != null) {
                        listener.onAdClicked(requestId, placement, unitId);
                    }
                }
            });
        }
    }

    /**
     * Drains the cache from the front until it finds the first entry passing
     * isUsable. Failing entries are dropped. The matching entry is also
     * removed, and every removed entry gets onRemovedFromCache(true). Returns null when the gate is
     * off, the cache is null or empty, or nothing passes. In that last case the cache is left
     * empty.
     */
    public T takeAd(Context context) {
        T t = null;
        if (!PelveLor.AdsManager.isEnabled()) {
            return null;
        }
        if (this.loadedAds == null || this.loadedAds.size() == 0) {
            return null;
        }
        // A synchronizedList must be locked by hand while iterating.
        synchronized (this.loadedAds) {
            Iterator it = this.loadedAds.iterator();
            while (it.hasNext()) {
                T t2 = (T) it.next();
                if (t2.isUsable()) {
                    t2.onRemovedFromCache(true);
                    it.remove();
                    t = t2;
                    break;
                } else {
                    t2.onRemovedFromCache(true);
                    it.remove();
                }
            }
        }
        return t;
    }

    /**
     * Creates the cache on first use and skips an entry already present (by equals).
     * dispatchLoaded still runs for duplicates.
     */
    public void onLoaded(Context context, ZalvaRix.AdLoader ad, String placement, int weight) {
        if (this.loadedAds == null) {
            this.loadedAds = Collections.synchronizedList(new CustomAdCacheList());
        }
        if (!this.loadedAds.contains(ad)) {
            this.loadedAds.add(ad);
        }
        dispatchLoaded(context, ad, placement, weight);
    }

    public void onLoadFailed(Context context, String placement, String unitId, int errCode, String errMsg, String domain) {
        dispatchEvent(context, placement, unitId, errCode, errMsg, domain);
    }
}
