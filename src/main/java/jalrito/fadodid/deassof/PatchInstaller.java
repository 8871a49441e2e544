package jalrito.fadodid.deassof;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tinker.entry.ApplicationLike;

import app.patch.core.impl.PatchLibraryLoader;
import app.patch.core.impl.PatchManager;
import jalrito.fadodid.deassof.sssiswod.PatchProcessListener;
import jalrito.fadodid.deassof.sssiswod.PatchReportListener;

import lib.hotfix.engine.runtime.install.PatchEngineInstaller;
import lib.text.codec.impl.StringCodec;

import java.util.concurrent.atomic.AtomicBoolean;

import org.tinker.AppTinkerResult;

public class PatchInstaller {

    public static AtomicBoolean installed = new AtomicBoolean(false);
    public static AtomicBoolean loadStarted = new AtomicBoolean(false);

    public static void loadPatch() {
        if (!app.base.core.AppRuntime.isInitialized()) return;

        if (!loadStarted.compareAndSet(false, true)) return;

        PatchManager.getInstance();
        PatchManager.scheduleTask();
    }

    public static boolean isLoadStarted() {
        return loadStarted.get();
    }

    public static void onApplicationLike(ApplicationLike app) {
        PatchManager.getInstance();
        PatchManager.startUpdateCheck();
    }

    /** Whether the patch module was installed in this process. */
    public static boolean isEnabled() {
        return installed.get();
    }

    public static boolean isInstalled() {
        return installed.get();
    }

    public static void loadLibrary(String libName) {
        ApplicationLike appLike = PatchManager.getInstance().applicationLike;
        if (appLike != null) {
            String[] abis = app.patch.core.impl.PatchUtils.getSupportedAbis();
            if (abis != null) {
                for (String abi : abis) {
                    if (!TextUtils.isEmpty(abi)) {
                        if (lib.hotfix.engine.runtime.install.PatchPaths.loadLibrary(appLike,
                                StringCodec.decode("DQNbeg==").concat(String.valueOf(abi)), libName)) return;
                    }
                }
            }
        }
        System.loadLibrary(libName);
    }

    public static void install(ApplicationLike appLike) {
        if (!installed.compareAndSet(false, true)) return;

        PatchManager patchManager = PatchManager.getInstance();
        Context ctx = app.base.core.AppRuntime.getContext();

        patchManager.applicationLike = appLike;
        lib.hotfix.engine.runtime.util.ConfigStore.getInstance(ctx).setEnabled(true);

        PatchEngineInstaller.install(appLike,
                new PatchReportListener(ctx),
                new PatchProcessListener(ctx),
                new lib.hotfix.engine.runtime.listener.PatchRequestListener(ctx),
                AppTinkerResult.class,
                new lib.hotfix.engine.runtime.patch.DefaultResultHandler());

        app.base.core.natives.LibraryLoaderRegistry.setLoader(new PatchLibraryLoader(patchManager));
        app.patch.core.impl.PatchScheduler.init();

        patchManager.handler.sendEmptyMessage(1); // MSG_SYNC_LOCAL_STATE
        PatchCallbacks.setPatchCallback(PatchManager.getInstance());
    }
}
