package app.crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.crashrecovery.service.CrashUploadActivity;

import app.crash.core.lifecycle.ListenerCrashHandler;
import app.crash.core.lifecycle.MemoryCrashReporter;
import cn.renriria.SplashActivity;
import com.bramerel.edit.free.CameraAppConfig;
import crash.report.CrashReport;
import crash.report.core.CrashListener;
import crash.store.ReportFiles;
import jalrito.wslo.deassof.Api;
import solsaro.wsjsd.CrashHandler;
import solsaro.wsjsd.CrashPrefs;
import testing.RemoteConfigFile;

/**
 * The start installs the crash handlers: a thread's crash is tracked, written as a report, and handed to the app's crash
 * handler (solsaro), which opens its crash page with the report, unless a collector takes it; a second start on the same
 * prefs installs it again.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CrashReporterTest {

    @Test
    public void aCrashAfterTheStartIsReportedAndGoesToTheAppsCrashHandler() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // The start's time and the last crash's stand under one hidden (blank) key: this crash comes long after.
        CrashPrefs.saveLongCommit(app, 0L);

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        worker.start();
        worker.join();

        assertTrue(ShadowLog.getLogsForTag("ErrorTracker").get(0).throwable instanceof IllegalStateException);
        File[] reports = ReportFiles.dir(app).listFiles(File::isFile);
        assertEquals(1, reports.length);
        String text = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("java.lang.IllegalStateException: boom"));
        // The memory collector's note (under its hidden, blank key).
        assertTrue(text, text.contains("\n: " + MemoryCrashReporter.formatBytes(Runtime.getRuntime().maxMemory()) + "\n"));
        // Then the app's crash handler, a page being in front, opens its crash page with the report and ends the process.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashUploadActivity.class.getName(), page.getComponent().getClassName());
        CrashReport report = page.getParcelableExtra("");
        assertEquals(Api.getDeviceId(), report.reportId);
        assertTrue(report.exceptionMessage, report.exceptionMessage.contains("handled"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The page would show the report dialog, whose arguments lose the report (README): it is not opened here.
    }

    @Test
    public void theCrashPageOpensOnlyWithAPageInFrontAndTheRemoteSwitchOn() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        CameraAppConfig config = new CameraAppConfig();
        assertTrue(config.useCrashActivity());
        RemoteConfigFile.write("crash_page_enabled=0\n");
        try {
            assertFalse(config.useCrashActivity());
        } finally {
            RemoteConfigFile.clear();
        }
        splash.pause().stop();
        assertFalse(config.useCrashActivity());
    }

    @Test
    public void aSecondStartOnTheSamePrefsInstallsTheCrashHandlerAgain() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        CrashHandler first = CrashHandler.instance;

        // A new process on the same prefs: its start's version check reads what the first start kept there.
        CrashHandler.handlerInstalled = false;
        CrashReporter.init();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotSame(first, CrashHandler.instance);
        assertTrue(System.currentTimeMillis() - CrashPrefs.readLongDefault(RuntimeEnvironment.getApplication()) < 10000L);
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
