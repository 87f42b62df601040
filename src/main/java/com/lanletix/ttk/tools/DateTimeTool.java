/*
 * Turns second-based timestamps into local date strings, and remaining seconds into a countdown
 * clock.
 */
package com.lanletix.ttk.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化；服务端时间为秒级时间戳
 */
public class DateTimeTool {

    public static String getYYYYMMDDHHMM(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    public static String getYYYYMMDDHHMMSS(long seconds) {
        // Multiplying by 1000 gives the milliseconds Date needs; formatting uses the default
        // locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * 剩余秒数 -> mm:ss（超过一小时为 HH:mm:ss）
     */
    public static String formatCountDownTime(long seconds) {
        // Negative input is clamped to 0, so an expired countdown shows 00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        // 3725 seconds gives 1 h 2 min 5 s, so 01:02:05, while 125 seconds gives 02:05. Hours are
        // not capped, so 100 hours prints as 100.
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    private static String format(String seconds, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            // Null or non-numeric input is not formatted: null becomes an empty string and
            // anything else is returned unchanged.
            return seconds == null ? "" : seconds;
        }
    }
}
