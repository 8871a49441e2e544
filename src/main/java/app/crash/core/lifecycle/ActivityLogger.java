package app.crash.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.crash.core.CrashPlugin;
import app.crash.core.CrashReport;

import lib.text.codec.impl.StringCodec;

import java.lang.ref.WeakReference;

public class ActivityLogger extends CrashPlugin implements Application.ActivityLifecycleCallbacks {
    public static final String logKey = StringCodec.decode("");
    public static final Object lock = new Object();
    public static int maxEntries = 50;
    public static String[] logEntries = new String[maxEntries];
    public static int nextIndex = 0;
    public static WeakReference<Activity> currentActivity;
    public Application application;

    public ActivityLogger(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static void addLog(String activityClass, String message) {
        String entry = activityClass + StringCodec.decode("") + message;
        synchronized (lock) {
            if (nextIndex >= maxEntries) {
                nextIndex = 0;
            }
            logEntries[nextIndex] = entry;
            nextIndex++;
        }
    }

    @Override
    public void onCrash(CrashReport report, Thread thread, Throwable throwable) {
        writeLogs(report);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addLog(activity.getClass().getSimpleName(), StringCodec.decode(""));
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        addLog(activity.getClass().getSimpleName(), StringCodec.decode(""));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        addLog(activity.getClass().getSimpleName(), StringCodec.decode(""));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        addLog(activity.getClass().getSimpleName(), StringCodec.decode(""));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        addLog(activity.getClass().getSimpleName(), StringCodec.decode(""));

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        addLog(activity.getClass().getSimpleName(), StringCodec.decode(""));
        if (currentActivity != null && activity == currentActivity.get()) {
            currentActivity.clear();
            currentActivity = null;
        }
    }

    public final void writeLogs(CrashReport report) {

        synchronized (lock) {
            StringBuilder logs = new StringBuilder();
            try {
                int index = 0;
                // Oldest entries first: from the write position to the end, then wrap around
                for (int i = nextIndex; i < maxEntries; i++) {
                    if (logEntries[i] != null) {
                        logs.append(index).append(StringCodec.decode("")).append(logEntries[i]).append(StringCodec.decode(""));
                        index++;
                    }
                }
                for (int i = 0; i < nextIndex; i++) {
                    if (logEntries[i] != null) {
                        logs.append(index).append(StringCodec.decode("")).append(logEntries[i]).append(StringCodec.decode(""));
                        index++;
                    }
                }
            } catch (Throwable e) {
            }
            String childKey = logKey;
            String value = logs.toString();
            report.getCustomData().put(childKey, value);
        }

    }

    @Override
    public void finishCurrentActivity() {
        if (currentActivity != null) {
            Activity activity = currentActivity.get();
            if (activity != null) {
                activity.finish();
                currentActivity = null;
            }
        }
    }
}
