package app.startup.sdk.init;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import app.ads.AdLoader;
import app.main.base.common.CloudUpdateHandler;
import app.core.lib.common.StringDecoder;
import app.core.lib.common.event.EventConfig;
import common.deeplink.core.routing.handler.LinkHandler;
import app.core.lib.common.service.setup.ServiceEntry;
import app.core.lib.common.service.setup.ServiceOptions;

import kotlin.jvm.internal.Intrinsics;

import jalrito.wslo.deassof.Api;
import jalrito.wslo.deassof.sajajailo.ProcessInfo;
import sdk.dl.callback.api.CallbackRegistry;
import sdk.dl.core.Config;
import sdk.dl.core.DlSdk;
import sdk.event.core.EventHub;
import sdk.collect.provider.IdManager;
import sdk.link.LinkSdk;
import jalrito.dosf.deassof.RemoteConfig;
import sdk.share.core.ThirdPartySdk;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import renriria.ScreenshotShareActivity;

// Application startup steps: SDK registration, analytics configuration
// and per-process WebView setup.
public final class AppInit {

    public Boolean lowEndCache;

    // Recreates the file when the preceding delete succeeded.
    public final void ensureFile(File file, boolean deleted) {
        try {
            if (deleted && !file.exists()) {
                file.createNewFile();
            }
        } catch (Exception unused) {
        }
    }

    public final void initCallbacks() {
        CallbackRegistry.register(new EmptyCallback());
    }

    public final void initAll(Application application) {
        initCallbacks();
        registerSdkCallback();
        initAnalytics(application);
    }

    public final void initRemoteConfig(CloudUpdateHandler cloudUpdateHandler) {
        RemoteConfig.INSTANCE.configure(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""));
        RemoteConfig.INSTANCE.setHandler(cloudUpdateHandler);
        RemoteConfig.INSTANCE.addHandler(cloudUpdateHandler);
        RemoteConfig.INSTANCE.setInfoProvider(new DefaultInfo());
    }

    public final void initIdManager(CloudUpdateHandler cloudUpdateHandler) {
        IdManager.init(cloudUpdateHandler);
        IdManager.setConfig(new IdConfig());
    }

    // Releases the lock when it can be taken; otherwise the file is held
    // elsewhere and gets deleted and recreated.
    @TargetApi(28)
    public final void clearStaleLock(Context context, String processSuffix) {
        String lockDir = context.getDataDir().getAbsolutePath()
            + File.separator + StringDecoder.decode("") + processSuffix;
        File lockFile = new File(lockDir, StringDecoder.decode(""));
        if (!lockFile.exists()) return;

        try {
            FileLock lock = new RandomAccessFile(lockFile, StringDecoder.decode(""))
                .getChannel()
                .tryLock();
            if (lock != null) {
                lock.close();
            } else {
                ensureFile(lockFile, lockFile.delete());
            }
        } catch (Exception unused) {
            ensureFile(lockFile, lockFile.exists() ? lockFile.delete() : false);
        }
    }

    public final void registerSdkCallback() {
        EventHub.setListener(new BundleCallback());
    }

    // Cached on first use; true when the device tier is 0 or 10.
    public final boolean isLowEndDevice() {
        if (lowEndCache == null) {
            long tier = Api.getDeviceTier();
            lowEndCache = Boolean.valueOf(tier == 0L || tier == 10L);
        }
        Boolean cached = lowEndCache;
        return cached != null && cached.booleanValue();
    }

    public final void initAnalytics(Application application) {
        Config.Builder builder = new Config.Builder();
        builder.setLowEndDevice(isLowEndDevice());
        builder.merge(DefaultHandler.INSTANCE);
        DlSdk.init(application, builder.build());
    }

    public final boolean isPrivacyAgreed() {
        return Intrinsics.areEqual(ProcessInfo.getProcessName(), StringDecoder.decode(""));
    }

    public final void initAds(Application application) {
        AdLoader.init(application, new ServiceOptions());
    }

    public final void initDeepLinks(Application application) {
        LinkSdk.register(application, LinkHandler.class);
        app.camera.core.main.router.DeepLinkNavigator.companion.setNavObject(new app.camera.core.common.navigation.NavObject());
    }

    public final void initPerProcess(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;

        String processName = Application.getProcessName();
        String suffix;
        if (!Intrinsics.areEqual(context.getPackageName(), processName)) {
            String packageName;
            if (TextUtils.isEmpty(processName)) {
                packageName = context.getPackageName();
            } else {
                packageName = processName;
            }
            WebView.setDataDirectorySuffix(processName);
            suffix = Intrinsics.stringPlus(StringDecoder.decode(""), packageName);
        } else {
            suffix = "";
        }
        clearStaleLock(context, suffix);
    }

    public final void initThirdParty(Application application) {
        ThirdPartySdk.register(application, ServiceEntry.class);
        ThirdPartySdk.setConfig(EventConfig.DEFAULT);
        ThirdPartySdk.registerClass(ScreenshotShareActivity.class);
    }
}
