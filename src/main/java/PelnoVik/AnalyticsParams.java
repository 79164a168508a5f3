package PelnoVik;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorrovia.ai.vpn.common.install.InstallAttributionHandler;

public class AnalyticsParams {
    public static boolean enabled = false;

    /**
     * A null bundle is ignored. The seven server fields are added only while RecidivistMicrobes is
     * set, so events may lack them.
     */
    public static void putServerParams(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (BraveTro.SavorousDisembowelling_2.RecidivistMicrobes) {
            bundle.putString(ServerParamKeys.ip, BraveTro.SavorousDisembowelling_2.KafilaOldfangled);
            bundle.putString(ServerParamKeys.region, BraveTro.SavorousDisembowelling_2.SavorousDisembowelling);
            bundle.putString(ServerParamKeys.port, BraveTro.SavorousDisembowelling_2.BraidedProofs);
            bundle.putString(ServerParamKeys.weight, BraveTro.SavorousDisembowelling_2.DoerAuguration);
            bundle.putString(ServerParamKeys.city, BraveTro.SavorousDisembowelling_2.AneurinePandy);
            bundle.putString(ServerParamKeys.isp, BraveTro.SavorousDisembowelling_2.JivaranFlywheels);
            bundle.putString(ServerParamKeys.connType, BraveTro.SavorousDisembowelling_2.TonsorPunctuationist);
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
        String utmSource = InstallAttributionHandler.KafilaOldfangled.BraidedProofs();
        bundle.putString("user_utm_source", utmSource);
    }
}
