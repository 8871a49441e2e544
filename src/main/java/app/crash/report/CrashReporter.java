package app.crash.report;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import almebex.handler.CrashHandlers;
import com.bramerel.edit.free.CameraAppConfig;
import app.crash.core.CrashPlugin;
import app.crash.core.lifecycle.ActivityLogger;
import app.crash.core.lifecycle.ActivityTracker;
import app.crash.core.lifecycle.ListenerCrashHandler;
import app.crash.core.lifecycle.LogFileReporter;
import app.crash.core.lifecycle.MemoryCrashReporter;
import crash.report.core.Collector;
import crash.report.core.CrashReport;
import crash.store.ReportFiles;
import jalrito.wslo.deassof.Api;
import solsaro.wsjsd.CrashHandler;

/**
 * Crash reporting of the app: installs the uncaught-exception handler (tracked by the error tracker,
 * then collected by the crash plug-ins into a report file under {@link ReportFiles}) before the handler
 * that was there, which still gets each crash that no collector stops.
 */
public final class CrashReporter {
    private static Thread.UncaughtExceptionHandler installed;
    static List<Collector> collectors = Collections.emptyList();
    static List<CrashPlugin> plugins = Collections.emptyList();

    private CrashReporter() {
    }

    public static void init() {
        // The app's crash handler first: it reports a crash through its recovery service, this chain hands crashes to it.
        CrashHandler.installUnlessSkipped(new CameraAppConfig());
        Application app = (Application) Api.getAppContext();
        collectors = Arrays.asList(new ListenerCrashHandler(), new ActivityTracker(app), new MemoryCrashReporter(), new LogFileReporter(app));
        plugins = Collections.singletonList(new ActivityLogger(app));
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous == installed) return;
        installed = CrashHandlers.wrapWithReporter((thread, error) -> {
            if (capture(thread, error) && previous != null) previous.uncaughtException(thread, error);
        });
        Thread.setDefaultUncaughtExceptionHandler(installed);
    }

    /** Writes the crash's report; false when a collector stops the crash (the screen in front then closes). */
    static boolean capture(Thread thread, Throwable error) {
        boolean handOn = true;
        for (Collector collector : collectors) {
            if (collector.intercept(thread, error) == Collector.Action.STOP) handOn = false;
        }
        Context context = Api.getContext();
        String reportId = String.valueOf(System.currentTimeMillis());
        CrashReport report = new CrashReport(new File(ReportFiles.dir(context), reportId));
        app.crash.core.CrashReport custom = new app.crash.core.CrashReport();
        for (Collector collector : collectors) {
            try {
                collector.collect(report, thread, error);
            } catch (Throwable ignored) {
            }
        }
        for (CrashPlugin plugin : plugins) {
            plugin.onCrash(custom, thread, error);
            if (!handOn) plugin.finishCurrentActivity();
        }
        ReportFiles.dir(context).mkdirs();
        try (FileWriter out = new FileWriter(ReportFiles.file(context, reportId))) {
            out.write(Log.getStackTraceString(error));
            for (Map<String, String> texts : Arrays.asList(report.info(), custom.getCustomData())) {
                for (Map.Entry<String, String> text : texts.entrySet()) out.write(text.getKey() + ": " + text.getValue() + "\n");
            }
        } catch (IOException ignored) {
        }
        return handOn;
    }
}
