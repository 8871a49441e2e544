package permission.request.core;

import android.app.Activity;

import java.util.HashSet;

import renriria.PermissionActivity3;

/**
 * Names the activity that asks for permissions and tracks which of them is showing.
 */
public class AdManager {
    private static final HashSet<Class<?>> busy = new HashSet<>();

    public static synchronized void markBusy(Class<?> activityClass) {
        busy.add(activityClass);
    }

    public static synchronized void markIdle(Class<?> activityClass) {
        busy.remove(activityClass);
    }

    public static Class<? extends Activity> getActivityClass() {
        return PermissionActivity3.class;
    }
}
