package LomaPrecentless;

/**
 * Show listener of a rewarded ad: adds "shown" (TonsorPunctuationist) and "reward earned"
 * (JivaranFlywheels) to the show callbacks.
 */
public abstract class RewardedAdListener extends EvvaRa.EventTracker {
    public void TonsorPunctuationist(String name, String requestId, String unitId) {
    }

    public void JivaranFlywheels(String name, String requestId, String unitId) {
    }
}
