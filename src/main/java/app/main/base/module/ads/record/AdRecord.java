/*
 * Keeps ad counters and timestamps in the private "ad_record" preferences. Three kinds of entry
 * are used: a clamped overall count under "k_s_e_n", plain long timestamps under keys given by the
 * caller, and per-day counts stored as a "timestamp,count" string that DateUtil.isSameDay resets
 * when the day changes. incrementCount writes the per-day string and getCountToday reads it back,
 * so both must be given the same key.
 */
package app.main.base.module.ads.record;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.filter.camera.common.pref.CommonSharedPrefs;

public class AdRecord {
    /**
     * Upper bound applied to the overall count both when writing and when reading.
     */
    public static int maxCount = 100;
    public static String adCountKey = "_k_a_d_c";
    public static String adLastTimeKey = "_k_a_d_l_t";
    public static String interstitialLastTimeKey = "_k_i_a_d_l_t";
    public static String rewardLastTimeKey = "_k_a_r_l_t";

    /**
     * Adds a delta, which may be negative, to the overall count and clamps the result to
     * 0..maxCount; for example, 98 + 5 stores 100 and 2 - 5 stores 0.
     */
    public static void addToCount(Context context, int count) {
        int currentCount = getStoredCount(context);
        int targetCount = currentCount + count;
        if (targetCount < 0)
            targetCount = 0;
        if (targetCount > maxCount)
            targetCount = maxCount;
        CommonSharedPrefs.writeInt("ad_record", context, "k_s_e_n", targetCount);
    }

    public static long getTimestamp(Context context, String key) {
        // A timestamp that was never recorded reads as 0.
        SharedPreferences preferences = context.getSharedPreferences("ad_record", Context.MODE_PRIVATE);
        return preferences.getLong(key, 0);
    }

    public static void recordTime(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("ad_record", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        long currentTime = System.currentTimeMillis();
        editor.putLong(key, currentTime).apply();
    }

    /**
     * 记录广告数量及其时间戳
     */
    public static void incrementAndRecordTime(Context context, String key, String timestampKey) {
        // The time is taken before the increment, so the timestamp under timestampKey can be
        // slightly older than the one written into the count string.
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences = context.getSharedPreferences("ad_record", Context.MODE_PRIVATE);

        incrementCount(context, key);
        preferences.edit().putLong(timestampKey, currentTime).apply();
    }

    /**
     * 返回广告数量---当日
     */
    public static int getCountToday(Context context, String key) {
        // Returns 0 when the entry is missing, does not have exactly two comma-separated parts,
        // comes from an earlier day, or has a count that is not a number.
        int sessionCount = 0;

        String data = getRawString(context, key);
        if (TextUtils.isEmpty(data)) {
            return sessionCount;
        }
        String[] split = data.split(",");
        if (split.length != 2) {
            return sessionCount;
        }
        long lastTimestamp = Long.parseLong(split[0]);
        long timestamp = System.currentTimeMillis();

        boolean sameDay = DateUtil.isSameDay(lastTimestamp, timestamp);
        if (!sameDay) {
            return sessionCount;
        }
        try {
            sessionCount = Integer.parseInt(split[1]);
        } catch (NumberFormatException e) {
            return sessionCount;
        }
        return sessionCount;
    }

    public static void saveInterstitialLastTime(Context context) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences = context.getSharedPreferences("ad_record", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(interstitialLastTimeKey, currentTime).apply();
    }

    /**
     * 获取上次广告时间
     *
     * @param context
     * @return
     */
    public static long getLastShowTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ad_record", Context.MODE_PRIVATE);
        return preferences.getLong(interstitialLastTimeKey, 0);
    }

    public static int getStoredCount(Context context) {
        // The value is also clamped to 0..maxCount on read, so values written elsewhere under the
        // same key stay in range.
        int count = CommonSharedPrefs.readInt("ad_record", context, "k_s_e_n", 0);
        if (count > maxCount) {
            count = maxCount;
        }
        if (count < 0) {
            count = 0;
        }
        return count;
    }

    public static void saveTimestamp(Context context, String adRewardKey) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_record", Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putLong(adRewardKey, currentTime)
                .apply();
    }


    /**
     * Reads a long from the same preferences and returns i when the key is absent.
     */
    public static long getLongOr(Context context, String key, long i) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_record", Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, i);
    }

    public static int getInt6(Context context, String key) {
        int sessionCount = 0;
        SharedPreferences preferences = context.getSharedPreferences("ad_record", Context.MODE_PRIVATE);
        return preferences.getInt(key, sessionCount);
    }

    public static String getRawString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("ad_record", Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    /**
     * 记录广告数量及其时间戳
     */
    public static void incrementCount(Context context, String key) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences = context.getSharedPreferences("ad_record", Context.MODE_PRIVATE);
        String data = preferences.getString(key, null);
        int sessionCount = 0;
        if (!TextUtils.isEmpty(data)) {
            String[] split = data.split(",");
            long lastTimestamp = 0;
            if (split.length == 2) {
                try {
                    // An unparsable timestamp stays 0, which counts as an earlier day and restarts
                    // the count at 1.
                    lastTimestamp = Long.parseLong(split[0]);
                } catch (NumberFormatException e) {
                    // 时间戳无效时按 0 处理
                }
                boolean sameDay = DateUtil.isSameDay(currentTime, lastTimestamp);
                if (sameDay) {
                    sessionCount = Integer.parseInt(split[1]);
                }
            }

        }
        // Stores the current time with the new count. For example, an entry "t,3" from today
        // becomes "now,4", while a missing entry, one from an earlier day, or one without exactly
        // two parts becomes "now,1".
        preferences.edit().putString(key, currentTime + "," + (sessionCount + 1)).apply();
    }
}
