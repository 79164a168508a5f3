package ObteNor;

import android.content.Context;
import android.os.Handler;

import com.lorrovia.ai.vpn.common.adhandler.CustomAdCacheList;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Cache variant that purges failing entries before each add and allows duplicates.
 */
public class RewardedAdProvider<T extends ZalvaRix.AdLoader> extends AdProviderBase<T> implements LomaPrecentless.AdLoadListener {
    private Handler handler;

    public RewardedAdProvider() {
        // The default ad type is 300000, passed on to the superclass.
        this(300000);
    }

    public RewardedAdProvider(int adType) {
        super(adType);
        this.handler = com.lorrovia.ai.vpn.common.utils.MainHandler.get();
    }

    /**
     * Drops entries failing isUsable and marks them
     * onRemovedFromCache(false). The take path marks them true instead.
     */
    private void removeExpired(Context context) {
        if (this.loadedAds == null) {
            return;
        }
        ZalvaRix.AdLoader ad;
        synchronized (this.loadedAds) {
            Iterator<ZalvaRix.AdLoader> it = this.loadedAds.iterator();
            while (it.hasNext()) {
                ad = it.next();
                if (!ad.isUsable()) {
                    ad.onRemovedFromCache(false);
                    it.remove();
                }
            }
        }
    }

    /**
     * Only type 300001 whose id passes isValidUnitId gets a content object. Every other config
     * yields null. config must not be null.
     */
    @Override
    public WellaNix.AdConfigBase createAdapter(ZalvaRix.AdItem config) {
        WellaNix.AdConfigBase content = null;
        if (config.getId() == 300001 && AnilopyrineUndeducted.AdmobIds.isValidUnitId(config.getUnit())) {
            content = new BrileLio.AdmobRewardedLoader();
        }
        if (content == null) {
            return null;
        }
        content.setAdUnitId(config.getUnit());
        content.setPlacementKey(config.getName());
        content.setConfigId(config.getId());
        content.setWeight(config.getWeight());
        content.setLoadDelaySeconds(config.getLoadDelaySec());
        content.setShowDelayMinutes(config.getShowDelayMin());
        content.setCacheType(config.getCacheType());
        return content;
    }

    public void loadAds(final Context context, final String scene) {
        if (!canLoadAd(context)) {
            return;
        }
        this.lastRequestTime = System.currentTimeMillis();
        for (final WellaNix.AdConfigBase content : new CopyOnWriteArrayList<>(this.adapters)) {
            // Listeners are notified once per source, before each load, including delayed ones.
            // With three sources they hear it three times.
            notifyListeners();
            if (content.loadDelayMillis() == 0) {
                content.startLoad(context, this, scene);
            } else if (content.loadDelayMillis() > 0) {
                this.handler.postDelayed(new Runnable() {
                    public void run() {
                        content.startLoad(context, RewardedAdProvider.this, scene);
                    }
                }, content.loadDelayMillis());
            }
        }
    }

    /**
     * Same drain rule as the base class: failing entries are removed and marked
     * onRemovedFromCache(true). The first passing entry is removed and returned. Otherwise returns
     * null.
     */
    public ZalvaRix.AdLoader takeAd(Context context) {
        ZalvaRix.AdLoader t = null;
        if (!PelveLor.AdsManager.isEnabled()) {
            return null;
        }
        if (this.loadedAds == null || this.loadedAds.size() == 0) {
            return null;
        }
        Iterator<ZalvaRix.AdLoader> it = this.loadedAds.iterator();
        while (it.hasNext()) {
            ZalvaRix.AdLoader t2 = it.next();
            if (t2.isUsable()) {
                t2.onRemovedFromCache(true);
                it.remove();
                return t2;
            }
            t2.onRemovedFromCache(true);
            it.remove();
        }
        return t;
    }

    /**
     * Only listeners that implement AdLoadStartListener are called. A copy is iterated so listeners
     * may change the list.
     */
    void notifyListeners() {
        if (this.listeners == null) {
            return;
        }
        for (LomaPrecentless.AdLoadListener iAdListener : new CopyOnWriteArrayList<>(this.listeners)) {
            if (iAdListener instanceof LomaPrecentless.AdLoadStartListener) {
                ((LomaPrecentless.AdLoadStartListener) iAdListener).onLoadStart();
            }
        }
    }

    /**
     * removeAd runs with true before load. If no entry is available, neither runs
     * and the listener hears nothing.
     */
    public void showAd(Context context, String scene, final EvvaRa.EventTracker listener) {
        if (!PelveLor.AdsManager.isEnabled()) {
            return;
        }
        ZalvaRix.AdLoader ad = takeAd(context);
        if (ad != null) {
            removeAd(context, ad, true);
            ad.show(context, scene, new LomaPrecentless.RewardedAdListener() {
                public void onAdClicked(String requestId, String placement, String unitId) {
                    if (listener != null) {
                        listener.onAdClicked(requestId, placement, unitId);
                    }
                }

                public void onAdClosed(String requestId, String placement, String unitId) {
                    if (listener != null) {
                        listener.onAdClosed(requestId, placement, unitId);
                    }
                }

                public void onAdOpened(String requestId, String placement, String unitId) {
                    if (listener != null) {
                        listener.onAdOpened(requestId, placement, unitId);
                    }
                }

                public void onAdShown(String requestId, String placement, String unitId) {
                    // These two callbacks reach the listener only if it implements
                    // RewardedAdListener. Otherwise they are dropped.
                    if (listener instanceof LomaPrecentless.RewardedAdListener) {
                        ((LomaPrecentless.RewardedAdListener) listener).onAdShown(requestId, placement, unitId);
                    }
                }

                public void onRewardEarned(String requestId, String placement, String unitId) {
                    if (listener instanceof LomaPrecentless.RewardedAdListener) {
                        ((LomaPrecentless.RewardedAdListener) listener).onRewardEarned(requestId, placement, unitId);
                    }
                }
            });
        }
    }

    /**
     * Returns true at the first passing entry. As a side effect it removes the failing entries
     * ahead of it, without calling onRemovedFromCache. Entries after the first passing one are not
     * checked.
     */
    @Override
    public boolean hasReadyAd() {
        if (this.loadedAds == null || this.loadedAds.size() == 0) {
            return false;
        }
        Iterator<ZalvaRix.AdLoader> it = this.loadedAds.iterator();
        while (it.hasNext()) {
            if (it.next().isUsable()) {
                return true;
            }
            it.remove();
        }
        return false;
    }

    public void onLoaded(Context context, ZalvaRix.AdLoader ad, String placement, int weight) {
        if (this.loadedAds == null) {
            this.loadedAds = Collections.synchronizedList(new CustomAdCacheList());
        }
        // Purging first means the new entry is never removed by this call.
        removeExpired(context);
        this.loadedAds.add(ad);
        dispatchLoaded(context, ad, placement, weight);
    }

    public void onLoadFailed(Context context, String placement, String unitId, int errCode, String errMsg, String domain) {
        dispatchEvent(context, placement, unitId, errCode, errMsg, domain);
    }
}
