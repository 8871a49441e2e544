/*
 * Date helpers over epoch milliseconds in the default time zone: same-day checks through two
 * shared static calendars, day spans rounded up, and a timestamp for a given clock time today.
 */
package app.main.base.module.ads.record;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日期工具类
 */
public class DateUtil {
    public static Calendar calendar1;
    public static Calendar calendar2;

    static {
        calendar1 = new GregorianCalendar();
        calendar2 = new GregorianCalendar();
    }

    public static int daysBetween(long timeMills1, long timeMills2) {
        // The absolute difference is divided as a float and rounded up, so 1 ms gives 1, exactly
        // 86400000 ms gives 1, 86400001 ms gives 2, and equal times give 0.
        float days = 1.0F * Math.abs(timeMills1 - timeMills2) / 86400000L;
        return (int) Math.ceil(days);
    }

    /**
     * 判断两个时间戳的日期 是否在同一天
     */
    public static boolean isSameDay(long now, long last) {
        return isSameFields(now, last, Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameFields(long now, long last, int... fields) {
        // Every call overwrites both shared calendars.
        calendar1.setTimeInMillis(now);
        calendar2.setTimeInMillis(last);
        for (int g : fields) {
            int calendar1Values = calendar1.get(g);
            int calendar2Values = calendar2.get(g);
            if (calendar1Values != calendar2Values) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取今天特定时分秒的时间戳
     */
    public static long getTodayTimeMillis(int hourOfDay, int minute, int second) {
        // Keeps today's date and replaces only the time of day; for example, (9, 30, 0) gives
        // today at 09:30:00.000 local time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The days between two times, as daysBetween counts them (a started day counts as one). */
    public static int getDaysBetween(long timeMills1, long timeMills2) {
        return daysBetween(timeMills1, timeMills2);
    }
}
