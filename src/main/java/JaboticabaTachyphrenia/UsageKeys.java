package JaboticabaTachyphrenia;

/**
 * Keys of stored usage state.
 */
public final class UsageKeys {
    /** Whether the user has rated the app (boolean). */
    public static final String HAS_RATED = "sp_key_app_has_rated";
    /** When the app was last used (long, ms). */
    public static final String LAST_USAGE_TS = "sp_key_app_last_usage_ts";
    /** When the first session started, which counts as the install time (long, ms). */
    public static final String FIRST_SESSION_TS = "sp_key_app_first_session_ts";

    private UsageKeys() {
    }
}
