package EvvaRa;

/**
 * Show callbacks of a cached ad, each with the ad's request id, placement name and unit id.
 * Subclasses must handle open, close and click; a failed show and leaving the app do nothing
 * unless overridden.
 */
public abstract class EventTracker {

    public void onAdFailedToShow(String requestId, String placement, String unitId, int code, String message) {

    }

    public abstract void onAdOpened(String requestId, String placement, String unitId);

    public abstract void onAdClosed(String requestId, String placement, String unitId);

    public abstract void onAdClicked(String requestId, String placement, String unitId);

    public void onAdLeftApp(String requestId, String placement, String unitId, int code) {

    }

}
