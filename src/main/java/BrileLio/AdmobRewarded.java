package BrileLio;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * A cached rewarded ad loaded by AdmobRewardedLoader (plain AdRequest). Shows like
 * AdManagerRewarded; its load state lives in ZaltaLio.AdmobRewardedRegistry.
 */
public class AdmobRewarded extends ZalvaRix.AdLoader<LomaPrecentless.RewardedAdListener, RewardedAd> {

    public void setAd(RewardedAd ad, String unitId, String placement, int weight) {
        this.unitId = unitId;
        this.placement = placement;
        this.weight = weight;
        loadTime = System.currentTimeMillis();
        data = ad;
    }

    /**
     * Needs an Activity; any other Context, or no ad, shows nothing and calls no listener.
     */
    @Override
    public void show(Context context, String scene, LomaPrecentless.RewardedAdListener listener) {
        if (!(context instanceof Activity) || data == null) {
            return;
        }
        data.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) listener.onAdClosed(requestId, placement, unitId);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (listener != null) listener.onAdClosed(requestId, placement, unitId);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) {
                    listener.onAdOpened(requestId, placement, unitId);
                    listener.onAdShown(requestId, placement, unitId);
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) listener.onAdClicked(requestId, placement, unitId);
            }
        });
        data.setOnPaidEventListener(adValue -> PelnoVik.AdPaidEvents.logRewardedPaid("admob", context, unitId, scene, placement, requestId,
                String.valueOf(getAgeSeconds()), adValue, data.getResponseInfo()));
        data.show((Activity) context, rewardItem -> {
            if (listener != null) listener.onRewardEarned(requestId, placement, unitId);
        });
    }

    /**
     * Usable while held and not older than the config's cache time.
     */
    @Override
    public boolean isUsable() {
        return data != null && System.currentTimeMillis() - loadTime <= ObteNor.AdConfigManager.getInstance().getCacheInterval();
    }

    /**
     * Taken from or dropped by the cache: frees this unit's load state for the next load.
     */
    @Override
    public void onRemovedFromCache(boolean status) {
        ZaltaLio.AdmobRewardedRegistry.releaseState(getUnitId(), requestId);
    }
}
