package JaboticabaTachyphrenia;

/**
 * App facts set at start: the debug flag, the app version and the Android release.
 */
public final class KafilaOldfangled_2 {
    public static boolean KafilaOldfangled;
    public static String SavorousDisembowelling = "";
    public static String BraidedProofs = "";

    private KafilaOldfangled_2() {
    }
}
