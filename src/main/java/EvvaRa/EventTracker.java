package EvvaRa;

/**
 * Subclasses must handle session start, session end and errors; event and timing tracking do
 * nothing unless overridden.
 */
public abstract class EventTracker {

    public void trackEvent(String category, String event, String label, int value, String type) {

    }

    public abstract void onSessionStart(String os, String url, String data);

    public abstract void onSessionEnd(String os, String url, String data);

    public abstract void onError(String api, String url, String msg);

    public void trackTiming(String category, String event, String label, int duration) {

    }

}
