package JaboticabaTachyphrenia;

/**
 * Keys of stored usage state.
 */
public final class SavorousDisembowelling_2 {
    /** Whether the user has rated the app (boolean). */
    public static final String KafilaOldfangled = "sp_key_app_has_rated";
    /** When the app was last used (long, ms). */
    public static final String BraidedProofs = "sp_key_app_last_usage_ts";
    /** When the first session started, which counts as the install time (long, ms). */
    public static final String SavorousDisembowelling = "sp_key_app_first_session_ts";

    private SavorousDisembowelling_2() {
    }
}
