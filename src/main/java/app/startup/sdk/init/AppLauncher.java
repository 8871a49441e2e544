package app.startup.sdk.init;

import android.app.Application;
import android.os.Bundle;

import com.bramerel.edit.free.CameraApp;

import app.core.lib.base.Switches;
import app.core.lib.common.StringDecoder;
import app.core.lib.common.data.sync.SyncManager;
import app.core.lib.common.gameplay.Preloader;
import app.core.lib.common.provider.DefaultProvider;
import app.core.lib.common.service.ServiceRegistry;
import app.core.lib.common.service.setup.ServiceStarter;
import app.core.lib.common.tracking.Tracker;
import app.monitor.core.Monitor;
import app.network.state.monitor.ConnectionMonitor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.corelab.fornax.Fornax;
import org.hera.crash.ndk.ANRCapture;

import adsdk.mediation.core.dl.AdManager;
import ads.sdk.core.api.Controller;
import misadex.mobile.sdk.events.EventLogger;
import jalrito.wslo.deassof.Api;
import jalrito.wslo.deassof.sajajailo.DeviceInfo2;
import jalrito.wslo.deassof.sajajailo.ProcessInfo;
import app.crash.report.CrashReporter;
import sdk.id.sync.IdSync;
import jalrito.dosf.deassof.RemoteConfig;
import sdk.stats.core.internal.AnalyticsBootstrap;
import com.bramerel.edit.free.CameraStatsConfig;

// Wires up the monetization stack (ads, config, event tracker).
public final class AppLauncher {

    public final AppInit appInit = new AppInit();

    public static final boolean isTotalControlOn() {
        return Switches.isEnabled();
    }

    public static final void logEvent(int id, Bundle bundle) {
        Api.sendEvent(StringDecoder.decode(""), id, bundle);
    }

    public final void initMonitors(Application application) {
        ConnectionMonitor.start(application);
        ConnectionMonitor.check(AppLauncher::onConsentChanged);
    }

    public static final void onConsentChanged(boolean connected) {
    }

    public final void initAdManager(Application application) {
        Controller.Builder controllerBuilder = new Controller.Builder();
        controllerBuilder.condition(AppLauncher::isTotalControlOn);
        controllerBuilder.loop(false);
        controllerBuilder.priority(30);
        AdManager.init(application, controllerBuilder.build());

        EventLogger.setListener(AppLauncher::logEvent);

        if (!Api.isForeground()) {
            RemoteConfig.INSTANCE.setLoadCallback(new EmptyLoadCallback());
        }
    }

    public final void recordWakeTime(Application application) {
        if (!Api.isForeground()) return;
        try {
            CameraApp.registerWakeTime = System.currentTimeMillis();
        } catch (Exception unused) {
        }
    }

    public final void startSdks(Application application) {
        RemoteConfig.INSTANCE.setDelay(10000L);
        ServiceStarter.start(application);
        Monitor.init(application);
        ANRCapture.nativeInit();
        CrashReporter.init();
        AnalyticsBootstrap.init(application, CameraStatsConfig.class);

        String event = StringDecoder.decode("");
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            bundle.putString(StringDecoder.decode(""),
                Fornax.INSTANCE.d() + "" + Fornax.INSTANCE.v());
        } catch (Throwable unused) {
        }
        Api.sendEvent(event, 67244405, bundle);
        DeviceInfo2.setSource(StringDecoder.decode(""));
        IdSync.start();

        // Consent-gated initialization.
        boolean privacyAgreed = appInit.isPrivacyAgreed();
        if (privacyAgreed) {
            Preloader.preload(application);
            Tracker.init(application.getApplicationContext());
            SyncManager.start();
            ServiceRegistry.INSTANCE.register(DefaultProvider.INSTANCE.get());
        }

        boolean matchesProcess = Intrinsics.areEqual(
            ProcessInfo.getProcessName(),
            Intrinsics.stringPlus(application.getPackageName(), StringDecoder.decode(""))
        );
        if (matchesProcess) return;

        if (privacyAgreed) {
            BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new PrivacyInitTask(application, null)
            );
        }
    }
}
