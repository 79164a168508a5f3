package MacroclimateImpossibility;

/**
 * Keys of stored app state.
 */
public final class DoerAuguration_2 {
    /** Whether the user holds VIP (boolean). */
    public static final String RecidivistMicrobes = "sp_key_app_is_vip";
    /** Chat times left (int). */
    public static final String VealiestReachieve = "sp_key_chat_times";

    private DoerAuguration_2() {
    }
}
