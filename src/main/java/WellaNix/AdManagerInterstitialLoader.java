/*
 * Requests Ad Manager interstitials for one configured unit id, starting no new request while the
 * shared registry reports that unit as loading or already holding an ad. Each load installs a
 * fresh registry state and starts the request through it, and the request listener is told once
 * the request has been issued. On success, the ad is wrapped with this config's placement, weight,
 * cache type, config id and show delay, passed to the caller's listener, and then stored on the
 * state with the load's uuid. On failure, the error code, message and domain go to the caller's
 * listener. Either outcome marks the unit as no longer loading in the registry.
 */
package WellaNix;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import java.util.UUID;

/**
 * Loads Ad Manager interstitials for the unit id from adUnitId() and hands each loaded ad to
 * the caller wrapped in an AdManagerInterstitial.
 */
public class AdManagerInterstitialLoader extends AdConfigBase {

    /**
     * Optional listener set through setCallback, told after each request has been issued.
     */
    private LomaPrecentless.AdRequestListener loadStartListener;
    /**
     * Inner helper that performs the request; loadAd delegates every call to it.
     */
    private AdLoader adLoader = new AdLoader();

    /**
     * A null ad returns early, so the listener is not called; otherwise the wrapper carries this
     * config's values and the given request id.
     */
    private void onInterstitialLoaded(Context context, AdManagerInterstitialAd interstitialAd, String from, String reqid,
                                      LomaPrecentless.AdLoadListener listener) {
        if (null == interstitialAd) return;
        AdManagerInterstitial interstitial = new AdManagerInterstitial();
        interstitial.setAd(interstitialAd, adUnitId(), placementKey(), weight());
        interstitial.setCacheType(cacheType());
        interstitial.setRequestId(reqid);
        interstitial.setConfigId(configId());
        interstitial.setShowDelayMinutes(showDelayMinutes());
        if (listener != null) {
            listener.onLoaded(context, interstitial, placementKey(), weight());
        }
    }

    @Override
    public String adUnitId() {
        return adUnitId;
    }

    @Override
    public void loadAd(Context context, LomaPrecentless.AdLoadListener listener, String from) {
        // The unit id is read through adUnitId() at call time, so the inner loader always requests
        // this config's unit.
        adLoader.load(context, adUnitId(), from, listener);
    }

    @Override
    public void setCallback(LomaPrecentless.AdRequestListener listener) {
        // A later call replaces the earlier listener; passing null turns the notification off.
        this.loadStartListener = listener;
    }

    @Override
    public String placementKey() {
        return placementKey;
    }

    private class AdLoader {
        private void load(Context context, final String adUnitId,
                          final String from, final LomaPrecentless.AdLoadListener callback) {
            // An empty unit id or a null context returns silently, with no listener calls and no
            // registry change.
            if (TextUtils.isEmpty(adUnitId) || context == null) return;
            if (ZaltaLio.AdStateRegistry.isLoading(adUnitId)) {
                StringBuilder log = new StringBuilder();
                log.append("adx is loading==").append(placementKey()).append(" ;;").append(adUnitId);
                return;
            }
            // A unit whose registry state already holds an ad is not requested again, and the
            // listener is not called.
            if (ZaltaLio.AdStateRegistry.isReady(adUnitId)) {
                StringBuilder log = new StringBuilder();
                log.append("adx is loaded==").append(placementKey()).append(" ;;").append(adUnitId);
                return;
            }
            // Each load gets a fresh uuid. It serves as the wrapped ad's request id and is stored
            // on the load state on success.
            final String uuid = UUID.randomUUID().toString();
            // Registering here replaces any earlier load state for this unit id.
            final AdHolder state = ZaltaLio.AdStateRegistry.resetState(context, adUnitId);
            AdManagerInterstitialAdLoadCallback loadListener = new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                    StringBuilder log = new StringBuilder();
                    log.append("adx loaded successful ==").append(placementKey()).append(" ;;").append(adUnitId);
                    // The caller's listener runs before the load state records the uuid and the ad.
                    onInterstitialLoaded(context, interstitialAd, from, uuid, callback);
                    state.setRequestId(uuid);
                    state.setAd(interstitialAd);
                    // Both success and failure call updateState(adUnitId, false, 0) on
                    // the shared state.
                    ZaltaLio.AdStateRegistry.updateState(adUnitId, false, 0);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A no-fill event is recorded only when the error object is present.
                    if (loadAdError != null) {
                        loadAdError.getCode();
                        PelnoVik.AdSceneEvents.INSTANCE.noFillErrorCode();
                    }
                    StringBuilder log = new StringBuilder();
                    log.append("adx loaded failed ==").append(placementKey()).append(" ;;")
                            .append(adUnitId).append(";;errorCode=").append(loadAdError.getCode())
                            .append(";;errorInfo==").append(loadAdError.getMessage()).append(";;domain==").append(loadAdError.getDomain()).
                            append(";;").append(String.valueOf(loadAdError.getResponseInfo()));
                    // The listener gets the error code, message and domain, together with this
                    // config's placement key and unit id.
                    if (callback != null) {
                        callback.onLoadFailed(context, placementKey(), adUnitId(),
                                loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain());
                    }
                    ZaltaLio.AdStateRegistry.updateState(adUnitId, false, 0);
                }
            };
            // If building the request or state.load throws, the error is only printed, and
            // loadStartListener is not told.
            try {
                AdManagerAdRequest adRequest =
                        new AdManagerAdRequest.Builder().build();
                // The state object registered above performs the request, so the load callbacks
                // update that same state.
                state.load(context, adUnitId(), adRequest, loadListener);
                if (null != loadStartListener) {
                    loadStartListener.onAdRequested(context, placementKey(), adUnitId());
                }
                StringBuilder log = new StringBuilder();
                log.append("adx start load==").append(placementKey()).append(" ;;").append(adUnitId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
