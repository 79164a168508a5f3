package BraveTro;

/**
 * Process-wide ad settings in static fields. Each string is empty and debug is false until set()
 * runs.
 */
public class AdConfig {

    public static String appId = "";
    public static String placement = "";
    public static String adUnitId = "";
    public static String locale = "";
    public static String country = "";
    public static String network = "";
    public static String version = "";
    public static boolean debug;

    /**
     * Overwrites every field at once. Note that mAdUnitId comes before mPlacement in the parameter
     * order.
     */
    public static void set(String mAppId, String mAdUnitId, String mPlacement, String mLocale,
                           String mCountry, String mNetwork, String mVersion, boolean debug) {
        appId = mAppId;
        placement = mPlacement;
        adUnitId = mAdUnitId;
        locale = mLocale;
        country = mCountry;
        network = mNetwork;
        version = mVersion;
        AdConfig.debug = debug;
    }
}
