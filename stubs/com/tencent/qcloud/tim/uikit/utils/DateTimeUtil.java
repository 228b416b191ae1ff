// Stand-in for TUIKit's DateTimeUtil: durations and message times as chat texts.
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /** 90061 gives "1天1小时1分钟1秒"; zero units are left out. */
    public static String formatSeconds(long seconds) {
        long[] parts = {seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
        String[] units = {"天", "小时", "分钟", "秒"};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] > 0) {
                text.append(parts[i]).append(units[i]);
            }
        }
        return text.length() == 0 ? "0秒" : text.toString();
    }

    /** 75 gives "01:15", 3675 gives "01:01:15". */
    public static String formatSecondsTo00(int seconds) {
        int h = seconds / 3600;
        String ms = String.format(Locale.US, "%02d:%02d", seconds % 3600 / 60, seconds % 60);
        return h > 0 ? String.format(Locale.US, "%02d:", h) + ms : ms;
    }

    /** "HH:mm" today, "昨天 HH:mm" yesterday, "M月d日 HH:mm" this year, else "yyyy年M月d日 HH:mm". */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern = "yyyy年M月d日 HH:mm";
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            pattern = days == 0 ? "HH:mm" : days == 1 ? "昨天 HH:mm" : "M月d日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
