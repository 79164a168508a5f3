package LomaPrecentless;

/**
 * Show listener of a rewarded ad: adds "shown" (onAdShown) and "reward earned"
 * (onRewardEarned) to the show callbacks.
 */
public abstract class RewardedAdListener extends EvvaRa.AdShowListener {
    public void onAdShown(String name, String requestId, String unitId) {
    }

    public void onRewardEarned(String name, String requestId, String unitId) {
    }
}
