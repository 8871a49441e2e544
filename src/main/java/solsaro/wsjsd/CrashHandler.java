package solsaro.wsjsd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import bolts.Task;

import common.util.text.codec.Strings;

import almebex.handler.CrashHandlers;

import app.startup.sdk.init.AppLauncher;

import config.app.AppConfig;
import crash.files.ReportFiles;
import crash.files.ReportFiles.FileKind;
import crash.report.CrashReport;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.crashrecovery.service.CrashRecoveryService;
import org.crashrecovery.service.CrashUploadActivity;

import plugins.crash.api.CrashPlugin;
import plugins.crash.api.ReportUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    @VisibleForTesting
    public static CrashHandler instance;

    public static boolean handlerInstalled;

    public static boolean versionChanged;

    public static long startWallTimeSec = -1L;

    public static long startUptimeSec = -1L;

    public final Context context;
    public List<CrashPlugin> plugins;

    @VisibleForTesting
    public int crashCount = 0;

    public Thread.UncaughtExceptionHandler previousHandler;

    public AppConfig config;

    public CrashScheduler scheduler;

    public CrashHandler(Context context, AppConfig config) {
        this.context = context;
        this.config = config;
        this.plugins = config.getExtraModules();
    }

    /**
     * Installs the crash handler once, only when called from the main thread.
     *
     * @param config AppConfig
     */
    public static void install(final AppConfig config) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return;
        }
        if (handlerInstalled) {
            return;
        }

        handlerInstalled = true;
        instance = new CrashHandler(config.getApplication(), config);
        instance.start();
    }

    /**
     * Reports a caught exception through the installed handler.
     */
    public static void reportCaughtException(Throwable throwable) {
        CrashHandler current = instance;
        if (current != null) {
            current.reportCaught(throwable);
        }
    }

    /**
     * Install crash handler unless the channel is excluded.
     *
     * @param config AppConfig
     */
    public static void installUnlessSkipped(AppConfig config) {
        if (isExcludedChannel(config.getChannel())) {
            return;
        }
        install(config);
    }

    /**
     * Check if channel should skip crash handler setup.
     *
     * @param channel nullable channel name
     * @return true if channel should be excluded
     */
    public static boolean isExcludedChannel(@Nullable final String channel) {
        String ch = channel != null ? channel : ReportFiles.getProcessName();
        return !TextUtils.isEmpty(ch) && Strings.decode("").equals(ch);
    }

    /**
     * Wraps the current default handler using the installed handler's config.
     */
    public static void wrapDefaultHandler() {
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler == null) {
            Log.w(Strings.decode(""),
                    Strings.decode(""));
            return;
        }
        CrashHandler current = instance;
        if (current != null) {
            AppConfig currentConfig = current.config;
            if (currentConfig != null) {
                String name = defaultHandler.getClass().getName();
                if (name.contains(Strings.decode(""))) {
                    Log.w(Strings.decode(""),
                            Strings.decode("") + name);
                } else {
                    Log.w(Strings.decode(""),
                            Strings.decode("") + name);
                }
                Thread.setDefaultUncaughtExceptionHandler(CrashHandlers.wrapForConfig(defaultHandler, currentConfig));
                return;
            }
        }
        Log.w(Strings.decode(""), Strings.decode(""));
        if (!isExcludedChannel(null)) {
            throw new AssertionError(Strings.decode(""));
        }
    }

    public final void start() {
        startWallTimeSec = System.currentTimeMillis() / 1000L;
        startUptimeSec = SystemClock.uptimeMillis() / 1000L;

        previousHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.UncaughtExceptionHandler uncaughtHandler = this;
        if (config.isDebug()) {
            uncaughtHandler = CrashHandlers.wrapWithCrashReporter(uncaughtHandler, config.getResourceMatcher());
        }
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);

        scheduler = new CrashScheduler(context, config);

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
           @Override
            public void run() {
               int appVersionCode = config.getVersionCode();
               versionChanged = CrashPrefs.updateVersion(context, config.getBuildId(), appVersionCode);
               if (!versionChanged) {
                   scheduler.scheduleCheck(5000L);
               } else {
                   CrashPrefs.saveLong(context, System.currentTimeMillis());
               }

                Task.callInBackground(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        instance.initNative();
                        return null;
                    }
                });

                Task.delay(TimeUnit.SECONDS.toMillis(30L))
                        .continueWith(new Tasks.Callback<Void, Void>() {
                            @Override
                            public Void onDone(Task<Void> task) throws Exception {
                                try {
                                    CrashDirs.clearOldFiles(context);
                                    if (versionChanged) {
                                        CrashDirs.cleanStaleSessions(context);
                                    }
                                } catch (Throwable ignored) {
                                }
                                return null;
                            }
                        });
            }
        });
    }

    public final void notifyPlugins() {
        for (CrashPlugin plugin : plugins) {
            try { plugin.onCrash(); } catch (Throwable ignored) {}
        }
    }

    public final void writeReportFiles(CacheBundle bundle) {
        try {
            String fileName = bundle.getFile().getName();
            File crashDir = new File(CrashDirs.getStateDir(context, true), fileName);
            if (!crashDir.exists() && !crashDir.mkdir()) {
                return;
            }

            try {
                byte[] metaData = bundle.getMetadata().getMeta(Strings.decode(""));
                if (metaData != null) {
                    ReportFiles.writeFile(metaData, new File(crashDir, Strings.decode("")));
                }
            } catch (Throwable ignored) {}

            byte[] reportData = bundle.getMetadata().buildMetaBytes();
            ReportFiles.writeFile(reportData, new File(crashDir, Strings.decode("")));
        } catch (Throwable ignored) {}
    }

    @VisibleForTesting
    public CrashPlugin.Result handleException(Thread thread, Throwable throwable) {
        long now = System.currentTimeMillis();
        long lastCrash = CrashPrefs.readLong(context, Strings.decode(""), 0L);
        CrashPrefs.saveLongCommit(context, now);

        long timeSinceLastCrash = now - lastCrash;
        boolean quickSuccession = timeSinceLastCrash <= 10000L;
        recordCrash(timeSinceLastCrash, quickSuccession);

        CrashPlugin.Result result = handlePlugins(thread, throwable);
        if (result == CrashPlugin.Result.PASS_THROUGH) {
            if (previousHandler != null && !(previousHandler instanceof CrashHandler)) {
                previousHandler.uncaughtException(thread, throwable);
            }
            return result;
        }

        crashCount++;

        if (throwable == null || quickSuccession) {
            if (crashCount == 1) {
                return CrashPlugin.Result.KILL;
            }
            if (previousHandler != null && !(previousHandler instanceof CrashHandler)) {
                previousHandler.uncaughtException(thread, throwable);
            }
            return CrashPlugin.Result.PASS_THROUGH;
        }

        CacheBundle bundle = createReport(thread, throwable);
        dispatchReport(bundle, FileKind.HANDLED);
        writeReportFiles(bundle);
        notifyPlugins();

        return CrashPlugin.Result.KILL_AFTER_DELAY;
    }

    @VisibleForTesting
    public CacheBundle createReport(final Thread thread, final Throwable throwable) {
        CacheBundle bundle = ReportFactory.create(context, throwable);

        for (CrashPlugin plugin : plugins) {
            try {
                plugin.onReport(bundle, thread, throwable);
            } catch (Throwable ignored) {}
        }

        return bundle;
    }

    /**
     * Report an exception that was caught (handled).
     */
    public final void reportCaught(final Throwable throwable) {
        if (throwable.getClass().getName().startsWith(Strings.decode(""))) {
            CacheBundle bundle = createReport(Thread.currentThread(), throwable);
            dispatchReport(bundle, FileKind.LIBRARY);
        } else if (CrashPrefs.isCrashReportingEnabled(context)) {
            Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    CacheBundle bundle = createReport(null, throwable);
                    dispatchReport(bundle, FileKind.BACKGROUND);
                    scheduler.scheduleCheck(20000L);
                    return null;
                }
            });
        }
    }

    public final CrashPlugin.Result handlePlugins(Thread thread, Throwable throwable) {
        boolean forceKill = false;
        boolean needsPreviousHandler = false;

        for (CrashPlugin plugin : plugins) {
            CrashPlugin.Result pluginResult = CrashPlugin.Result.KILL_AFTER_DELAY;
            try {
                pluginResult = plugin.onUncaught(thread, throwable);
            } catch (Throwable ignored) {}

            switch (pluginResult) {
                case KILL:
                    forceKill = true;
                    break;
                case PASS_THROUGH:
                    needsPreviousHandler = true;
                    break;
                default:
                    break;
            }
        }

        if (forceKill) {
            Process.killProcess(Process.myPid());
        }

        return needsPreviousHandler ? CrashPlugin.Result.PASS_THROUGH : CrashPlugin.Result.KILL_AFTER_DELAY;
    }

    public final void dispatchReport(CacheBundle bundle, FileKind fileKind) {
        Throwable startFailure = null;

        if (!config.useCrashActivity() || fileKind == FileKind.BACKGROUND) {
            Intent intent = new Intent(context, CrashRecoveryService.class);
            attachReportExtra(intent, fileKind, bundle, config);
            try {
                context.startService(intent);
                scheduler.markChecked();
            } catch (Throwable t) {
                startFailure = t;
            }
        } else {
            Intent intent = new Intent(context, CrashUploadActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            attachReportExtra(intent, fileKind, bundle, config);
            try {
                context.startActivity(intent);
                scheduler.markChecked();
            } catch (Throwable t) {
                startFailure = t;
            }
        }
    }

    public static void attachReportExtra(Intent intent, FileKind fileKind, CacheBundle bundle, AppConfig config) {
        CrashReport extra = buildReport(fileKind, bundle, config);
        intent.putExtra(Strings.decode(""), extra);
        Parcel marshalledIntent = Parcel.obtain();
        intent.writeToParcel(marshalledIntent, 0);
        marshalledIntent.dataSize();
    }

    public static CrashReport buildReport(FileKind fileKind, CacheBundle bundle, AppConfig config) {
        CrashReport report = new CrashReport();
        report.serverUrl = config.getServerUrl();
        report.reportId = config.getReportId();
        report.exceptionMessage = ReportFiles.buildMessage(config.getAppPackageName(), fileKind);
        report.stackTrace = config.getBuildId();
        report.buildNumber = String.valueOf(config.getVersionCode());
        report.deviceModel = ReportUtils.getDeviceModel(config);
        report.appVersion = ReportUtils.getAppVersion(config);
        report.cacheBundle = bundle;
        return report;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(Strings.decode(""), Strings.decode(""));
        if (thread != null) {
            Log.e(Strings.decode(""), Strings.decode("") + thread.getId(), throwable);
        } else {
            Log.e(Strings.decode(""), Strings.decode(""), throwable);
        }

        CrashPlugin.Result result = CrashPlugin.Result.KILL;
        try {
            result = handleException(thread, throwable);
        } catch (Throwable serviceError) {
            if (config.isEventLogEnabled()) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(Strings.decode(""), Strings.decode(""));
                    bundle.putString(Strings.decode(""), ReportFiles.getProcessName());
                    bundle.putString(Strings.decode(""), serviceError.getClass().getName());
                    AppLauncher.logEvent(67247477, bundle);
                } catch (Throwable ignored) {}
            }
        }

        Log.e(Strings.decode(""), Strings.decode(""));
        switch (result) {
            case PASS_THROUGH:
                break;
            case KILL_AFTER_DELAY:
                try {
                    Thread.sleep(3000L);
                } catch (Throwable ignored) {}
            case KILL:
                Process.killProcess(Process.myPid());
                break;
        }
    }

    /**
     * Counts crashes in quick succession per process; the count resets otherwise.
     */
    @VisibleForTesting
    public void recordCrash(long timeSinceLastCrash, boolean quickSuccession) {
        String procName = ReportFiles.getProcessName();
        String pref = Strings.decode("") + procName;

        Context ctx = context;
        int count = 0;
        int proc = CrashPrefs.readInt(ctx, pref, 0);
        if (quickSuccession) {
            count = proc + 1;
        }
        CrashPrefs.saveInt(context, pref, count);

        if (count <= 10) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString(Strings.decode(""), procName);
                bundle.putLong(Strings.decode(""), timeSinceLastCrash);
                AppLauncher.logEvent(67301749, bundle);
            } catch (Throwable ignored) {}
        }
    }

    public final void initNative() {
        try {
            Class<?> nativeInit = Class.forName(Strings.decode(""));
            Method init = nativeInit.getDeclaredMethod(Strings.decode(""), Context.class, String.class, String.class);
            init.invoke(nativeInit, context, CrashDirs.getNativeDir(context).getAbsolutePath(), ReportFiles.getProcessName());
        } catch (ClassNotFoundException ignored) {
        } catch (Throwable t) {
            ignore(t);
        }
    }

    public static void ignore(Throwable e) {}
}
