/*
 * Tracks activities through the Application lifecycle callbacks in static state: a count of
 * created-but-not-destroyed activities, the class names last created and last stopped, a set of
 * live class names, and a weak reference to the last resumed activity. register installs one
 * shared instance on the Application. When an activity stops and hasVisibleActivity then reports
 * false, Glide's memory cache is cleared.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import jalrito.wslo.deassof.Api;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Raised in onActivityCreated and lowered in onActivityDestroyed, so it counts existing
     * activities, not visible ones.
     */
    public static int activityCount = 0;
    public static String createdActivityName;
    public static String stoppedActivityName;
    /**
     * Holds class names, so two live instances of one class share a single entry.
     */
    public static final HashSet<String> createdActivities = new HashSet<>();

    public static ActivityTracker instance;

    /**
     * Weak, so keeping the last resumed activity here does not stop it being collected;
     * getCurrentActivity then returns null.
     */
    public static WeakReference<Activity> currentActivityRef = null;

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    public static Activity getCurrentActivity() {
        return currentActivityRef != null ? currentActivityRef.get() : null;
    }

    public static boolean hasVisibleActivity() {
        if (activityCount <= 0) {
            return false;
        }
        // Example: A then B created makes the created name B; stopping B sets the stopped name to
        // B, they match and this returns false. Stopping A instead leaves the names different, so
        // the result stays true.
        if (stoppedActivityName != null && TextUtils.equals(stoppedActivityName, createdActivityName)) {
            return false;
        }
        return activityCount > 0;
    }

    public static void onAppStateChanged(boolean isForeground) {
    }

    public static void register(@NonNull Application application) {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static String getCreatedActivityName() {
        return createdActivityName;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity != null) {
            createdActivityName = activity.getClass().getName();
        }
        createdActivities.add(activity.getClass().getName());
        activityCount++;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        String name = activity.getClass().getName();
        // Clearing the stopped name on resume makes a return to the foreground count as visible
        // again.
        stoppedActivityName = null;
        currentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (activity != null) {
            stoppedActivityName = activity.getClass().getName();
        }
        if (!hasVisibleActivity()) {
            Glide.get(Api.getContext()).clearMemory();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activityCount--;
        createdActivities.remove(activity.getClass().getName());
    }
}
