package app.crash.core.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crash.core.CrashReport;
import crash.report.core.Collector;
import crash.report.core.CrashListener;

/** The crash capture plug-ins: what each adds to a crash's report, and what they do with the crash. */
@RunWith(RobolectricTestRunner.class)
public class CrashPluginsTest {

    /** The activity log keeps the screens' lifecycle, written oldest first into the report; the screen in front can be closed. */
    @Test
    public void activityLogGoesIntoTheReportAndTheFrontScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityLogger.nextIndex = 0;
        ActivityLogger.logEntries = new String[ActivityLogger.maxEntries];
        ActivityLogger logger = new ActivityLogger(app);
        // The start's crash reporter has registered its logger already; their log is one (static).
        app.unregisterActivityLifecycleCallbacks(logger);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CrashReport report = new CrashReport();
        logger.onCrash(report, Thread.currentThread(), new IllegalStateException());
        // Created, started, resumed; the hidden separators are blank.
        assertEquals("0Activity1Activity2Activity", report.getCustomData().get(ActivityLogger.logKey));
        logger.finishCurrentActivity();
        assertTrue(screen.isFinishing());
    }

    /** A listener that takes the crash stops it; the listener hears of the collected report; memory use is noted. */
    @Test
    public void listenerStopsACrashItTakesAndMemoryIsNoted() {
        List<String> heard = new ArrayList<>();
        ListenerCrashHandler handler = new ListenerCrashHandler();
        handler.listener = new CrashListener() {
            @Override
            public boolean handle(Thread thread, Throwable throwable) {
                return throwable instanceof IllegalStateException;
            }

            @Override
            public void onCrash() {
                heard.add("crash");
            }
        };
        assertEquals(Collector.Action.STOP, handler.intercept(Thread.currentThread(), new IllegalStateException()));
        assertEquals(Collector.Action.CONTINUE, handler.intercept(Thread.currentThread(), new RuntimeException()));
        crash.report.core.CrashReport report = new crash.report.core.CrashReport(new File(RuntimeEnvironment.getApplication().getCacheDir(), "crash"));
        handler.collect(report, Thread.currentThread(), new RuntimeException());
        assertEquals(List.of("crash"), heard);

        new MemoryCrashReporter().collect(report, Thread.currentThread(), new RuntimeException());
        // Used and maximum memory go under one hidden (blank) key: the maximum stays, in whole units.
        assertEquals(MemoryCrashReporter.formatBytes(Runtime.getRuntime().maxMemory()), report.info().get(""));
    }
}
