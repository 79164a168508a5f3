/*
 * Tracks one interstitial request: its request id, the ad once it is set, and a loading flag
 * stamped with a start time. The flag counts only for ten seconds after that stamp, so a stale
 * flag stops reading as loading. load only forwards to the Ad Manager interstitial loader.
 */
package WellaNix;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdHolder {
    private String requestId;
    private InterstitialAd ad;
    private boolean loading = false;
    private long loadStartTime = 0;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Loading only within 10 seconds of loadStartTime and only while loading is true. With
     * loadStartTime still 0, the age check fails at once.
     */
    public boolean isLoading() {
        if (System.currentTimeMillis() - loadStartTime > 10 * 1000) {
            return false;
        }
        return loading;
    }

    public void load(Context context, String adUnitId, AdManagerAdRequest request,
                     AdManagerInterstitialAdLoadCallback callback) {
        AdManagerInterstitialAd.load(context, adUnitId, request, callback);
    }

    public void setAd(InterstitialAd ad) {
        this.ad = ad;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean hasAd() {
        return ad != null;
    }

    /**
     * Set both together. For example, setLoading(true, now) makes isLoading true until now plus
     * 10000 ms, and setLoading(false, x) makes it false at once.
     */
    public void setLoading(boolean loading, long loadStartTime) {
        this.loading = loading;
        this.loadStartTime = loadStartTime;
    }
}
