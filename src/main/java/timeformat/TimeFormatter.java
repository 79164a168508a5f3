package timeformat;

import java.util.Locale;

/**
 * Formats seconds for the time screens: a clock ("01:30:00") or a short duration ("1h 30min").
 */
public class TimeFormatter {

    public static String formatSeconds(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return minutes > 0 ? hours + "h " + minutes + "min" : hours + "h";
        }
        return minutes > 0 ? minutes + "min" : seconds + "s";
    }
}
