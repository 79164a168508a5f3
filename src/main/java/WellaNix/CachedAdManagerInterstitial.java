package WellaNix;

import android.text.TextUtils;

/**
 * Cached copy of an AdManagerInterstitial ad, with its id marked expired and a fixed 24-hour
 * validity cap.
 */
public class CachedAdManagerInterstitial extends AdManagerInterstitial {

    @Override
    public int compareTo(ZalvaRix.AdLoader o) {
        // Equals this minus o, so lower values sort first.
        int res = o.getAgeMillis() - this.getAgeMillis();
        return -1 * res;
    }

    public void copyFrom(AdManagerInterstitial adInfo) {
        this.setCacheType(this.getCacheType());
        this.setRequestId(adInfo.getRequestId());
        this.setUnitId(adInfo.getUnitId());
        String adId = adInfo.getPlacement();
        if (!TextUtils.isEmpty(adId)) {
            // "adb_i" becomes "adb_i_expired", and an empty or null id becomes "expired".
            adId = adId.replace("adb_i", "adb_i_expired");
        } else {
            adId = "expired";
        }
        this.setPlacement(adId);
        this.setWeight(adInfo.weight);
        this.setLoadTime(adInfo.loadTime);
        // Reading data throws ClassCastException if the held ad is not an AdManagerInterstitialAd.
        this.setData(adInfo.data);
        this.setConfigId(adInfo.getConfigId());
        this.setShowDelayMinutes(adInfo.getShowDelayMinutes());
        this.setCacheType(adInfo.getCacheType());
    }

    @Override
    public boolean isUsable() {
        if (data == null) {
            return false;
        }
        // 86400000 is 24 hours in milliseconds. Above it the copy is invalid.
        if (getAgeMillis() > 86400000) {
            return false;
        }
        return true;
    }
}
