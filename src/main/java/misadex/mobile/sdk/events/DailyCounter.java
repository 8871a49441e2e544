package misadex.mobile.sdk.events;

import android.content.Context;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import codec.text.core.util.StringDecoder;
import sdk.storage.prefs.PrefsHelper;

/**
 * 按天累计：通过与最后一次调用时间的对比判断是否跨天，跨天则重置当天的累计值。
 */
public class DailyCounter {
    public static final String prefName;
    public static final String totalKey;
    public static final String todayKey;
    public static final String lastTimeKey;

    static {
        StringDecoder.decode("");
        prefName = StringDecoder.decode("");
        totalKey = StringDecoder.decode("");
        todayKey = StringDecoder.decode("");
        lastTimeKey = StringDecoder.decode("");
    }

    public static int addToday(Context context, int amount) {
        try {
            // 使 ParseException 的捕获可以编译
            if (false) {
                throw (ParseException) null;
            }
            long now = System.currentTimeMillis();
            long lastTime = getLastTime(context);

            if (!isSameDay(new Date(lastTime), new Date(now))) {
                // 重置
                setToday(context, 0);
            }

            int count = PrefsHelper.getInt(context, prefName, todayKey, 0) + amount;

            setToday(context, count);
            return count;
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }

    }

    public static int addTotal(Context context, int amount) {
        int count = PrefsHelper.getInt(context, prefName, totalKey, 0) + amount;
        setTotal(context, count);
        return count;
    }

    public static void setToday(Context context, int amount) {
        setLastTime(context, System.currentTimeMillis());
        PrefsHelper.putInt(context, prefName, todayKey, amount);
    }

    public static void setTotal(Context context, int amount) {
        PrefsHelper.putInt(context, prefName, totalKey, amount);
    }

    public static long getLastTime(Context context) {
        return PrefsHelper.getLong(context, prefName, lastTimeKey, 0L);
    }

    public static void setLastTime(Context context, long time) {
        PrefsHelper.putLong(context, prefName, lastTimeKey, time);
    }

    public static boolean isSameDay(Date d1, Date d2) {
        Calendar pre = Calendar.getInstance();
        pre.setTime(d2);

        Calendar cal = Calendar.getInstance();
        cal.setTime(d1);

        return cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR) &&
                (cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR) == 0);
    }
}
