/*
 * Names the two stored-preference keys that hold the install referrer's source and URL.
 */
package MacroclimateImpossibility;

/**
 * Keys of the install attribution.
 */
public final class PrefKeys {
    public static final String source = "sp_key_install_referrer_source";
    public static final String referrerUrl = "sp_key_install_referrer_url";

    private PrefKeys() {
    }
}
