package solsaro.wsjsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.crashrecovery.service.CrashRecoveryService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import almebex.handler.UncaughtHandlersTest.TestConfig;
import crash.report.CrashReport;
import plugins.crash.api.CrashPlugin;
import testing.LocalHost;

/**
 * The app's crash handler: a crash becomes a report that its recovery service uploads to the crash host (with the crash
 * page, see CrashReporterTest, the page offers it); a plug-in may hand the crash on, and a second crash in quick succession goes to the handler before.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    private static CrashHandler started(TestConfig config) {
        CrashHandler handler = new CrashHandler(RuntimeEnvironment.getApplication(), config);
        handler.start();
        shadowOf(Looper.getMainLooper()).idle();
        // The start's time and the last crash's time stand under one hidden (blank) key: the crashes here come long after.
        CrashPrefs.saveLongCommit(RuntimeEnvironment.getApplication(), 0L);
        return handler;
    }

    @Test
    public void aCrashIsReportedThroughTheRecoveryService() throws Exception {
        LocalHost host = new LocalHost("crash.host").answer("/report", "");
        try {
            Application app = RuntimeEnvironment.getApplication();
            CrashHandler handler = started(new TestConfig(false));
            assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());

            assertEquals(CrashPlugin.Result.KILL_AFTER_DELAY, handler.handleException(Thread.currentThread(), new IllegalStateException("boom")));

            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(CrashRecoveryService.class.getName(), started.getComponent().getClassName());
            CrashReport report = started.getParcelableExtra("");
            assertEquals("r1", report.reportId);
            assertTrue(report.exceptionMessage, report.exceptionMessage.contains("handled"));
            Robolectric.buildService(CrashRecoveryService.class, started).create().startCommand(0, 1);
            LocalHost.waitFor(() -> !host.requests.isEmpty());
            assertTrue(host.requests.get(0), host.requests.get(0).startsWith("/report id=r1&message=app%20handled"));
        } finally {
            host.stop();
        }
    }

    @Test
    public void pluginsAndQuickRepeatsHandTheCrashOn() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Throwable> handed = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handed.set(error));
        TestConfig config = new TestConfig(false);
        config.plugins.add(new CrashPlugin() {
            @Override
            public Result onUncaught(Thread thread, Throwable throwable) {
                return throwable instanceof OutOfMemoryError ? Result.PASS_THROUGH : Result.KILL_AFTER_DELAY;
            }

            @Override
            public void onReport(CacheBundle bundle, Thread thread, Throwable throwable) {
            }

            @Override
            public void onCrash() {
            }
        });
        CrashHandler handler = started(config);

        assertEquals(CrashPlugin.Result.KILL_AFTER_DELAY, handler.handleException(Thread.currentThread(), new IllegalStateException("first")));
        assertEquals(CrashRecoveryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(CrashPlugin.Result.PASS_THROUGH, handler.handleException(Thread.currentThread(), new OutOfMemoryError()));
        assertNull(shadowOf(app).getNextStartedService());
        IllegalStateException again = new IllegalStateException("again");
        assertEquals(CrashPlugin.Result.PASS_THROUGH, handler.handleException(Thread.currentThread(), again));
        assertSame(again, handed.get());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** A crash a plug-in hands on goes to the handler before, which ends the process. */
    @Test
    public void aCrashAPluginHandsOnReachesTheHandlerBefore() {
        AtomicReference<Throwable> handed = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handed.set(error));
        TestConfig config = new TestConfig(false);
        config.plugins.add(new CrashPlugin() {
            @Override
            public Result onUncaught(Thread thread, Throwable throwable) {
                return Result.PASS_THROUGH;
            }

            @Override
            public void onReport(CacheBundle bundle, Thread thread, Throwable throwable) {
            }

            @Override
            public void onCrash() {
            }
        });
        CrashHandler handler = started(config);

        OutOfMemoryError crash = new OutOfMemoryError();
        assertEquals(CrashPlugin.Result.PASS_THROUGH, handler.handleException(Thread.currentThread(), crash));
        assertSame(crash, handed.get());
    }
}
