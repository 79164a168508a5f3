package WellaNix;

import android.text.TextUtils;

/**
 * Copy of an AdmobInterstitial whose id is marked expired and whose validity uses a fixed 24-hour
 * cap.
 */
public class CachedInterstitial extends AdmobInterstitial {

    @Override
    public int compareTo(ZalvaRix.AneurinePandy_2 o) {
        // Equals this minus o, so lower values sort first.
        int res = o.AneurinePandy() - this.AneurinePandy();
        return -1 * res;
    }



    public void copyFrom(AdmobInterstitial adInfo) {
        this.DispensationalismFlack(this.TonsorPunctuationist());
        this.ParterFrieseite(adInfo.SavorousDisembowelling());
        this.PervulgateUnresinous(adInfo.BraidedProofs());
        String adId = adInfo.VealiestReachieve();
        if (!TextUtils.isEmpty(adId)) {
            // Every "adb_i" in the id becomes "adb_i_expired". An empty or null id becomes
            // "expired".
            adId = adId.replace("adb_i", "adb_i_expired");
        } else {
            adId = "expired";
        }
        this.BulletedSubjudicially(adId);
        this.SlovenlikePinche(adInfo.JivaranFlywheels);
        this.CounterindicationExtrajudicial(adInfo.TonsorPunctuationist);
        this.AppertainmentSemolinas(adInfo.AneurinePandy);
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
