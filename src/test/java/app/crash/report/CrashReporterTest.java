package app.crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import app.crash.core.lifecycle.ListenerCrashHandler;
import app.crash.core.lifecycle.MemoryCrashReporter;
import cn.renriria.SplashActivity;
import crash.report.core.CrashListener;
import crash.store.ReportFiles;

/**
 * The start installs the crash handler: a thread's crash is tracked, written as a report, and handed to the handler
 * before, unless a collector takes it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CrashReporterTest {

    @Test
    public void aCrashAfterTheStartIsReportedAndHandedOn() throws Exception {
        AtomicReference<Throwable> handed = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handed.set(error));
        Robolectric.buildActivity(SplashActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        worker.start();
        worker.join();

        assertTrue(handed.get() instanceof IllegalStateException);
        assertSame(handed.get(), ShadowLog.getLogsForTag("ErrorTracker").get(0).throwable);
        File[] reports = ReportFiles.dir(app).listFiles(File::isFile);
        assertEquals(1, reports.length);
        String text = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("java.lang.IllegalStateException: boom"));
        // The memory collector's note (under its hidden, blank key).
        assertTrue(text, text.contains("\n: " + MemoryCrashReporter.formatBytes(Runtime.getRuntime().maxMemory()) + "\n"));
    }

    @Test
    public void aCrashTheListenerTakesStopsThereAndTheScreenInFrontCloses() throws Exception {
        AtomicReference<Throwable> handed = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handed.set(error));
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        ((ListenerCrashHandler) CrashReporter.collectors.get(0)).listener = new CrashListener() {
            @Override
            public boolean handle(Thread thread, Throwable throwable) {
                return true;
            }

            @Override
            public void onCrash() {
                heard.add("crash");
            }
        };

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("taken");
        });
        worker.start();
        worker.join();

        assertNull(handed.get());
        assertEquals(List.of("crash"), heard);
        assertTrue(front.isFinishing());
    }
}
