package app.feature.core.ui.timer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import jalrito.wslo.deassof.Api;

/**
 * Deadlines of the home's offer countdown, kept in preferences: a start deadline shifted by the offer's
 * duration and a daily deadline, each with the duration it was last set from.
 */
public final class UsageTimer {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs() {
        return Api.getContext().getSharedPreferences("usage_timer", Context.MODE_PRIVATE);
    }

    /** The offer's duration (ms), as the remote config gives it; none until it arrives. */
    public static long getElapsedTime() {
        return jalrito.dosf.deassof.RemoteConfig.getLongValue("offer_duration_millis", 0L);
    }

    public static long getDailyMillis() {
        return DAY_MILLIS;
    }

    public static long getUsedTime() {
        return prefs().getLong("used_time", 0L);
    }

    public static void setUsedTime(long value) {
        prefs().edit().putLong("used_time", value).apply();
    }

    public static long getStartTime() {
        return prefs().getLong("start_time", 0L);
    }

    public static void setStartTime(long value) {
        prefs().edit().putLong("start_time", value).apply();
    }

    public static long getEndTime() {
        return prefs().getLong("end_time", 0L);
    }

    public static void setEndTime(long value) {
        prefs().edit().putLong("end_time", value).apply();
    }

    public static long getPauseTime() {
        return prefs().getLong("pause_time", 0L);
    }

    public static void setPauseTime(long value) {
        prefs().edit().putLong("pause_time", value).apply();
    }

    /** True once the daily deadline has passed. */
    public static boolean isOverLimit() {
        long end = getEndTime();
        return end != 0 && System.currentTimeMillis() > end;
    }

    public static String formatHours(long millis) {
        return String.format(Locale.US, "%02d", Math.max(0, millis) / 3600000L);
    }

    public static String formatMinutes(long millis) {
        return String.format(Locale.US, "%02d", Math.max(0, millis) / 60000L % 60);
    }

    public static String formatSeconds(long millis) {
        return String.format(Locale.US, "%02d", Math.max(0, millis) / 1000L % 60);
    }
}
