package app.patch.core.impl;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import jalrito.wslo.deassof.sajajailo.Checksums;

import lib.hotfix.engine.runtime.install.PatchPaths;
import lib.text.codec.impl.StringCodec;

import java.io.File;
import java.util.Properties;

public class PatchUtils {


    public static boolean isPatchEnabled() {
        return lib.hotfix.engine.runtime.util.ServiceState.isPatchServiceRunning(
                app.base.core.AppRuntime.getContext()
        );
    }

    /** While the app is in the background: look for a new patch, unless one is being applied. */
    public static void runBackgroundCheck() {
        if (!isPatchEnabled()) {
            PatchManager.getInstance().onComplete();
        }
    }

    public static String getTinkerId() {
        return stripPrefix(ShareTinkerInternals.getManifestTinkerID(app.base.core.AppRuntime.getContext()));
    }

    public static Properties readPatchMeta(File directory) {
        return ShareTinkerInternals.fastGetPatchPackageMeta(directory);
    }

    public static void scheduleProcessKill() {
        if (lib.hotfix.engine.runtime.install.PatchEngine.getInstance(app.base.core.AppRuntime.getContext()).isActive()) {
            Thread thread = new Thread() {
                @Override public final void run() {
                    SystemClock.sleep(30000L);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            };
            thread.start();
        }
    }

    public static String[] getSupportedAbis() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Build.SUPPORTED_ABIS;
        } else {
            return new String[] { Build.CPU_ABI, Build.CPU_ABI2 };
        }
    }

    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static boolean isPatchValid(File patchFile, PatchManager.PatchInfo info) {
        if (info == null || !info.valid) return false;

        if (!SharePatchFileUtil.isLegalFile(patchFile)) {
            return false;
        }

        String fileMd5 = Checksums.ofFile(patchFile);
        return info.md5.equals(fileMd5);
    }

    public static String readPatchIdFromFile(File file) {
        Properties meta = ShareTinkerInternals.fastGetPatchPackageMeta(file);
        if (meta != null) {
            String rawId = meta.getProperty(StringCodec.decode(""), "");
            return stripPrefix(rawId);
        } else {
            return "";
        }
    }

    @NonNull
    public static String readPatchId(ApplicationLike app) {
        String versionDir = PatchPaths.getCurrentVersion(app);
        String patchId = "";
        if (!TextUtils.isEmpty(versionDir)) {
            File patchDir = PatchPaths.getPatchDirectory(app);
            File versionDirPath = new File(patchDir, SharePatchFileUtil.getPatchVersionDirectory(versionDir));
            File versionFile = new File(versionDirPath, SharePatchFileUtil.getPatchVersionFile(versionDir));
            patchId = readPatchIdFromFile(versionFile);
        }
        return patchId;
    }

    @NonNull
    public static String stripPrefix(@Nullable String id) {
        if (id == null) {
            return "";
        } else {
            return id.startsWith(StringCodec.decode(""))
                    && id.length() > 10
                    ? id.substring(10)
                    : id;
        }
    }
}
