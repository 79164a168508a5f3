package com.lorrovia.ai.vpn.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device facts sent with requests and used to pick region rules.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The device id (Android id); empty when unknown. */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    private static String simOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager != null ? manager.getSimOperator() : null;
        return operator != null ? operator : "";
    }

    /** The SIM's mobile country code, such as "432"; empty without a SIM. */
    public static String getMcc(Context context) {
        String operator = simOperator(context);
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /** The SIM's mobile network code; empty without a SIM. */
    public static String getMnc(Context context) {
        String operator = simOperator(context);
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    /** The device language, such as "en". */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /** The device country, such as "US". */
    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry().toUpperCase(Locale.ROOT);
    }

    /** The device time zone id, such as "Europe/Paris". */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }
}
