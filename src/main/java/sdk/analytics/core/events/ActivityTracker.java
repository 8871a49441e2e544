package sdk.analytics.core.events;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import sdk.analytics.core.events.tracking.model.EventBuilder;
import sdk.stats.core.event.model.types.TrackedEvent;
import jalrito.idesdo.deassof.dosf.ConnectivityChecks;
import jalrito.idesdo.deassof.dosf.PrefsStore;
import jalrito.wslo.deassof.Api;

import util.text.core.decode.StringDecoder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import stats.reporter.StatsReporter;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

   public static void register(Application app) {
    app.registerActivityLifecycleCallbacks(new ActivityTracker());
  }

  public static HashSet<String> excludedActivities = new HashSet<String>(10);
  public static boolean firstStart = true;
  public static boolean sessionStarted = false;

  public AtomicInteger startedCount = new AtomicInteger(0);
  private static final int SESSION_TIMEOUT_MS = 5 * 60 * 1000;
  public long lastStopTime;
  public HashMap<Activity, String> startTokens = new HashMap<Activity, String>(20);


  // 检查Activity是否要收集信息
  public static final synchronized boolean isTracked(Activity activity) {
    return !excludedActivities.contains(activity.getClass().getCanonicalName());
  }

  public static void resetSession() {
    sessionStarted = false;
  }

  /**
   * 不收集信息的Activity名单
   */
  public synchronized static void registerTrackedActivities(Class<? extends Activity>... activity) {
    for (Class<? extends Activity> cls : activity) {
      excludedActivities.add(cls.getCanonicalName());
    }
  }

  public final int reportProcessState(int state) {
    return StatsReporter.getInstance().sendProcessState(android.os.Process.myPid(), state);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  @Override
  public synchronized void onActivityPaused(Activity activity) {

  }

  @Override
  public synchronized void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    if (startedCount.get() == 0) {
      StatsReporter.getInstance().stopUploader();
    }

    // 判断activity是否需要收集信息
    if (isTracked(activity)) {
      // 如果本次session首次启动
      if (firstStart) {
        reportSessionStart(activity.getClass().getCanonicalName(), StringDecoder.decode(""));
        firstStart = false;
        sessionStarted = true;
      } else {
        // 跨天时重新开始session
        boolean newDay = isNewDay();
        if (newDay) {
          reportSessionStart(activity.getClass().getCanonicalName(), StringDecoder.decode(""));
          sessionStarted = true;
        } else {
          // 如果本次sesison处于启动状态，则不收集信息
          if (!sessionStarted) {
            long now = System.currentTimeMillis();
            // Activity跳转时进行时间判断
            if (now - this.lastStopTime > SESSION_TIMEOUT_MS || now - this.lastStopTime < 0) {
              reportSessionStart(activity.getClass().getCanonicalName(), StringDecoder.decode(""));
              sessionStarted = true;
            }
          }
        }
      }
    }
    if (startedCount.get() == 0) {
      StatsReporter.getInstance().markFlag(2097152);
    }
    reportProcessState(startedCount.incrementAndGet());
    String t = System.currentTimeMillis() + "";
    startTokens.put(activity, t);
    TrackedEvent ev = EventSender.getEventBuilder().newEvent();
    ev.useHighPriority();
    ev.markTimestamp(t);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    int value = startedCount.decrementAndGet();
    String token1 = startTokens.remove(activity);
    int processFlags = reportProcessState(value);
    if (processFlags == 0) {
      Bundle bundle = new Bundle();
      bundle.putInt(StringDecoder.decode(""), 512);
      StatsReporter.getInstance().recordBundle(bundle);
      long not = System.currentTimeMillis();
      // 距上次退到后台不超过60秒
      if (not - this.lastStopTime >= 0l && not - this.lastStopTime <= 60 * 1000l) {
        onActivityLeft(activity, token1);
      } else {
        onAppBackground(activity, token1);
      }
      StatsReporter.getInstance().markFlag(2048);
      this.lastStopTime = not;
      StatsReporter.getInstance().flushUploader();
    } else {
      onActivityLeft(activity, token1);
    }
  }

  public final void onActivityLeft(Activity activity, String token) {
    reportActivityDuration(activity, token);

  }

  public final void reportActivityDuration(Activity activity, String token) {
    String n = activity.getClass().getCanonicalName();
    Bundle bundle = new Bundle();
    bundle.putString(StringDecoder.decode(""), n);
    long time;
    EventBuilder builder = EventSender.getEventBuilder();
    TrackedEvent ev = builder.newEvent();
    ev.setTimestamp(token);
    if (ConnectivityChecks.isReportingEnabled()) {
      time = ev.attachTimestamp(bundle).getLong(StringDecoder.decode(""));
      // if activity visible time < 300ms , don't report event for it.
      if (time < 300L) {
        return;
      }
      // if time > 6h, don't report event too
      if (time > 6 * 60 * 60 * 1000L) {
        return;
      }
      ev.send(84040821, bundle);
    }
  }

  public final boolean isNewDay() {
    Calendar calendar = null;
    boolean newDay = false;
    try {
      calendar = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder.decode("")));
    } catch (Exception ex) {
      return false;
    }
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    long timestamp = calendar.getTimeInMillis();
    long preTimestamp = PrefsStore.getSecondaryLong(StringDecoder.decode(""), 0L);
    if (timestamp != preTimestamp) {
      PrefsStore.setLong(StringDecoder.decode(""), timestamp);
    }
    if (timestamp != preTimestamp) {
      newDay = true;
    }
    return newDay;
  }

  public final void reportSessionStart(String activityName, String type) {
    Bundle bundle = new Bundle();
    bundle.putString(StringDecoder.decode(""), Api.getAppId());
    bundle.putString(StringDecoder.decode(""), activityName);
    bundle.putString(StringDecoder.decode(""), type);
    EventSender.getEventBuilder().withExtras(84019829, bundle);
  }

  public final void onAppBackground(Activity activity, String token) {
    reportActivityDuration(activity, token);
    StatsReporter.getInstance().markFlag(1048642);
  }

}
