package WellaNix;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdHolder {
    private String adUnitId;
    private InterstitialAd ad;
    private boolean loaded = false;
    private long loadedAt = 0;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fresh only within 10 seconds of loadedAt and only while loaded is true. With loadedAt still
     * 0, the age check fails at once.
     */
    public boolean isFresh() {
        if (System.currentTimeMillis() - loadedAt > 10 * 1000) {
            return false;
        }
        return loaded;
    }

    public void loadAd(Context context, String adUnitId, AdManagerAdRequest request,
                       AdManagerInterstitialAdLoadCallback callback) {
        // Loads through Ad Manager. The result goes only to the callback and is not stored here.
        AdManagerInterstitialAd.load(context, adUnitId, request, callback);
    }

    public void setAd(InterstitialAd ad) {
        this.ad = ad;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean hasAd() {
        return ad != null;
    }

    public void setLoaded(boolean loaded, long loadedAt) {
        this.loaded = loaded;
        this.loadedAt = loadedAt;
    }
}
