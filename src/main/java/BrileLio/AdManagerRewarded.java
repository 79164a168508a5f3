/*
 * Wraps a loaded Google Mobile Ads RewardedAd for a cache and shows it on an Activity. It forwards
 * each SDK callback to a LomaPrecentless.RewardedAdListener along with the request id, placement
 * and unit id. setAd must run before isUsable or show, because both read the inherited data and
 * loadTime fields that it fills. isUsable compares the ad's age with the cache interval from
 * ObteNor.AdConfigManager. onRemovedFromCache hands this ad's unit id and request id to
 * AdManagerRewardedRegistry.releaseState.
 */
package BrileLio;

import ZaltaLio.AdManagerRewardedRegistry;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * 缓存的激励广告
 */
public class AdManagerRewarded extends ZalvaRix.AdLoader<LomaPrecentless.RewardedAdListener, RewardedAd> {

    /**
     * Set to false when the ad shows and to true when the SDK reports the reward; the listener
     * learns of the reward separately through onRewardEarned.
     */
    private boolean rewardEarned;

    private void showAd(final Context context,final String scene, final LomaPrecentless.RewardedAdListener listener) {
        // RewardedAd.show needs an Activity, so any other context returns silently and no listener
        // callback fires.
        if (!(context instanceof Activity)) {
            return;
        }
        try {

            // When no ad is stored, nothing is shown and the listener hears nothing.
            if (data != null) {
                data.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        if (listener!=null){
                            listener.onAdClosed(requestId,placement,unitId);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        if (listener!=null){
                            // A failed show reaches the listener as a close, so callers get the
                            // same end event whether or not the ad appeared.
                            listener.onAdClosed(requestId,placement,unitId);
                        }

                        // Called when fullscreen content failed to show.

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                        // Cleared on each show, so a value left from an earlier display of this
                        // wrapper does not carry over.
                        rewardEarned=false;

                        // On show, the listener gets onAdOpened first, then
                        // onAdShown.
                        if (listener!=null){
                            listener.onAdOpened(requestId,placement,unitId);
                        }

                        if (listener!=null){
                            listener.onAdShown(requestId,placement,unitId);
                        }
                        // Called when fullscreen content is shown.

                    }
                });

                OnUserEarnedRewardListener onUserEarnedRewardListener = new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {

                        rewardEarned = true;

                        if (listener!=null){
                            listener.onRewardEarned(requestId,placement,unitId);
                        }

                    }
                };
                data.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {

                        // Each paid event is reported with the wrapper's age in seconds as a
                        // string and the ad's response info; scene is the one given to show, not
                        // one fixed at load time.
                        PelnoVik.AdPaidEvents.logRewardedInterstitialPaid("adx",context,unitId,scene,placement,requestId,String.valueOf(getAgeSeconds()),adValue, data.getResponseInfo());
                    }
                });

                // The content, reward and paid callbacks are registered before show, so the SDK
                // has them when display events fire.
                data.show((Activity)context, onUserEarnedRewardListener);
            }
        } catch (Exception e) {
            // Any exception or error thrown while setting up or showing is printed and swallowed,
            // and the listener is not told.
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Records the ids and stamps the current time. isUsable measures expiry
     * from this stamp.
     */
    public void setAd(RewardedAd ad, String unitId, String placement, int weight) {
        this.unitId = unitId;
        this.placement = placement;
        this.weight = weight;
        loadTime = System.currentTimeMillis();
        this.data = ad;
    }

    @Override
    public void show(Context context, String scene, LomaPrecentless.RewardedAdListener listener) {
        showAd(context,scene, listener);
    }

    @Override
    public boolean isUsable() {

        if (data == null) {
            return false;
        }
        long expiredTime = System.currentTimeMillis() - loadTime;

        // loadTime is in milliseconds, so the interval is read the same way. Example: with an
        // interval of 3600000, a load 3600001 ms ago is expired, while an age of exactly 3600000
        // still counts as usable.
        return expiredTime <= ObteNor.AdConfigManager.getInstance().getCacheInterval();


    }

    @Override
    public void onRemovedFromCache(boolean status) {
        super.onRemovedFromCache(status);
        // Runs after the base class's removal handling and releases the state tied to the request
        // that produced this ad.
        AdManagerRewardedRegistry.releaseState(getUnitId() , requestId);
    }
}
