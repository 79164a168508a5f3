/*
 * Gates ad actions with day-scoped counters in PrefsStore: a show count, and a per-ad-type
 * fast-click count that recordClick raises and isFastClickLimited caps at 10. Ad open and close
 * events are forwarded into AdSessionState to suppress and restore the splash.
 */
package ZaltaLio;

import android.content.Context;

import com.lorrovia.ai.vpn.common.ad.ConnectState;

public class AdLimits {
    public static boolean adsEnabled = true;
    /**
     * Off by default, so isFastClickLimited reports false until this is set.
     */
    public static boolean fastClickLimitEnabled = false;
    public static boolean isFastClickLimited(String adType) {
        if (!fastClickLimitEnabled) {
            return false;
        }
        String key = scopedKey(adType, "sp_key_common_ad_cache_fast_click_count");
        int count;

        // The day check uses the unscoped timestamp that recordClick writes on every click. A
        // timestamp from an earlier day zeroes this type's count and reports not limited.
        long lastTs = MacroclimateImpossibility.PrefsStore.getLong("sp_key_common_ad_cache_fast_click_ts", 0L);
        if (lastTs != 0 && !com.lorrovia.ai.vpn.common.utils.DayUtils.isToday(lastTs)) {
            count = 0;
            MacroclimateImpossibility.PrefsStore.put(key, count);
            MacroclimateImpossibility.PrefsStore.put(scopedKey(adType, "sp_key_common_ad_cache_fast_click_ts"), System.currentTimeMillis());

            return false;
        } else {
            count = MacroclimateImpossibility.PrefsStore.getInt(key, 0);

        }
        // Example: a count of 9 is not limited, 10 is.
        return count >= 10;
    }

    public static int getShowCount() {
        long lastShowTime = MacroclimateImpossibility.PrefsStore.getLong("sp_key_common_ad_cache_last_show_time", 0L);
        if (!com.lorrovia.ai.vpn.common.utils.DayUtils.isToday(lastShowTime)) {
            MacroclimateImpossibility.PrefsStore.put("sp_key_common_ad_cache_show_count", 0);
        }
        return MacroclimateImpossibility.PrefsStore.getInt("sp_key_common_ad_cache_show_count", 0);
    }

    public static void recordShown() {
        // getShowCount applies the day reset first: a count of 3 from yesterday becomes 0, then 1
        // is stored.
        MacroclimateImpossibility.PrefsStore.put("sp_key_common_ad_cache_show_count", getShowCount() + 1);
        MacroclimateImpossibility.PrefsStore.put("sp_key_common_ad_cache_last_show_time", System.currentTimeMillis());
    }

    public static boolean isConnected() {
        return ConnectState.isConnected();
    }

    public static boolean isCurrentCountryListed() {
        if (!isConnected()) {
            return false;
        }
        String currentCountry = ConnectState.getServerCountry();
        return ConnectState.getCountryCodes().contains(currentCountry.toUpperCase());
    }

    private static String scopedKey(String adType, String cacheKey) {
        // Example: adType "home" gives "sp_key_common_ad_cache_fast_click_count_home".
        return cacheKey + "_" + adType;
    }

    public static void markLoaded(Context appCtx) {
    }

    public static void markShown(Context appCtx) {
    }

    public static void recordAdEvent(EvvaRa.EventTracker listener, String requestId, String placement, String unitId, String scene) {
        // Suppresses the splash until clearSessionState lifts it.
        AdSessionState.setSplashSuppressed(true);
        AdSessionState.recordSessionData(listener, requestId, placement, unitId, scene);
    }

    // Clicks less than a second apart raise the count; a slower click resets a count below 5.
    public static void recordClick(String adType) {
        long now = System.currentTimeMillis();
        MacroclimateImpossibility.PrefsStore.put("sp_key_common_ad_cache_fast_click_ts", now);

        int count = MacroclimateImpossibility.PrefsStore.getInt(scopedKey(adType, "sp_key_common_ad_cache_fast_click_count"), 0);
        long lastTs = MacroclimateImpossibility.PrefsStore.getLong(scopedKey(adType, "sp_key_common_ad_cache_fast_click_ts"), 0L);

        // The first click seeds the timestamp with now, so its gap is 0 and it counts as fast.
        if (lastTs == 0) {
            MacroclimateImpossibility.PrefsStore.put(scopedKey(adType, "sp_key_common_ad_cache_fast_click_ts"), now);
            lastTs = now;
        }

        // Fast clicks keep the timestamp, so gaps run from the last slow click. Example: a seed at
        // 0 gives count 1, a click at 500 gives 2, and one at 1200 resets to 0 with timestamp
        // 1200.
        if (now - lastTs > 1000) {
            // A count of 5 or more survives slow clicks.
            if (count < 5) {
                MacroclimateImpossibility.PrefsStore.put(scopedKey(adType, "sp_key_common_ad_cache_fast_click_count"), 0);
            }
            MacroclimateImpossibility.PrefsStore.put(scopedKey(adType, "sp_key_common_ad_cache_fast_click_ts"), now);
        } else {
            MacroclimateImpossibility.PrefsStore.put(scopedKey(adType, "sp_key_common_ad_cache_fast_click_count"), count + 1);
        }
    }

    public static void clearSessionState() {
        AdSessionState.setSplashSuppressed(false);
        AdSessionState.clearListener();
    }
}
