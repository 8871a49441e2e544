/*
 * Limits how often the splash ad shows by storing when the last impression happened and refusing
 * another within a configured interval. saveImpressionTime stores SystemClock.elapsedRealtime in a
 * private preferences file. shouldShowAd reads that value back and compares it with the current
 * elapsed time. The preferences object is created lazily, once, using double-checked locking on
 * the singleton.
 */
package app.business.home;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.renbezo.mediation.sdk.config.remote.AdConfig;

public final class SplashAdFrequency {
   public static final SplashAdFrequency INSTANCE = new SplashAdFrequency();
   public static volatile SharedPreferences prefs;

   public final boolean shouldShowAd(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Long lastImpressionTime = INSTANCE.getLastImpressionTime(context);
      boolean shouldShow = true;
      if (lastImpressionTime != null) {
         long lastTime = lastImpressionTime;
         Long configuredInterval = AdConfig.INSTANCE.getLong("interval.millis.splash");
         // Falls back to 15000 ms when the remote config has no value.
         long interval = configuredInterval == null ? 15000L : configuredInterval;
         long elapsed = INSTANCE.elapsedRealtime() - lastTime;
         // Example: last impression at 10000, now 20000, interval 15000 gives elapsed 10000, so
         // the ad is held back; at 30000 elapsed is 20000 and it shows. A negative elapsed, such
         // as after a reboot resets the clock, also lets the ad show.
         if (0L <= elapsed && elapsed <= interval) {
            shouldShow = false;
         }
      }

      return shouldShow;
   }

   public final SharedPreferences getPrefs(Context context) {
      if (prefs == null) {
         synchronized(this) {
            if (prefs == null) {
               // Uses the application context, so the cached preferences do not keep the caller's
               // context.
               Context appContext = context.getApplicationContext();
               prefs = appContext.getSharedPreferences("SplashAdFrequency", Context.MODE_PRIVATE);
            }
         }
      }

      SharedPreferences preferences = prefs;
      Intrinsics.checkNotNull(preferences);
      return preferences;
   }

   public final long elapsedRealtime() {
      return SystemClock.elapsedRealtime();
   }

   public final void saveImpressionTime(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      SharedPreferences.Editor editor = this.getPrefs(context).edit();
      Intrinsics.checkNotNullExpressionValue(editor, "editor");
      editor.putLong("LastImpressionTimeMillis", INSTANCE.elapsedRealtime());
      editor.apply();
   }

   // Returns null when no impression has been stored yet
   public final Long getLastImpressionTime(Context context) {
      SharedPreferences preferences = this.getPrefs(context);
      long savedTime = preferences.getLong("LastImpressionTimeMillis", -1L);
      // -1 marks a missing value here.
      return savedTime != -1L ? savedTime : null;
   }
}
