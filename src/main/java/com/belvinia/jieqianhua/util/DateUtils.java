/*
 * Date helpers that all work in the default time zone and locale, building a new SimpleDateFormat
 * on each call. daysBetween counts whole calendar days by truncating both dates to midnight.
 * formatRelativeTime picks a label by comparing elapsed minutes with the minutes since the start
 * of this year and since today's midnight. The public parseDate chooses a pattern from the input's
 * length.
 */
package com.belvinia.jieqianhua.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期处理工具类
 */
public final class DateUtils {
    private static long startTimeMillis = System.currentTimeMillis();

    /**
     * 计算二个时间相差的天数
     *
     * @param date1 时间1
     * @param date2 时间2
     * @return 二个时间相差的天数, 负数表示date1晚于date2
     */
    public static int daysBetween(Date date1, Date date2) {
        // Clearing hour, minute, second and millisecond on both calendars makes the time of day
        // irrelevant, so 23:59 and 00:01 of the next day count as one day apart.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);

        long diff = calendar2.getTime().getTime() - calendar1.getTime().getTime();
        // With 86,400,000 ms per day, 2015-04-21 23:00 to 2015-04-23 01:00 truncates to midnights
        // two days apart and gives 2; swapping the arguments gives -2.
        return (int) (diff / (1000 * 60 * 60 * 24));
    }

    /**
     * 根据时间显示相对显示格式：
     * 1.1分钟内： 显示 “刚刚”
     * 2.1分钟到10分钟内：显示 ‘1分钟前’
     * 3.10分钟以上且在今天内：显示 时间（12:30）
     * 4.今天之前到本年内： 显示 日期 时间（04-21 13:10）
     * 5.超过本年： 显示 年月日（2015-04-21）
     *
     * @param date 要显示的日期
     * @return 时间的相对显示值
     */
    public static String formatRelativeTime(Date date) {
        final String currentYear = formatDate(new Date(System.currentTimeMillis()), "yyyy");
        // The "-1-1" suffix is accepted by the MM-dd pattern, giving midnight on January 1 of the
        // current year.
        Date yearDate = parseDate(currentYear + "-1-1 00:00:00", "yyyy-MM-dd HH:mm:ss");
        long yearMinutes = (System.currentTimeMillis() - yearDate.getTime()) / (1000 * 60);
        // A date in the future makes this negative, so it falls into the "刚刚" branch below.
        long minutes = (System.currentTimeMillis() - date.getTime()) / (1000 * 60);
        if (minutes > yearMinutes) {
            //超过本年显示年月日
            return formatDate(date, "yyyy-MM-dd");
        } else {
            if (minutes < 1) {
                return "刚刚";
            } else if (minutes < 10) {
                // For example, 7 elapsed minutes yields "7分钟前".
                return minutes + "分钟前";
            } else {
                final String currentDate = formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
                Date todayDate = parseDate(currentDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
                long todayMinutes = (System.currentTimeMillis() - todayDate.getTime()) / (1000 * 60);
                // A date from before today's midnight but within this year shows month, day and
                // time.
                if (minutes > todayMinutes) {
                    return formatDate(date, "MM-dd HH:mm");
                } else {
                    if (minutes < 24 * 60) {
                        //只显示时分
                        return formatDate(date, "HH:mm");
                    } else {
                        return formatDate(date, "MM-dd HH:mm");
                    }
                }
            }
        }
    }

    /**
     * A null date yields an empty string instead of throwing.
     */
    private static String formatDate(Date date, String format) {
        if (date == null)
            return "";
        else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            return dateFormat.format(date);
        }
    }

    /**
     * 按字符串长度选择格式解析日期：不超过8位按 HH:mm:ss，不超过10位按 yyyy-MM-dd，否则按 yyyy-MM-dd HH:mm:ss
     *
     * @param strDate 日期字符串
     * @return 解析得到的日期，为空或解析失败时返回null
     */
    public static Date parseDate(String strDate) {
        // A null or empty string returns null without trying any pattern.
        if (strDate != null && !strDate.equals(""))
            try {
                // "12:30:00" (8 characters) uses HH:mm:ss and, since no date fields are given,
                // lands on 1970-01-01; "2015-04-21" (10 characters) uses yyyy-MM-dd.
                if (strDate.length() <= 8) {
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "HH:mm:ss");
                    return sdf.parse(strDate);
                } else if (strDate.length() <= 10) {
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyy-MM-dd");
                    return sdf.parse(strDate);
                }else {
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    return sdf.parse(strDate);
                }

            } catch (ParseException e) {
            }
        // A ParseException is swallowed, so a bad string also ends here and returns null.
        return null;
    }

    /**
     * Pattern-specific variant used by formatRelativeTime; it prints the stack trace on failure
     * and returns null for empty, null or unparseable input.
     */
    private static Date parseDate(String date, String format) {
        if (date != null && !date.equals(""))
            try {

                SimpleDateFormat sdf = new SimpleDateFormat(format);
                return sdf.parse(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        return null;
    }

}
