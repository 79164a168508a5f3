package PelnoVik;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorrovia.ai.vpn.common.install.InstallAttributionHandler;

public class AnalyticsParams {
    public static boolean enabled = false;

    /**
     * A null bundle is ignored. The seven server fields are added only while AdConfig.debug is
     * set, so events may lack them.
     */
    public static void putServerParams(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (BraveTro.AdConfig.debug) {
            bundle.putString(ServerParamKeys.ip, BraveTro.AdConfig.appId);
            bundle.putString(ServerParamKeys.region, BraveTro.AdConfig.placement);
            bundle.putString(ServerParamKeys.port, BraveTro.AdConfig.adUnitId);
            bundle.putString(ServerParamKeys.weight, BraveTro.AdConfig.locale);
            bundle.putString(ServerParamKeys.city, BraveTro.AdConfig.country);
            bundle.putString(ServerParamKeys.isp, BraveTro.AdConfig.network);
            bundle.putString(ServerParamKeys.connType, BraveTro.AdConfig.version);
        }
    }

    // Cuts the value down to at most 100 characters.
    public static String truncate(String value) {
        // Null and empty input come back unchanged, so callers may still get null.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        if (value.length() > 100) {
            value = value.substring(0, 100);
        }
        return value;
    }

    public static void putUtmSource(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // The value is stored as returned, null included.
        String utmSource = InstallAttributionHandler.INSTANCE.getReferrerSource();
        bundle.putString("user_utm_source", utmSource);
    }
}
