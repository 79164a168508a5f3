/*
 * loadAd delegates to the inner Loader, which returns early if the registry reports the unit as
 * ready or loading. Otherwise it creates a request id, resets the state and marks it loading,
 * starts the SDK load and logs the request through PelnoVik.RewardedLoadEvents. On success, the ad
 * is stored, logged and passed to the listener only if the registry still has no ready ad for the
 * unit; the loading mark is cleared either way. On failure, the mark is cleared, the listener is
 * told, and the error is logged as either a no-fill or a general load failure. Every report
 * carries the same request id.
 */
package BrileLio;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.UUID;

/**
 * Loads rewarded ads with a plain AdRequest. Per-unit load state lives in
 * ZaltaLio.AdmobRewardedRegistry, and results are wrapped in AdmobRewarded.
 */
public class AdmobRewardedLoader extends WellaNix.AdConfigBase{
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

        // adUnitId() is passed as the ad unit id.
        loader.load(context,from,adUnitId(),listener);

    }

    private void storeAndNotify(final Context context,final String from,RewardedAd rewardedAd,String requestId,final LomaPrecentless.AdLoadListener listener) {
        // A null ad returns without a wrapper, a load report or a listener call.
        if (rewardedAd == null) return;
        BrileLio.AdmobRewarded cachedAd = new BrileLio.AdmobRewarded();
        cachedAd.setAd(rewardedAd, adUnitId(), placementKey(), weight());
        cachedAd.setCacheType(cacheType());
        cachedAd.setRequestId(requestId);

        cachedAd.setConfigId(configId());
        cachedAd.setShowDelayMinutes(showDelayMinutes());

        // The load report is sent before onLoaded and passes the request id twice: once as given
        // and once read back from the wrapper. The age is read right after setAd stamped the
        // wrapper.
        PelnoVik.RewardedLoadEvents.logLoaded("admob",context,adUnitId(),placementKey(),requestId,cachedAd.getRequestId(),String.valueOf(cachedAd.getAgeSeconds()),from);

        if (listener!=null){
            listener.onLoaded(context,cachedAd,placementKey(),weight());
        }

    }


    private class Loader{

        private void load(final Context context,final String from, final String adUnitId, final LomaPrecentless.AdLoadListener listener) {
            // A null or empty unit id ends the call with no listener callback.
            if (TextUtils.isEmpty(adUnitId)) return;
            try {


                // Readiness is checked before in-flight status here, the reverse of
                // AdManagerRewardedLoader; a hit on either check returns without telling the
                // listener.
                if (ZaltaLio.AdmobRewardedRegistry.isReady(adUnitId)) {
                    //先判断全局缓存
                    new StringBuilder()
                            .append("admob reward is loaded==")
                            .append(placementKey())
                            .append(" ;;")
                            .append(adUnitId);
                    return;
                }
                if (ZaltaLio.AdmobRewardedRegistry.isLoading(adUnitId)) {
                    //先判断全局缓存
                    new StringBuilder()
                            .append("admob reward is loading==")
                            .append(placementKey())
                            .append(" ;;")
                            .append(adUnitId);
                    return;
                }
                // A fresh id for each attempt; it is captured by the callbacks and used in the
                // request, load and failure reports and on the wrapper.
                final String requestId = UUID.randomUUID().toString();
                // The callback captures the state object returned here, so results are written to
                // that object.
                final AdmobRewardedLoadState state = ZaltaLio.AdmobRewardedRegistry.resetState(context, adUnitId);
                ZaltaLio.AdmobRewardedRegistry.updateState(adUnitId,true,System.currentTimeMillis());
                RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        new StringBuilder()
                                .append("admob loaded successful ==")
                                .append(placementKey())
                                .append(" ;;")
                                .append(adUnitId);

                        // A success that arrives while the registry already reports a ready ad is
                        // dropped: the new ad is not stored, logged or passed to the listener, but
                        // the loading mark is still cleared below.
                        if (!ZaltaLio.AdmobRewardedRegistry.isReady(adUnitId)) {

                            // The state gets the ad and request id before storeAndNotify, so both
                            // are recorded by the time the listener's onLoaded runs.
                            state.setAd(rewardedAd);

                            state.setRequestId(requestId);

                            storeAndNotify(context,from,rewardedAd,requestId,listener);
                        }

                        ZaltaLio.AdmobRewardedRegistry.updateState(adUnitId,false,0);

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
                        ZaltaLio.AdmobRewardedRegistry.updateState(adUnitId,false,0);

                        if (listener != null)
                        listener.onLoadFailed(context,placementKey(), adUnitId(),adError.getCode(),adError.getMessage(),adError.getDomain());
                        // Failures with this one error code go to a separate report. All other
                        // codes use logLoadFailed.
                        if (adError.getCode()== PelnoVik.AdSceneEvents.INSTANCE.noFillErrorCode()){

                            // requestId fills both id arguments, as it does in the request report.
                            PelnoVik.RewardedLoadEvents.logNoFill("admob",context,adUnitId(),placementKey(), requestId,requestId,from,adError.getCode(),adError.getMessage());
                        }else {
                            PelnoVik.RewardedLoadEvents.logLoadFailed("admob",context,adUnitId(),placementKey(), requestId,requestId,from,adError.getCode(),adError.getMessage());

                        }


                    }
                };

                new StringBuilder()
                        .append("admob start load==")
                        .append(placementKey())
                        .append(" ;;")
                        .append(adUnitId);
                // Uses AdRequest, matching the AdmobRewardedLoadState state type.
                state.load(context, adUnitId, new AdRequest.Builder().build(), loadCallback);


                // Logged only after load returns; if load throws, the catch below skips this
                // report while the loading mark stays set.
                PelnoVik.RewardedLoadEvents.logLoadRequest("admob",context,adUnitId(),placementKey(),requestId,requestId,from);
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
