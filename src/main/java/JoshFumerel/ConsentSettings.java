package JoshFumerel;

/**
 * Ad consent settings handed to AdsManager.initWithOptions: the consent debug id, the debug
 * geography and the under-age tag.
 */
public class ConsentSettings {
    public static String consentDebugHashId;
    public static int debugGeography;
    public static boolean tagForUnderAgeOfConsent;
}
