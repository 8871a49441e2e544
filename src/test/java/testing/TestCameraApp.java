package testing;

import android.graphics.Bitmap;

import com.bramerel.edit.free.CameraApp;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The app as each test gets it (robolectric.properties): CameraApp, started as a fresh process
 * would start it. The tests share one JVM, so the click guards' statics go back to their first
 * values (a guard keeps the last click's time, which a later test's clock is below), the push channel
 * is started anew, no earlier
 * test's activity stays registered with AppCompat (a night-mode change recreates those), and one
 * graphics call is made on the main thread before the app starts (native graphics loaded first
 * from another thread aborts the JVM: "JniConstants: Class not found").
 */
public class TestCameraApp extends CameraApp {
    private static final String[] GUARDS = {
            "app.common.base.ui.gameplay.ClickGuard#lastClick", "app.common.core.util.gameplay.ClickGuard#lastClick",
            "app.common.core.view.gameplay.ClickHelper#lastClick", "app.module.core.ui.util.ClickThrottle#lastClick",
            "app.base.core.util.event.ClickGuard#lastClick", "app.lib.common.ui.gameplay.ClickGate#last",
            "app.camera.base.feature.gameplay.ClickThrottle#last", "base.common.lib.util.click.ActivityLifecycleManager#lastAccepted",
            "app.business.main.ui.vip.RewardFragment#lastClickTime", "renriria.CutoutEditActivity#lastClickTime",
            "renriria.UnlockGuideActivity#lastClickTime", "app.camera.core.state.ShutterState#lastShutterTime",
            "app.push.core.PushManager#instance"};
    /** Each guard's time as the first test found it. */
    private static Map<Field, Object> firstValues;

    @Override
    public void onCreate() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).recycle();
        // The update client is made, and the activity tracker registered, once a process.
        sdk.update.AppUpdater.initialized = false;
        // The crash handler is installed once a process.
        solsaro.wsjsd.CrashHandler.handlerInstalled = false;
        // The stats SDK starts once a process, and reads its endpoints once.
        sdk.stats.core.internal.AnalyticsBootstrap.initialized = false;
        sdk.stats.core.internal.EndpointConfig.instance = null;
        sdk.stats.core.internal.CounterStore.initialized = false;
        // Its uploaders too: an upload still on its way when the last test ended may be cut off and leave one "sending".
        freshStatsUploaders();
        releaseStrandedApplies();
        sdk.analytics.core.events.ActivityTracker.firstStart = true;
        updater.client.manager.AppUpdateReceiver.instance = null;
        try {
            Field registered = app.client.core.lifecycle.ForegroundInfo.class.getDeclaredField("registered");
            registered.setAccessible(true);
            registered.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        try {
            if (firstValues == null) {
                firstValues = new HashMap<>();
                for (String guard : GUARDS) {
                    String[] at = guard.split("#");
                    Field field = Class.forName(at[0]).getDeclaredField(at[1]);
                    field.setAccessible(true);
                    firstValues.put(field, field.get(null));
                }
            }
            for (Map.Entry<Field, Object> first : firstValues.entrySet()) {
                first.getKey().set(null, first.getValue());
            }
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A SharedPreferences apply on another thread as the last test ended (the stats uploads' RequestLog) can wait for ever:
     * Robolectric's reset of QueuedWork at a test's end may drop its write but leave its wait. Such a thread (the one upload
     * thread, which then holds every later upload) is let go: the wait ends on an interrupt, as a new process has none.
     */
    private static void releaseStrandedApplies() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals("android.app.SharedPreferencesImpl$EditorImpl$1")) {
                    thread.getKey().interrupt();
                    break;
                }
            }
        }
    }

    /** The stats reporter makes new uploaders and counter thread at its session's start, as in a new process; the old ones stop. */
    private static void freshStatsUploaders() {
        try {
            for (String name : new String[]{"primary", "secondary", "counters"}) {
                Field field = stats.reporter.StatsReporter.class.getDeclaredField(name);
                field.setAccessible(true);
                Object old = field.get(stats.reporter.StatsReporter.getInstance());
                if (old instanceof mimerel.deassof.BatchUploader) ((mimerel.deassof.BatchUploader) old).handler.getLooper().quitSafely();
                if (old instanceof android.os.HandlerThread) ((android.os.HandlerThread) old).quitSafely();
                field.set(stats.reporter.StatsReporter.getInstance(), null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
