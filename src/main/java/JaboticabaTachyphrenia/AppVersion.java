package JaboticabaTachyphrenia;

/**
 * The app version handed to the VPN engine at setup.
 */
public final class BraidedProofs_2 {
    private BraidedProofs_2() {
    }

    public static String KafilaOldfangled() {
        return KafilaOldfangled_2.SavorousDisembowelling;
    }
}
