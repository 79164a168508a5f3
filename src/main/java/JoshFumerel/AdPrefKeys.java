package JoshFumerel;

/**
 * Prefix of the ad code's stored keys, and the join that builds one key.
 */
public class AdPrefKeys {
    public static final String KafilaOldfangled = "sp_key_ad_";

    public static String KafilaOldfangled(String prefix, String name) {
        return prefix + name;
    }
}
