package app.feature.home.tabs.playtime;

import android.content.Context;
import android.content.SharedPreferences;

import jalrito.dosf.deassof.RemoteConfig;
import jalrito.wslo.deassof.Api;

import app.common.base.user.UserStatus;
import app.common.base.util.StringDecoder;

public class PlayTimeLimit {
    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String KEY_START_TIME = StringDecoder.decode("");
    public static final String KEY_END_TIME = StringDecoder.decode("");
    public static final String KEY_USED_TIME;
    public static final String KEY_PAUSE_TIME;
    public static final String CONFIG_GROUP;
    public static final String KEY_LIMIT_HOURS;
    public static final String KEY_TOTAL_HOURS;
    public static final String KEY_ENABLED;

    static {
        // some decoded values are not kept
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        KEY_USED_TIME = StringDecoder.decode("");
        KEY_PAUSE_TIME = StringDecoder.decode("");
        StringDecoder.decode("");
        CONFIG_GROUP = StringDecoder.decode("");
        KEY_LIMIT_HOURS = StringDecoder.decode("");
        KEY_TOTAL_HOURS = StringDecoder.decode("");
        KEY_ENABLED = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static long getDailyMillis() {
        return (long) getTotalHours() * 3600000L;
    }

    public static int getTotalHours() {
        int hours = RemoteConfig.getInt(CONFIG_GROUP, KEY_TOTAL_HOURS, 24);
        return hours > 0 ? hours : 24;
    }

    public static boolean isRestricted() {
        if (UserStatus.isExempt()) {
            return false;
        }
        return isEnabled() && !isClockTampered();
    }

    public static String formatHours(long millis) {
        return String.valueOf(millis / 3600000L);
    }

    public static String formatMinutes(long millis) {
        long totalSeconds = millis / 1000;
        int minutes = (int) ((totalSeconds % 3600) / 60);
        if (minutes < 10) {
            return StringDecoder.decode("").concat(String.valueOf(minutes));
        }
        return String.valueOf(minutes);
    }

    public static String formatSeconds(long millis) {
        long totalSeconds = millis / 1000;
        int remainingSeconds = (int) (totalSeconds % 3600);
        int seconds = remainingSeconds % 60;
        if (seconds < 10) {
            return StringDecoder.decode("").concat(String.valueOf(seconds));
        }
        return String.valueOf(seconds);
    }

    public static long getLimitMillis() {
        int hours = RemoteConfig.getInt(CONFIG_GROUP, KEY_LIMIT_HOURS, 2);
        if (hours <= 0) {
            hours = 2;
        }
        return (long) hours * 3600000L;
    }

    public static boolean isEnabled() {
        if (!Api.isForeground()) {
            return false;
        }
        int enabled = RemoteConfig.getInt(CONFIG_GROUP, KEY_ENABLED, 1);
        if (enabled < 0 || enabled > 1) enabled = 1; // default to enabled
        return enabled == 1;
    }

    public static long getStartTime() {
        SharedPreferences prefs = Api.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(KEY_START_TIME, 0);
    }

    public static void setStartTime(long time) {
        SharedPreferences prefs = Api.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(KEY_START_TIME, time).apply();
    }

    public static long getEndTime() {
        SharedPreferences prefs = Api.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(KEY_END_TIME, 0);
    }

    public static void setEndTime(long time) {
        SharedPreferences prefs = Api.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(KEY_END_TIME, time).apply();
    }

    public static long getUsedTime() {
        SharedPreferences prefs = Api.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(KEY_USED_TIME, 0);
    }

    public static void setUsedTime(long time) {
        SharedPreferences prefs = Api.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(KEY_USED_TIME, time).apply();
    }

    public static long getPauseTime() {
        SharedPreferences prefs = Api.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(KEY_PAUSE_TIME, 0);
    }

    public static void setPauseTime(long time) {
        SharedPreferences prefs = Api.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(KEY_PAUSE_TIME, time).apply();
    }

    public static boolean isClockTampered() {
        long bootTime = Api.getBootTime();

        if (bootTime >= 26) {
            return false;
        }

        return bootTime != 0 && bootTime < Api.getCurrentTime();
    }

}
