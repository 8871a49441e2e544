/*
 * Stateless date helpers reached through the companion instance: two formatters with dot-separated
 * year, month and day patterns, and a comparison of year fields against the current time.
 */
package app.camera.base.feature.cutout.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 轻量日期工具，负责格式化与年份差计算。
 */
public final class DateUtils{

    public static final Companion companion = new Companion(null);

    public static final class Companion
    {
        public Companion(){

        }

        @SuppressLint("SimpleDateFormat")
        public final String formatDateTime(long millis) {
            // A new formatter is built per call, so no SimpleDateFormat instance is shared between
            // threads; it uses the default locale and time zone.
            String df = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(millis));
            Intrinsics.checkNotNullExpressionValue(df, "df.format(Date(millis))");
            return df;
        }
        @SuppressLint("SimpleDateFormat")
        public final String formatDate(long millis) {
            String df = new SimpleDateFormat("yyyy.MM.dd").format(new Date(millis));
            Intrinsics.checkNotNullExpressionValue(df, "df.format(Date(millis))");
            return df;
        }
        /**
         * Compares only the calendar year fields, not the full span, and subtracts the current
         * year from the target year, so past times give negative values and return false. A target
         * year 51 above the current one returns true; exactly 50 above returns false.
         */
        public final boolean isYearGapOver50(long laterTime) {
            Date d1 = new Date(System.currentTimeMillis());
            Date d2 = new Date(laterTime);
            Calendar current = Calendar.getInstance();
            Calendar target = Calendar.getInstance();
            current.setTime(d1);
            target.setTime(d2);

            int currentYear = current.get(Calendar.YEAR);
            int targetYear = target.get(Calendar.YEAR);
            int difference = targetYear - currentYear;

            return difference > 50;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
