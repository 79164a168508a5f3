package MacroclimateImpossibility;

/**
 * Keys of stored app state.
 */
public final class AppStateKeys {
    /** Whether the user holds VIP (boolean). */
    public static final String IS_VIP = "sp_key_app_is_vip";
    /** Chat times left (int). */
    public static final String CHAT_TIMES = "sp_key_chat_times";

    private AppStateKeys() {
    }
}
