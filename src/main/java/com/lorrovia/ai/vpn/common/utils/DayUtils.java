package com.lorrovia.ai.vpn.common.utils;

import java.util.Calendar;

/**
 * Calendar-day checks on millisecond times, in the device's time zone.
 */
public final class DayUtils {
    private DayUtils() {
    }

    /** Whether the time falls on today. */
    public static boolean isToday(long millis) {
        return isSameDay(millis, System.currentTimeMillis());
    }

    /** Whether both times fall on the same day. */
    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
