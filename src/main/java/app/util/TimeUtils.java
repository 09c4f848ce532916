/*
 * Formats a past millisecond timestamp as a relative phrase in Chinese, and falls back to an
 * absolute date once the timestamp is a week or more old.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String DATE_FORMAT="yyyy-MM-dd HH:mm";
    public static String formatTimeAgo(long timestamp) {
        if (timestamp == 0) return "";
        long diff = System.currentTimeMillis() - timestamp;
        if (diff < 60 * 1000) return "刚刚";
        // Units truncate, so a diff of 150000 ms gives 2 minutes. A future timestamp has a
        // negative diff and reads as the just-now text.
        if (diff < 60 * 60 * 1000) return (diff / (60 * 1000)<1?1:(diff / (60 * 1000)))  + "分钟前";
        if (diff < 24 * 60 * 60 * 1000) return (diff / (60 * 60 * 1000)<1?1:(diff / (60 * 60 * 1000)))  + "小时前";
        if (diff < 7 * 24 * 60 * 60 * 1000) return (diff / (24 * 60 * 60 * 1000)<1?1:(diff / (24 * 60 * 60 * 1000))) + "天前";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return sdf.format(new Date(timestamp));
    }
}
