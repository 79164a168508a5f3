package LomaPrecentless;

/**
 * A load listener that also hears when a load starts (onLoadStart).
 */
public interface AdLoadStartListener extends AdLoadListener {
    void onLoadStart();
}
