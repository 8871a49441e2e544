package app.crash.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import crash.report.core.Collector;
import crash.report.core.CrashReport;
import text.codec.strings.decoder.StringDecoder;

public class ActivityTracker extends Collector implements android.app.Application.ActivityLifecycleCallbacks {

    /**
     * LinkedHashMap For LRU Cache
     */
    public static <K, V> Map<K, V> createCache(final int cacheSize) {
        return new LinkedHashMap<K, V>(cacheSize * 10 / 7, 0.7f, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > cacheSize;
            }
        };
    }

    public Map<String, String> activityNames = createCache(50);

    public ActivityTracker(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void collect(CrashReport report, Thread thread, Throwable ex) {
        if (ex.getClass().getSimpleName().contains(StringDecoder.decode(""))) {
            String info = ex.getMessage();
            int start = info.indexOf(StringDecoder.decode("")) + StringDecoder.decode("").length();
            int end = info.indexOf(StringDecoder.decode(""));
            if (start >= 0 && end >= 0 && end >= start) {
                String token = info.substring(start, end);
                String name = activityNames.get(token);
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + name);
                report.info().put(StringDecoder.decode(""), name);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            String token = activity.getWindow().getAttributes().token.toString();
            String name = activity.getClass().getSimpleName();
            activityNames.put(token, name);
        } catch (Throwable skip) {
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
