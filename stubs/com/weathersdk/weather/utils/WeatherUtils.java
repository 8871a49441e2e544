// Stands in for the outside weather SDK's helpers (no registry serves it): the place's clock, the day's
// text, and whether the last place (by position, or by IP within an hour) may be asked for again.
package com.weathersdk.weather.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.util.Calendar;
import java.util.TimeZone;

public final class WeatherUtils {
    private static final long IP_REUSE_MS = 60 * 60 * 1000L;

    private WeatherUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("weathersdk", Context.MODE_PRIVATE);
    }

    public static String getDailyDesc(Context context, WeatherResultBean result) {
        WeatherBean weather = result.getWeather();
        return weather.getDescription() + " " + weather.getMin() + "~" + weather.getMax();
    }

    /** The SDK's icon code for a condition code: the same code here. */
    public static int changeCode(WeatherResultBean result, int code) {
        return code;
    }

    /** Now, on the clock of a place utc hours from UTC. */
    public static Calendar compareTimeZone(int utc) {
        TimeZone zone = TimeZone.getTimeZone(String.format("GMT%+03d:00", utc));
        return Calendar.getInstance(zone);
    }

    /** True when the position is within about a kilometre of the last one; the position is kept. */
    public static boolean reuseLastCity(Context context, double lon, double lat) {
        SharedPreferences prefs = prefs(context);
        boolean near = prefs.contains("lon")
                && Math.abs(prefs.getFloat("lon", 0) - lon) < 0.01 && Math.abs(prefs.getFloat("lat", 0) - lat) < 0.01;
        prefs.edit().putFloat("lon", (float) lon).putFloat("lat", (float) lat).apply();
        return near;
    }

    public static boolean reuseLastCityByIP(Context context) {
        return System.currentTimeMillis() - prefs(context).getLong("ip_time", 0) < IP_REUSE_MS;
    }

    public static void saveIPLocationTime(Context context) {
        prefs(context).edit().putLong("ip_time", System.currentTimeMillis()).apply();
    }
}
