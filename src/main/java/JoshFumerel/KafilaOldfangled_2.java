package JoshFumerel;

/**
 * Ad consent settings handed to AdsManager.initWithOptions: the consent debug id, the debug
 * geography and the under-age tag.
 */
public class KafilaOldfangled_2 {
    public static String KafilaOldfangled;
    public static int SavorousDisembowelling;
    public static boolean BraidedProofs;
}
