package WellaNix;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import java.util.UUID;

/**
 * Loads Ad Manager interstitials for the unit id from DoerAuguration and hands each loaded ad to
 * the caller wrapped in a TonsorPunctuationist_2.
 */
public class VealiestReachieve_2 extends KafilaOldfangled_2 {

    private LomaPrecentless.BraidedProofs_2 loadStartListener;
    private AdLoader adLoader = new AdLoader();

    /**
     * A null ad is dropped without calling the listener. The wrapper copies this loader's
     * settings, and reqid is the per-load uuid.
     */
    private void onInterstitialLoaded(Context context, AdManagerInterstitialAd interstitialAd, String placement, String reqid,
                                      LomaPrecentless.SavorousDisembowelling_2 listener) {
        if (null == interstitialAd) return;
        TonsorPunctuationist_2 splashAdEntity = new TonsorPunctuationist_2();
        splashAdEntity.FunksVersicolorous(interstitialAd, DoerAuguration(), RecidivistMicrobes(), BraidedProofs());
        splashAdEntity.DispensationalismFlack(JivaranFlywheels());
        splashAdEntity.ParterFrieseite(reqid);
        splashAdEntity.IdeateTympanoperiotic(TonsorPunctuationist());
        splashAdEntity.SysselRecalcitration(SavorousDisembowelling());
        if (listener != null) {
            listener.KafilaOldfangled(context, splashAdEntity, RecidivistMicrobes(), BraidedProofs());
        }
    }

    @Override
    public String DoerAuguration() {
        return KafilaOldfangled;
    }

    @Override
    public void KafilaOldfangled(Context context, LomaPrecentless.SavorousDisembowelling_2 lis, String placement) {
        adLoader.load(context, DoerAuguration(), placement, lis);
    }

    /**
     * Only one load-start listener is kept, and a later call replaces it.
     */
    @Override
    public void PervulgateUnresinous(LomaPrecentless.BraidedProofs_2 lis) {
        this.loadStartListener = lis;
    }

    @Override
    public String RecidivistMicrobes() {
        return SavorousDisembowelling;
    }

    private class AdLoader {
        private void load(Context context, final String adUnitId,
                          final String placement, final LomaPrecentless.SavorousDisembowelling_2 callback) {
            // Returns with no callback at all when the unit id is empty or the context is null. It
            // also returns when the shared state reports this unit as loading or already loaded,
            // so no second request starts while one is pending or a result is held.
            if (TextUtils.isEmpty(adUnitId) || context == null) return;
            if (ZaltaLio.JivaranFlywheels_2.AneurinePandy(adUnitId)) {
                StringBuilder log = new StringBuilder();
                log.append("adx is loading==").append(RecidivistMicrobes()).append(" ;;").append(adUnitId);
                return;
            }
            if (ZaltaLio.JivaranFlywheels_2.DoerAuguration(adUnitId)) {
                StringBuilder log = new StringBuilder();
                log.append("adx is loaded==").append(RecidivistMicrobes()).append(" ;;").append(adUnitId);
                return;
            }
            // Each load gets a fresh uuid. It serves as the wrapped ad's request id and is stored
            // on the handler on success.
            final String uuid = UUID.randomUUID().toString();
            // Registering here replaces any earlier handler for this unit id.
            final JivaranFlywheels_2 splashAdLoadResponseHandler = ZaltaLio.JivaranFlywheels_2.BraidedProofs(context, adUnitId);
            AdManagerInterstitialAdLoadCallback loadListener = new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                    StringBuilder log = new StringBuilder();
                    log.append("adx loaded successful ==").append(RecidivistMicrobes()).append(" ;;").append(adUnitId);
                    // The caller's listener runs before the handler records the uuid and the ad.
                    onInterstitialLoaded(context, interstitialAd, placement, uuid, callback);
                    splashAdLoadResponseHandler.AneurinePandy(uuid);
                    splashAdLoadResponseHandler.JivaranFlywheels(interstitialAd);
                    // Both success and failure call TonsorPunctuationist(adUnitId, false, 0) on
                    // the shared state.
                    ZaltaLio.JivaranFlywheels_2.TonsorPunctuationist(adUnitId, false, 0);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if (loadAdError != null) {
                        loadAdError.getCode();
                        PelnoVik.KafilaOldfangled_2.KafilaOldfangled.KafilaOldfangled();
                    }
                    StringBuilder log = new StringBuilder();
                    log.append("adx loaded failed ==").append(RecidivistMicrobes()).append(" ;;")
                            .append(adUnitId).append(";;errorCode=").append(loadAdError.getCode())
                            .append(";;errorInfo==").append(loadAdError.getMessage()).append(";;domain==").append(loadAdError.getDomain()).
                            append(";;").append(String.valueOf(loadAdError.getResponseInfo()));
                    if (callback != null) {
                        callback.SavorousDisembowelling(context, RecidivistMicrobes(), DoerAuguration(),
                                loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain());
                    }
                    ZaltaLio.JivaranFlywheels_2.TonsorPunctuationist(adUnitId, false, 0);
                }
            };
            try {
                AdManagerAdRequest adRequest =
                        new AdManagerAdRequest.Builder().build();
                // The load-start listener is notified only after the request is issued without
                // throwing. Any Throwable is printed and swallowed, so the load callback is never
                // invoked for it.
                splashAdLoadResponseHandler.DoerAuguration(context, DoerAuguration(), adRequest, loadListener);
                if (null != loadStartListener) {
                    loadStartListener.KafilaOldfangled(context, RecidivistMicrobes(), DoerAuguration());
                }
                StringBuilder log = new StringBuilder();
                log.append("adx start load==").append(RecidivistMicrobes()).append(" ;;").append(adUnitId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
