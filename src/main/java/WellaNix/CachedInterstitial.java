/*
 * Cached copy of an AdmobInterstitial, with its own ordering and validity rules.
 */
package WellaNix;

import android.text.TextUtils;

public class CachedInterstitial extends AdmobInterstitial {

    @Override
    public int compareTo(ZalvaRix.AdLoader o) {
        // Returns this age minus the other's, so younger ads sort first; ages 1000 and 5000 give
        // -4000.
        int res = o.getAgeMillis() - this.getAgeMillis();
        return -1 * res;
    }



    public void copyFrom(AdmobInterstitial adInfo) {
        this.setCacheType(this.getCacheType());
        this.setRequestId(adInfo.getRequestId());
        this.setUnitId(adInfo.getUnitId());
        // "adb_i_home" becomes "adb_i_expired_home", and an empty or null placement becomes
        // "expired".
        String adId = adInfo.getPlacement();
        if (!TextUtils.isEmpty(adId)) {
            adId = adId.replace("adb_i", "adb_i_expired");
        } else {
            adId = "expired";
        }
        this.setPlacement(adId);
        this.setWeight(adInfo.weight);
        this.setLoadTime(adInfo.loadTime);
        this.setData(adInfo.data);
        this.setConfigId(adInfo.getConfigId());
        this.setShowDelayMinutes(adInfo.getShowDelayMinutes());
        this.setCacheType(adInfo.getCacheType());
    }

    @Override
    public boolean isUsable() {
        // Skips the parent's checks, including the config interval; only a held ad and an age of
        // at most 86400000 ms (24 hours) count.
        if (data == null) {
            return false;
        }
        if (getAgeMillis() > 86400000) {
            return false;
        }
        return true;
    }
}
