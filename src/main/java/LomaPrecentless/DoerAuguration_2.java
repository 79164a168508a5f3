package LomaPrecentless;

/**
 * A load listener that also hears when a load starts (BraidedProofs).
 */
public interface DoerAuguration_2 extends SavorousDisembowelling_2 {
    void BraidedProofs();
}
