package com.bramerel.edit.free;

import android.app.Application;
import android.content.Context;

import app.main.base.common.CloudUpdateHandler;
import app.startup.sdk.init.AppInit;
import app.startup.sdk.init.AppLauncher;
import jalrito.wslo.deassof.Api;

/**
 * The application: keeps the global context and runs the start-up code.
 */
public class CameraApp extends Application {
    public static final Companion Companion = new Companion();

    /** Time of the last wake-up while an activity of the app was in the foreground. */
    public static long registerWakeTime;

    private static CameraApp instance;

    private final AppLauncher launcher = new AppLauncher();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Api.setContext(this);
        // The patch module: its engine, check callback and scheduler (PatchLifecycleReceiver).
        jalrito.fadodid.deassof.PatchInstaller.install(new com.tencent.tinker.entry.ApplicationLike(this));
        AppInit appInit = launcher.appInit;
        CloudUpdateHandler cloudUpdateHandler = new CloudUpdateHandler();
        appInit.initRemoteConfig(cloudUpdateHandler);
        appInit.initIdManager(cloudUpdateHandler);
        appInit.initAll(this);
        // The feature modules' setup (StorageInit first).
        core.editor.base.feature.startup.init.AppInitializer.init(this);
        appInit.initAds(this);
        appInit.initDeepLinks(this);
        appInit.initThirdParty(this);
        launcher.initMonitors(this);
        launcher.initAdManager(this);
        // The new-photo notices: their rule thread and network watch (NotificationHelper.runTask runs
        // the rule checks when the media store changes).
        app.feature.module.photo.newphoto.NewPhotoManager.Companion.getInstance().start(this);
        // The share targets (apps that take text or images): the share sheets read them.
        soldenor.oflfjased.deassof.mimerel.gameplay.ShareTargets.init(this);
        // Each page's resume may show the VIP popup (promoted installs).
        module.page.common.util.PageTracker.register(this, welmelia.idesdo.PageLifecycleHandler.INSTANCE);
        launcher.recordWakeTime(this);
        launcher.startSdks(this);
        // The update client; once it listens, a first check runs (an offer is shown on the activity in front).
        sdk.update.AppUpdater.init(this, context -> sdk.update.AppUpdater.sendUpdateBroadcast());
    }

    public static CameraApp getInstance() {
        return instance;
    }

    public static CameraApp instance() {
        return instance;
    }

    public static Context getGlobalContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context appContext() {
        return instance;
    }

    public static final class Companion {
        public final CameraApp getInstance() {
            return instance;
        }

        public final Context getGlobalContext() {
            return instance;
        }

        public final Context getAppContext() {
            return instance;
        }

        public final Context getContext() {
            return instance;
        }
    }
}
