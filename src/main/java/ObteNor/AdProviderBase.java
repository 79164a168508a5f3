/*
 * Shared base for ad providers of one ad type. The constructor builds platform adapters from that
 * type's config list through the subclass's createAdapter. canLoadAd gates new requests on ads
 * being enabled, adapters existing, 500 ms since lastRequestTime and a cache limit. The loaded-ad
 * list is pruned of unusable ads whenever it is inspected. Load results reach the registered
 * listeners through dispatchLoaded and dispatchEvent.
 */
package ObteNor;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AdProviderBase <T extends ZalvaRix.AdLoader> {

    /**
     * Each method here treats null and empty alike and locks the list while iterating.
     */
    public List<ZalvaRix.AdLoader> loadedAds;
    /**
     * Created lazily by addListener as a synchronized list without duplicates.
     */
    public List<LomaPrecentless.AdLoadListener> listeners;

    List<WellaNix.AdConfigBase> adapters;
    /**
     * Compared with the current time in canLoadAd; no method in this class sets it.
     */
    long lastRequestTime;

    /**
     * Chooses which config list getAds returns when initAdapters runs.
     */
    private int adType;

    AdProviderBase(int adType){
        this.adType = adType;
        initAdapters();
    }


    /**
     * Also purges ads that fail the validity check, calling onRemovedFromCache(false) on each before
     * removal. Only ads whose getCacheType() is 100001 count toward the limit.
     */
    private boolean isCacheFull(Context context){
        //超出缓存数量
        if(loadedAds == null || loadedAds.size() == 0){
            return false;
        }
        synchronized (loadedAds){
            Iterator<ZalvaRix.AdLoader> iterator = loadedAds.iterator();
            int totalLoadedAdCount = 0;

            while (iterator.hasNext()){
                ZalvaRix.AdLoader ad = iterator.next();
                if(!ad.isUsable()){
                    ad.onRemovedFromCache(false);
                    iterator.remove();
                } else if (ad.getCacheType() == 100001){
                    ++totalLoadedAdCount;
                }
            }
            // For example, with a max cache count of 3, three usable ads of cache type 100001 make
            // the cache full no matter how many usable ads of other types it holds.
            return totalLoadedAdCount >= this.getCacheSize();

        }
    }

    public int getCacheSize() {
        // Read from the current config on every call, so a changed limit applies at the next
        // check.
        return AdConfigManager.getInstance().getConfig().getAdMaxCacheCount();
    }

    void dispatchEvent(Context context, String placement, String unitId, int errCode, String errMsg, String domain) {
        if (null == listeners) {
            return;
        }
        // The loop runs over a copy, so a listener can add or remove listeners while being
        // notified without disturbing the iteration.
        for (LomaPrecentless.AdLoadListener adStatusListener : new CopyOnWriteArrayList<>(listeners)) {
            adStatusListener.onLoadFailed(context, placement, unitId, errCode, errMsg, domain);
        }
    }

    public List<ZalvaRix.AdItem> getAds(int adType) {
        // Maps each known ad type code to its config list. Any other code gives null, which
        // initAdapters treats like an empty list.
        switch (adType){
            case 100000: return AdConfigManager.getInstance().getConfig().getCommonInterstitialAdCloud();
            case 110000: return AdConfigManager.getInstance().getConfig().getExtraRewardAdCloud();
            case 140000: return AdConfigManager.getInstance().getConfig().getCommonNativeAdCloud();
            case 150000: return AdConfigManager.getInstance().getConfig().getExtraNativeAdCloud();
            case 200000: return AdConfigManager.getInstance().getConfig().getExtraInterstitialAdCloud();
            case 300000: return AdConfigManager.getInstance().getConfig().getCommonRewardAdCloud();
            case 400000: return AdConfigManager.getInstance().getConfig().getFullNativeAdCloud();
            case 700000: return AdConfigManager.getInstance().getConfig().getRewardInterstitialAdCloud();
            default: return null;
        }

    }


    public abstract WellaNix.AdConfigBase createAdapter(ZalvaRix.AdItem adConfig);

    /**
     * onRemovedFromCache(report) runs whenever the list is non-empty, even if the ad is not in it.
     */
    public void removeAd(Context context, ZalvaRix.AdLoader ad, boolean report){
        if(loadedAds == null || loadedAds.size() == 0){
            return;
        }
        synchronized (loadedAds){
            if(loadedAds.size() > 0){
                ad.onRemovedFromCache(report);
                loadedAds.remove(ad);
            }
        }
    }

    public void addListener(LomaPrecentless.AdLoadListener adStatusListener) {
        if(listeners == null){
            listeners = Collections.synchronizedList(new ArrayList<LomaPrecentless.AdLoadListener>());
        }
        synchronized (listeners){
            // A listener already present is not added again, so it hears each event once.
            if(listeners.contains(adStatusListener)){
                return;
            }
            listeners.add(adStatusListener);
        }
    }

    public boolean hasReadyAd() {
        if(loadedAds == null || loadedAds.size() == 0){
            return false;
        }
        synchronized (loadedAds){
            Iterator<ZalvaRix.AdLoader> iterator = loadedAds.iterator();

            // Walks from the front, dropping each unusable ad after calling
            // onRemovedFromCache(false), and returns true at the first usable ad, which stays in
            // the list.
            while (iterator.hasNext()){
                ZalvaRix.AdLoader ad = iterator.next();
                if(!ad.isUsable()){
                    ad.onRemovedFromCache(false);
                    iterator.remove();
                    continue;
                }
                return true;
            }
            return false;
        }

    }

    void dispatchLoaded(Context context, ZalvaRix.AdLoader ad, String placement, int weight) {
        if (null == listeners) {
            return;
        }
        for (LomaPrecentless.AdLoadListener callback : new CopyOnWriteArrayList<>(listeners)) {
            callback.onLoaded(context, ad, placement, weight);
        }
    }

    public void initAdapters() {
        if (!PelveLor.AdsManager.isEnabled()) {
            return;
        }
        // A non-empty list means adapters were already built and is kept. An empty one, for
        // example after a config with no items, is rebuilt on the next call.
        if (null != adapters && adapters.size() != 0) {
            return;
        }
        // The list is created before the config is read, so with ads enabled adapters is non-null
        // afterwards even when the config is missing.
        adapters = new CopyOnWriteArrayList<>();
        List<ZalvaRix.AdItem> configList = getAds(adType);

        if(null == configList || configList.size() == 0){
            return;
        }

        for (ZalvaRix.AdItem adConfig : configList) {
            WellaNix.AdConfigBase platform = createAdapter(adConfig);
            // Null results from createAdapter are skipped, as are adapters already in the list by
            // equals.
            if (null != platform && !adapters.contains(platform)) {
                adapters.add(platform);
            }
        }
    }

    public boolean canLoadAd(Context context){
        if(!PelveLor.AdsManager.isEnabled()){
            StringBuilder buffer = new StringBuilder();
            buffer.append(getClass().getName()).append(" oadAd not Available with YoadxLibSdk.isAdAvailable is false");
            return false;
        }

        // An empty adapter list gets another build attempt here, so a config that arrived after
        // construction is picked up.
        if(null == adapters || adapters.size() == 0){
            initAdapters();
        }

        if(null == adapters) {
            StringBuilder buffer = new StringBuilder();
            buffer.append(getClass().getName()).append(" oadAd not Available with AdPlatformList is null");
            return false;
        }
        // Requests within 500 ms of lastRequestTime are refused; while lastRequestTime is still 0
        // this never blocks.
        if(System.currentTimeMillis() - lastRequestTime < 500){
            StringBuilder buffer = new StringBuilder();
            buffer.append(getClass().getName()).append(" loadAd not Available with request ad frequently");
            return false;
        }
        // Checked last, and isCacheFull also prunes unusable ads from loadedAds as a side effect.
        if(isCacheFull(context)){
            StringBuilder buffer = new StringBuilder();
            buffer.append(getClass().getName()).append(" oadAd not Available isOutCacheSize");
            return false;
        }
        return true;
    }

}
