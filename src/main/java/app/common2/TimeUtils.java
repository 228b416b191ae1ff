/*
 * Formats and parses times for display. Second counts become clock-style or Chinese unit strings,
 * and timestamps and the current time are rendered with SimpleDateFormat patterns. Date strings
 * are parsed back to milliseconds, weekday names or a today check. Every method is static and
 * builds its own formatter per call, so calls share no state.
 */
package app.common2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {


    /**
     * @param times 传入秒
     * @return 返回转换后的时间
     */
    public static String formatSeconds(int times) {
        // Hours appear only above 3600 seconds and are not zero-padded. For example, 3725 gives 62
        // total minutes and 5 seconds, then 1 hour and 2 minutes, so 1:02:05. Exactly 3600 takes
        // the minutes branch and yields 60:00.
        int hh, mm, ss;
        String time = null;
        if (times > 3600) {
            //大于一个小时(时:分:秒)
            mm = times / 60;  // 总分数
            ss = times % 60;  // 秒
            hh = mm / 60;        // 小时
            mm = mm % 60;        // 取余分钟

            if (mm >= 0 && mm < 10) {
                if (ss >= 0 && ss < 10) {// 11:08:08
                    time = String.format("%s:0%s:0%s", hh, mm, ss);
                } else {// 11:09:18
                    time = String.format("%s:0%s:%s", hh, mm, ss);
                }
            } else {
                if (ss >= 0 && ss < 10) {// 11:10:08
                    time = String.format("%s:%s:0%s", hh, mm, ss);
                } else {// 11:12:45
                    time = String.format("%s:%s:%s", hh, mm, ss);
                }
            }

        } else if (times >= 60) {
            //大于一分小于一小时(分:秒)
            mm = times / 60;  // 分
            ss = times % 60;  // 秒
            // Minutes and seconds below 10 get a leading 0, so 125 gives 02:05.
            if (mm >= 0 && mm < 10) {
                if (ss >= 0 && ss < 10) {
                    time = String.format("0%s:0%s", mm, ss);
                } else {
                    time = String.format("0%s:%s", mm, ss);
                }
            } else {
                if (ss >= 0 && ss < 10) {
                    time = String.format("%s:0%s", mm, ss);
                } else {
                    time = String.format("%s:%s", mm, ss);
                }
            }
        } else if (times < 60) {
            //小于一分,纯秒
            ss = times;  // 秒
            // Under a minute the minutes field is fixed at 00, so 7 gives 00:07.
            if (ss >= 0 && ss < 10) {
                time = String.format("00:0%s", ss);
            } else {
                time = String.format("00:%s", ss);
            }
        }
        return time;
    }


    /**
     * 传入秒数的时长格式化
     */
    public static String formatDuration(int times) {
        String time = null;
        int hh, mm, ss;
        // Over a day the result shows days, hours and minutes, and leftover seconds are dropped.
        // For example, 90061 gives 1501 total minutes and 25 total hours, so 1天1小时1分.
        if (times > 3600 * 24) {
            //大于一天(天:时:分) 这里以每小时60分钟计算
            mm = times / 60;  //总分数
            ss = times % 60;  // 秒
            int Ti = mm / 60;  //总小时数
            int tD = Ti / 24; //天数
            int tH = Ti % 24; //小时
            mm = mm % 60;
            time = String.format("%s天%s小时%s分", tD, tH, mm);
        } else if (times > 3600) {
            //大于一小时(时：分)
            mm = times / 60;  // 总分数
            ss = times % 60;  // 秒
            // Above an hour the result is hours and minutes, so 3725 gives 1小时2分钟; exactly 3600
            // falls to the minutes branch as 60分钟.
            time = String.format("%s小时%s分钟", mm / 60, mm % 60);

        } else if (times >= 60) {
            //大于一分小于一小时(分钟)
            mm = times / 60;  // 分
            ss = times % 60;  // 秒
            // Seconds are dropped, so 119 gives 1分钟; inputs below 60 match no branch and return
            // null.
            time = String.format("%s分钟", mm);
        }
        return time;
    }


    //从当前日期往后取几天的日期
    public static List<String> formatNextDays(String format) {
        List<String> days = new ArrayList<>();
        Calendar ca = Calendar.getInstance();
        ca.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        // Returns seven entries: the current moment, then each of the next six days, all rendered
        // with the given pattern.
        days.add(formatter.format(ca.getTime()));
        for (int i = 0; i < 6; i++) {
            ca.add(Calendar.DATE, 1);
            days.add(formatter.format(ca.getTime()));
        }
        return days;
    }

    /**
     * 格式化时间
     *
     * @param format 格式化类型 yyyy年MM月dd日   HH : mm
     */
    public static String formatNow(String format) {
        // Uses the device's default locale and time zone with the caller's pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 时间转化
     */
    public static String formatDate(long date, String format) {
        Date time = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(time);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * How many whole intervals lie between two times, in either order.
     */
    public static long intervalsBetween(long time1, long time2, long interval) {
        // Integer division drops the partial interval: 10500 and 500 with interval 1000 give 10.
        // An interval of 0 throws ArithmeticException.
        return Math.abs(time1 - time2) / interval;
    }

    public static String getAmPm() {
        // The pattern a yields the default locale's AM or PM marker for the current time.
        SimpleDateFormat sdf = new SimpleDateFormat("a");
        Date date = new Date();
        return sdf.format(date);
    }


    public static long parseDate(String date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // d starts as the current time, so an unparseable string returns the current time in
        // milliseconds rather than an error.
        Date d = new Date();
        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    public static String getWeekdayName(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails, the calendar keeps the current moment, so today's weekday is
            // returned.
            calendar.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dayOfWeek = "";
        // Calendar numbers Sunday as 1 through Saturday as 7, so exactly one branch matches and a
        // single name is returned.
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            dayOfWeek = dayOfWeek += "周日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            dayOfWeek += "周一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            dayOfWeek += "周二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            dayOfWeek += "周三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            dayOfWeek += "周四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            dayOfWeek += "周五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            dayOfWeek += "周六";
        }
        return dayOfWeek;
    }

    //判断是否是今天
    public static boolean isToday(String day) {
        Calendar c = Calendar.getInstance();
        //今年
        int year = c.get(c.YEAR);
        //这个月
        int month = c.get(c.MONTH) + 1;
        //今天
        int date = c.get(c.DAY_OF_MONTH);
        // Expects year, month and day separated by hyphens, compared against unpadded numbers, so
        // a month written 05 never equals 5. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String[] split = day.split("-");
        return String.valueOf(year).equals(split[0]) && String.valueOf(month).equals(split[1]) && String.valueOf(date).equals(split[2]);
    }
}
