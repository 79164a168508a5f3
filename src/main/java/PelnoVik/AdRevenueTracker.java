/*
 * Logs ad impression analytics and keeps running revenue totals in a preference store.
 * trackImpression logs an impression built by buildAdBundle, then trackAdValue adds the value to
 * both a carried remainder and a lifetime total. When the remainder reaches at least one whole
 * step, a single revenue event reports all whole steps and the remainder keeps the rest. The three
 * prefixed keys hold this state between calls.
 */
package PelnoVik;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.ResponseInfo;

public class AdRevenueTracker {
    /**
     * Remainder in micros not yet reported.
     */
    static final String currentValueKey = JoshFumerel.AdPrefKeys.KEY_PREFIX + "app_ad_current_value";
    /**
     * Number of revenue events logged so far.
     */
    static final String valueCountKey = JoshFumerel.AdPrefKeys.KEY_PREFIX + "app_ad_value_count";
    /**
     * Lifetime total in micros; it only ever has values added.
     */
    static final String totalValueKey = JoshFumerel.AdPrefKeys.KEY_PREFIX + "app_ad_total_value";

    // Values are in micros; an event is logged for every 100000 micros (0.1 USD) accumulated.
    public static void trackAdValue(Context context, long valueMicros) {

        long currentValue = MacroclimateImpossibility.PrefsStore.getLong(currentValueKey, 0);
        currentValue = currentValue + valueMicros;

        long totalValue = MacroclimateImpossibility.PrefsStore.getLong(totalValueKey, 0);
        totalValue = totalValue + valueMicros;
        // The total is saved before the step check, so it grows on every call even when nothing is
        // logged.
        MacroclimateImpossibility.PrefsStore.put(totalValueKey, totalValue);


        // Counts whole steps. E.g. a stored 30000 plus 250000 gives 280000, so x = 2 and value is
        // 0.2. The remainder then becomes 80000.
        int x = (int) (currentValue / 100000L);
        if (x >= 1) {
            // The count rises by one per event, not per step.
            int valueCount = MacroclimateImpossibility.PrefsStore.getInt(valueCountKey, 0);
            valueCount = valueCount + 1;
            Bundle bundle = new Bundle();
            double value = x * 0.1;
            bundle.putDouble("value", value);
            bundle.putInt("cnt", valueCount);
            bundle.putString("currency", "USD");
            // Micros to currency units, e.g. 1500000 becomes 1.5.
            bundle.putDouble("total_value", totalValue / (double) 1000000);
            String country = com.lorrovia.ai.vpn.common.utils.DeviceInfo.getMcc(context);
            bundle.putString("ad_country", country);
            AnalyticsLogger.logEvent(context, "uac_advalue", bundle);



            currentValue = currentValue - x * 100000L;

            // These are written even when AnalyticsLogger is disabled and drops the event, so the
            // remainder is still consumed and the count still advances.
            MacroclimateImpossibility.PrefsStore.put(currentValueKey, currentValue);
            MacroclimateImpossibility.PrefsStore.put(valueCountKey, valueCount);
        } else {
            // Below one step, nothing is logged and only the larger remainder is stored.
            MacroclimateImpossibility.PrefsStore.put(currentValueKey, currentValue);
        }
    }

    public static Bundle buildAdBundle(
            Context context,
            String adId,
            String scenes,
            String adUnitName,
            String adUnitId,
            long valueMicros,
            String adFormat,
            int precision,
            ResponseInfo responseInfo,
            String adSourceName) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_id", adId);
        bundle.putString("ad_platform", "yoadx");
        bundle.putString("ad_scenes", scenes);
        // The adapter field is left out when there is no response info.
        if (responseInfo != null) {
            bundle.putString("ad_adapter",responseInfo.getMediationAdapterClassName());
        }
        bundle.putString("ad_source", adSourceName);
        bundle.putString("precision", String.valueOf(precision));
        bundle.putString("ad_format", adFormat);
        bundle.putString("ad_unit_name", adUnitName);
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putString("currency", "USD");
        // Micros to currency units, e.g. 250000 becomes 0.25.
        bundle.putDouble("value", valueMicros / (double) 1000000);
        String country = com.lorrovia.ai.vpn.common.utils.DeviceInfo.getMcc(context);
        bundle.putString("ad_country",country);

        // Adds the referrer source and, only while AdConfig.connected is set, the server fields.
        AnalyticsParams.putUtmSource(bundle);
        AnalyticsParams.putServerParams(bundle);

        return bundle;
    }
    public static void trackImpression(
            Context context,
            String adId,
            String scenes,
            String adUnitName,
            String adUnitId,
            long valueMicros,
            String adFormat,
            int precision,
            ResponseInfo responseInfo,
            String adSourceName) {

        AnalyticsLogger.logEvent(context, "ud_ad_impression", buildAdBundle(context, adId, scenes, adUnitName, adUnitId, valueMicros, adFormat, precision, responseInfo, adSourceName));
        // The impression event is logged before the value is added to the revenue totals.
        AdRevenueTracker.trackAdValue(context, valueMicros);
    }
}
