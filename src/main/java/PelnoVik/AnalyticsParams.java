/*
 * Helpers that add shared fields to analytics bundles: the install referrer source, and server
 * details read from AdConfig at call time. A string length cap is also provided.
 */
package PelnoVik;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorrovia.ai.vpn.common.install.InstallAttributionHandler;

public class AnalyticsParams {
    public static boolean enabled = false;

    /**
     * A null bundle is ignored. The seven server fields are added only while
     * AdConfig.connected is set, so events may lack them.
     */
    public static void putServerParams(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (BraveTro.AdConfig.connected) {
            bundle.putString(ServerParamKeys.ip, BraveTro.AdConfig.ip);
            bundle.putString(ServerParamKeys.region, BraveTro.AdConfig.region);
            bundle.putString(ServerParamKeys.port, BraveTro.AdConfig.port);
            bundle.putString(ServerParamKeys.weight, BraveTro.AdConfig.weight);
            bundle.putString(ServerParamKeys.city, BraveTro.AdConfig.city);
            bundle.putString(ServerParamKeys.isp, BraveTro.AdConfig.isp);
            bundle.putString(ServerParamKeys.connType, BraveTro.AdConfig.connType);
        }
    }

    // Cuts the value down to at most 100 characters.
    public static String truncate(String value) {
        // Null and empty strings are returned unchanged.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        // E.g. a 150-character value keeps only its first 100 characters.
        if (value.length() > 100) {
            value = value.substring(0, 100);
        }
        return value;
    }

    public static void putUtmSource(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // The source is stored exactly as the handler returns it, with no check.
        String utmSource = InstallAttributionHandler.INSTANCE.getReferrerSource();
        bundle.putString("user_utm_source", utmSource);
    }
}
