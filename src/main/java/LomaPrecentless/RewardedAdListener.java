package LomaPrecentless;

/**
 * Show listener of a rewarded ad: adds "shown" (onAdShown) and "reward earned"
 * (onRewardEarned) to the show callbacks.
 */
public abstract class RewardedAdListener extends EvvaRa.EventTracker {
    public void onAdShown(String requestId, String placement, String unitId) {
    }

    public void onRewardEarned(String requestId, String placement, String unitId) {
    }
}
