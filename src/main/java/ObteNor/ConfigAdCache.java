/*
 * Supplies ad lists and loader objects to the inherited interstitial provider logic under ad type
 * 900000, taking every list from AdConfigManager's current config.
 */
package ObteNor;

import android.content.Context;

import java.util.List;

/**
 * Lazily created singleton with ad type 900000. The synchronized getInstance creates it once
 * across threads.
 */
public class ConfigAdCache extends InterstitialAdProvider {
    private ConfigAdCache() {
        super(900000);

    }

    private static ConfigAdCache instance;

    public synchronized static ConfigAdCache getInstance() {
        if(instance == null){
            instance = new ConfigAdCache();
        }
        return instance;
    }

    @Override
    public void loadAds(Context context, String scene) {
        super.loadAds(context, scene);
    }

    @Override
    public List<ZalvaRix.AdItem> getAds(int adType) {
        if (AdConfigManager.getInstance().getConfig() == null) {
            return null;
        }

        // Group codes 100000, 200000, 300000, 400000 and 700000 map to the config's lists; any
        // other code, including this provider's own 900000, returns null.
        switch (adType) {
            case 100000:
                return AdConfigManager.getInstance().getConfig().getCommonInterstitialAdCloud();
            case 200000:
                return AdConfigManager.getInstance().getConfig().getExtraInterstitialAdCloud();
            case 300000:
                return AdConfigManager.getInstance().getConfig().getCommonRewardAdCloud();
            case 400000:
                return AdConfigManager.getInstance().getConfig().getFullNativeAdCloud();
            case 700000:
                return AdConfigManager.getInstance().getConfig().getRewardInterstitialAdCloud();
        }
        return null;
    }

    @Override
    public WellaNix.AdConfigBase createAdapter(ZalvaRix.AdItem cloudAdValue) {
        // Only item id 900001 gets a SecondaryAdLoader, set up from the item through applyConfig;
        // any other id yields null.
        switch (cloudAdValue.getId()) {
            case 900001:
                return applyConfig(new WellaNix.SecondaryAdLoader(), cloudAdValue);
        }
        return null;
    }
}
