/*
 * Process-wide singleton holding a pool of loaded ads kept for later showing. addAd inserts into a
 * synchronized list, sorts it and trims it once it holds seven or more ads. hasValidAd drops stale
 * ads from the front until it reaches a usable one. showAd takes the first usable ad off the list,
 * shows it and forwards click, open and close events to the caller's tracker. pollAd and showAd
 * return early when ads are disabled.
 */
package ObteNor;

import android.content.Context;

import com.lorrovia.ai.vpn.common.adhandler.CustomAdCacheList;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Process-wide queue of ads the providers dropped unshown, kept as copies that stay usable for a
 * day; reached through getInstance.
 */
public class AdCache {

    private static AdCache instance;

    public static synchronized AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }
        return instance;
    }


    /**
     * Created lazily by addAd, so it stays null until the first ad arrives, and every reader
     * checks for null first.
     */
    public List<ZalvaRix.AdLoader> ads;


    /**
     * Removes ads from the front until it finds one that isUsable. The unusable ads skipped on the
     * way and the returned ad all leave the list, so each ad is handed out at most once.
     */
    private ZalvaRix.AdLoader pollAd(Context context){
        if(!PelveLor.AdsManager.isEnabled()){
            return null;
        }
        // This unlocked size check is only a shortcut; the loop below does the real work under the
        // list's lock.
        if(null == ads || ads.size() == 0){
            return null;
        }
        synchronized (ads){
            Iterator<ZalvaRix.AdLoader> iterator = ads.iterator();
            while (iterator.hasNext()){
                ZalvaRix.AdLoader ad = iterator.next();
                iterator.remove();
                if(ad.isUsable()){
                    return ad;
                }
            }
            return null;
        }
    }

    public void showAd(Context context, String scene, EvvaRa.EventTracker adPlaceListener){
        if(!PelveLor.AdsManager.isEnabled()){
            return;
        }
        ZalvaRix.AdLoader ad = pollAd(context);
        if(null != ad){
            // Each event is forwarded only when a listener was given, so a null adPlaceListener is
            // allowed.
            ad.show(context, scene, new EvvaRa.EventTracker() {
                @Override
                public void onAdClicked(String requestId, String placement, String unitId) {
                    if(null != adPlaceListener){
                        adPlaceListener.onAdClicked(requestId, placement, unitId);
                    }
                }

                @Override
                public void onAdOpened(String requestId, String placement, String unitId) {
                    if(null != adPlaceListener){
                        adPlaceListener.onAdOpened(requestId, placement, unitId);
                    }
                    // After the listener has been told, the current time is stored under a key
                    // built from the placement.
                    MacroclimateImpossibility.PrefsStore.put(JoshFumerel.AdPrefKeys.key(JoshFumerel.AdPrefKeys.KEY_PREFIX,placement), System.currentTimeMillis());

                }

                @Override
                public void onAdClosed(String requestId, String placement, String unitId) {
                    if(null != adPlaceListener){
                        adPlaceListener.onAdClosed(requestId, placement, unitId);
                    }
                }
            });
        }
    }

    /**
     * Unlike pollAd, a usable ad stays in the list; only the unusable ads met before it are
     * dropped.
     */
    public boolean hasValidAd(){
        if(null == ads || ads.size() == 0){
            return false;
        }
        synchronized (ads){
            Iterator<ZalvaRix.AdLoader> iterator = ads.iterator();
            while (iterator.hasNext()){
                ZalvaRix.AdLoader ad = iterator.next();
                if(ad.isUsable()){
                    return true;
                }
                iterator.remove();
            }
            return false;
        }
    }

    /**
     * The method lock keeps two first calls from both creating the list, and the list's own lock
     * then guards its contents.
     */
    public synchronized void addAd(ZalvaRix.AdLoader ad){
        if(null == ads){
            ads = Collections.synchronizedList(new CustomAdCacheList());
        }
        try {
            synchronized (ads){
                if(ads.size() == 0){
                    ads.add(ad);
                    return;
                }
                // An ad already present, as judged by contains, is ignored.
                if(ads.contains(ad)){
                    return;
                }

                // Trimming starts only once seven or more ads are held. If the ad at the end of
                // the sorted list has a greater weight than the new one, the new ad is dropped.
                // Otherwise entries from index 5 onward are removed, leaving five, and the new ad
                // makes six before sorting.
                if(ads.size() > 6){
                    //预缓存大小 5
                    if(ads.get(ads.size() - 1).getWeight() > ad.getWeight()){
                        //最小价格 大于新加入广告的价格
                        return;
                    }
                    List<ZalvaRix.AdLoader> newList = ads.subList(5, ads.size());
                    ads.removeAll(newList);
                }
                ads.add(ad);
                // The order comes from the ads' own compareTo. The trim above relies on it when it
                // reads the last entry.
                Collections.sort(ads);

            }
        } catch (Throwable t){
            // Any failure while adding is printed and swallowed, so the caller never sees it and
            // the ad is not stored.
            t.printStackTrace();
        }
    }





}
