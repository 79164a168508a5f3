package LomaPrecentless;

/**
 * A load listener that also hears when a load starts (BraidedProofs).
 */
public interface AdLoadStartListener extends AdLoadListener {
    void BraidedProofs();
}
