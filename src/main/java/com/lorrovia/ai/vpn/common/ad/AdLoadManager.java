package com.lorrovia.ai.vpn.common.ad;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads the home banners, one shared instance.
 */
public class AdLoadManager {

    public static class SingletonHolder {
        public static final AdLoadManager INSTANCE = new AdLoadManager();
    }

    /**
     * The result reaches the banner's own AdListener.
     */
    public void loadBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
