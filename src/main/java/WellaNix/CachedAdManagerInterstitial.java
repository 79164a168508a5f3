package WellaNix;

import android.text.TextUtils;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

/**
 * Cached copy of a TonsorPunctuationist_2 ad, with its id marked expired and a fixed 24-hour
 * validity cap.
 */
public class CachedAdManagerInterstitial extends TonsorPunctuationist_2 {

    @Override
    public int compareTo(ZalvaRix.AneurinePandy_2 o) {
        // Equals this minus o, so lower values sort first.
        int res = o.AneurinePandy() - this.AneurinePandy();
        return -1 * res;
    }

    public void copyFrom(TonsorPunctuationist_2 adInfo) {
        this.DispensationalismFlack(this.TonsorPunctuationist());
        this.ParterFrieseite(adInfo.SavorousDisembowelling());
        this.PervulgateUnresinous(adInfo.BraidedProofs());
        String adId = adInfo.VealiestReachieve();
        if (!TextUtils.isEmpty(adId)) {
            // "adb_i" becomes "adb_i_expired", and an empty or null id becomes "expired".
            adId = adId.replace("adb_i", "adb_i_expired");
        } else {
            adId = "expired";
        }
        this.BulletedSubjudicially(adId);
        this.SlovenlikePinche(adInfo.JivaranFlywheels);
        this.CounterindicationExtrajudicial(adInfo.TonsorPunctuationist);
        // The cast throws ClassCastException if the held ad is not an AdManagerInterstitialAd.
        this.AppertainmentSemolinas((AdManagerInterstitialAd) adInfo.AneurinePandy);
        this.IdeateTympanoperiotic(adInfo.SafeguardKniphofia());
        this.SysselRecalcitration(adInfo.RecidivistMicrobes());
        this.DispensationalismFlack(adInfo.TonsorPunctuationist());
    }

    @Override
    public boolean ReversionallySuperexceptionally() {
        if (AneurinePandy == null) {
            return false;
        }
        // 86400000 is 24 hours in milliseconds. Above it the copy is invalid.
        if (AneurinePandy() > 86400000) {
            return false;
        }
        return true;
    }
}
