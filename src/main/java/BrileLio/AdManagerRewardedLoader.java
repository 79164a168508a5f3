/*
 * Loads Ad Manager rewarded ads and passes each one to an AdLoadListener as an AdManagerRewarded.
 * loadAd delegates to the inner Loader. Loader returns early when AdManagerRewardedRegistry
 * reports the unit as loading or ready. Otherwise it resets the unit's state, marks it loading
 * with the current time and starts RewardedAd.load. On success, the callback builds the wrapper
 * from this config's getters and notifies the listener, then records the ad and request id on the
 * state and clears the loading mark. On failure, it clears the mark and passes the error code,
 * message and domain to the listener.
 */
package BrileLio;

import ZaltaLio.AdManagerRewardedRegistry;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.UUID;

/**
 * Same flow as AdmobRewardedLoader, but with AdManagerAdRequest and AdManagerRewardedRegistry
 * state. Results are wrapped in AdManagerRewarded.
 */
public class AdManagerRewardedLoader extends WellaNix.AdConfigBase{
    /**
     * One Loader per config instance; it keeps no fields of its own, so separate loadAd calls
     * share only the registry entries keyed by ad unit id.
     */
    private  Loader loader = new Loader();
    @Override
    public String adUnitId() {
        return adUnitId;
    }

    @Override
    public String placementKey() {
        return placementKey;
    }

    @Override
    public void loadAd(final Context context,final LomaPrecentless.AdLoadListener listener, String from) {

        // The unit id read here is the one string that keys every registry call for this load
        // attempt.
        loader.load(context,from,adUnitId(),listener);
    }

    private void storeAndNotify(final Context context,final String from,RewardedAd rewardedAd,String requestId,final LomaPrecentless.AdLoadListener listener) {
        // A null ad produces no wrapper and no onLoaded call.
        if (rewardedAd == null) return;
        AdManagerRewarded cachedAd = new AdManagerRewarded();
        // Stamps the load time that AdManagerRewarded uses for its expiry check.
        cachedAd.setAd(rewardedAd,adUnitId(),  placementKey(),weight());
        cachedAd.setCacheType(cacheType());
        cachedAd.setRequestId(requestId);
        cachedAd.setConfigId(configId());
        cachedAd.setShowDelayMinutes(showDelayMinutes());

        // Unlike AdmobRewardedLoader, no load report is sent here.
        if (listener!=null){
            // The listener receives the wrapper together with the same placement key and weight
            // that were copied into it above.
            listener.onLoaded(context,cachedAd,placementKey(),weight());
        }

    }


    private class Loader{

        private void load(final Context context,final String from, final String adUnitId, final LomaPrecentless.AdLoadListener listener) {
            // A null or empty unit id ends the call with no listener callback.
            if (TextUtils.isEmpty(adUnitId)) return;
            try {



                // In-flight status is checked before readiness; a hit on either check returns
                // early without telling the listener.
                if (AdManagerRewardedRegistry.isLoading(adUnitId)) {
                    //先判断缓存
                    new StringBuilder()
                            .append("admob reward is loading==")
                            .append(placementKey())
                            .append(" ;;")
                            .append(adUnitId);
                    return;
                }
                if (AdManagerRewardedRegistry.isReady(adUnitId)) {
                    //先判断缓存
                    new StringBuilder()
                            .append("admob reward is loaded==")
                            .append(placementKey())
                            .append(" ;;")
                            .append(adUnitId);
                    return;
                }
                // A fresh id for each attempt; the callbacks capture it and store it on both the
                // wrapper and the state, tying each loaded ad to its request.
                final String requestId = UUID.randomUUID().toString();
                // The callback captures the state object returned here, so results are written to
                // that object.
                final AdManagerRewardedLoadState state = AdManagerRewardedRegistry.resetState(context, adUnitId);
                // The start time is stamped so the loading mark can be timed;
                // updateState(adUnitId, false, 0) in either callback clears it.
                AdManagerRewardedRegistry.updateState(adUnitId,true,System.currentTimeMillis());

                RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        new StringBuilder()
                                .append("admob loaded successful ==")
                                .append(placementKey())
                                .append(" ;;")
                                .append(adUnitId);

                        // The listener is notified before setAd, setRequestId and the loading
                        // reset below run.
                        storeAndNotify(context,from,rewardedAd,requestId,listener);


                        state.setAd(rewardedAd);

                        state.setRequestId(requestId);
                        AdManagerRewardedRegistry.updateState(adUnitId,false,0);

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        new StringBuilder()
                                .append("admob loaded failed ==")
                                .append(placementKey())
                                .append(" ;;")
                                .append(adUnitId)
                                .append(";;errorCode=")
                                .append(adError.getMessage())
                                .append(";;;;domain==")
                                .append(adError.getDomain());
                        // The mark is cleared before the listener is told, so a retry started from
                        // onLoadFailed sees the cleared mark.
                        AdManagerRewardedRegistry.updateState(adUnitId,false,0);

                        if (listener != null)
                            listener.onLoadFailed(context,placementKey(), adUnitId(),adError.getCode(),adError.getMessage(),adError.getDomain());
                        adError.getCode();
                        PelnoVik.AdSceneEvents.INSTANCE.noFillErrorCode();


                    }
                };


                new StringBuilder()
                        .append("admob start load==")
                        .append(placementKey())
                        .append(" ;;")
                        .append(adUnitId);
                // Uses AdManagerAdRequest, matching the AdManagerRewardedLoadState state type.
                state.load(context, adUnitId, new AdManagerAdRequest.Builder().build(), loadCallback);

            } catch (Exception e) {
                // Errors are printed and swallowed, and the listener gets no failure callback for
                // them.
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }


    }
}
