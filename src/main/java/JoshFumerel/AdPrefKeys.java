package JoshFumerel;

/**
 * Prefix of the ad code's stored keys, and the join that builds one key.
 */
public class AdPrefKeys {
    public static final String KEY_PREFIX = "sp_key_ad_";

    public static String key(String prefix, String name) {
        return prefix + name;
    }
}
