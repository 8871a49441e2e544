package app.patch.core.impl;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tinker.entry.ApplicationLike;

import app.base.core.AppRuntime;
import jalrito.wslo.deassof.sajajailo.Checksums;
import jalrito.fadodid.deassof.idesdo.PatchCallback;
import jalrito.fadodid.deassof.idesdo.VersionInfo;
import jalrito.fadodid.deassof.sssiswod.PatchDownloader;
import jalrito.fadodid.deassof.sssiswod.PatchStats;

import lib.hotfix.engine.runtime.install.PatchEngineInstaller;
import lib.hotfix.engine.runtime.install.PatchPaths;
import lib.text.codec.impl.StringCodec;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

public final class PatchManager implements Handler.Callback, PatchCallback<ApplicationLike> {
    public ApplicationLike applicationLike;
    public final Handler handler;
    public String tinkerId;
    public String patchVersion;
    public String baseVersion;
    public long lastCheckTime;

    public PatchManager() {
        HandlerThread thread = new HandlerThread(StringCodec.decode(""));
        thread.start();
        handler = new Handler(thread.getLooper(),this);
    }

    public PatchManager(byte b) {
        this();
    }

    public static File getPatchDirectory(Context context) {
        File patchDir = new File(context.getFilesDir(), StringCodec.decode(""));
        if (!patchDir.exists() && !patchDir.mkdirs()) {
            PatchStats.reportSimple(StringCodec.decode(""), null);
        }
        return patchDir;
    }

    public static void startUpdateCheck() {
        PatchScheduler.activate();
    }

    public static void scheduleTask() {
        AppRuntime.execute(new PatchCheckTask(), StringCodec.decode(""));
    }

    public static PatchManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final void onComplete() {
        if (!AppRuntime.isInitialized()) return;

        long throttleInterval = TimeUnit.MINUTES.toMillis(10);
        long now = SystemClock.elapsedRealtime();

        if (lastCheckTime > 0L && (now - lastCheckTime) < throttleInterval) return;

        lastCheckTime = now;

        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 5000L);
    }

    @Override
    public final void onFileReady(File patchFile) {
        String patchId = PatchUtils.readPatchIdFromFile(patchFile);
        PatchStats.reportSimple(StringCodec.decode(""), patchId);
        Message msg = handler.obtainMessage(4);
        handler.sendMessage(msg);
    }

    public static final class InstanceHolder {
        public static final PatchManager instance = new PatchManager((byte) 0);
    }

    public static final class PatchInfo implements VersionInfo {
        public final String patchId;
        public final String md5;
        public final String currentVersion;
        public String baseVersion;
        public final boolean valid;

        public PatchInfo(ApplicationLike appLike, String patchId, String md5, String baseVersion) {
            this.patchId = patchId;
            this.md5 = md5;
            this.currentVersion = PatchPaths.getCurrentVersion(appLike);
            this.baseVersion = baseVersion;

            this.valid = !TextUtils.isEmpty(patchId)
                    && !TextUtils.isEmpty(md5)
                    && (TextUtils.isEmpty(currentVersion) || !currentVersion.equals(md5))
                    && (TextUtils.isEmpty(baseVersion) || !baseVersion.equals(md5));
        }

        @Override
        public final String getPatchId() { return patchId; }

        @Override
        public final String getMd5() { return md5; }

        @Override
        public final String toString() { return ""; }
    }

    @Nullable
    public final String getTinkerId() {
        if (tinkerId != null) return tinkerId;
        tinkerId = PatchUtils.getTinkerId();
        return tinkerId;
    }

    @Override
    public final boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                String tid = getTinkerId();
                String pv = patchVersion;
                if (pv == null) {
                    pv = PatchUtils.readPatchId(applicationLike);
                    patchVersion = pv;
                }
                PatchStats.reportVersions(tid, pv);

                if (AppRuntime.isInitialized()) {
                    PatchScheduler.onLocalStateReady();
                    onComplete();
                }
                return true;
            case 2:
            case 3:
            case 4:
                checkForUpdate();
                return true;
            case 5:
                PatchScheduler.onScheduledCheck();
                return true;
            default:
                throw new UnsupportedOperationException(new StringBuilder(StringCodec.decode("")).append(msg.what).toString());
        }
    }

    public final void applyPatch(@NonNull File patchFile) {
        if (PatchUtils.isPatchEnabled()) {
            lastCheckTime = 0L;
            return;
        }

        Properties meta = PatchUtils.readPatchMeta(patchFile);
        PatchStats.reportSimple(StringCodec.decode(""), meta != null ? meta.toString() : null);

        PatchEngineInstaller.onReceivePatch(AppRuntime.getContext(), patchFile.getAbsolutePath());
    }

    public final PatchInfo buildPatchInfo() {
        String tid = getTinkerId();
        String newPatchId = AppRuntime.getConfig(StringCodec.decode(""), tid + StringCodec.decode(""), null);
        String newPatchMd5 = AppRuntime.getConfig(StringCodec.decode(""), tid + StringCodec.decode(""), null);

        if (TextUtils.isEmpty(newPatchId) || TextUtils.isEmpty(newPatchMd5)) return null;

        return new PatchInfo(applicationLike, newPatchId, newPatchMd5, baseVersion);
    }

    public final void checkForUpdate() {
        PatchInfo info = buildPatchInfo();
        if (info != null) {
            PatchStats.reportDetailed(StringCodec.decode(""), String.valueOf(info.valid),
                    info.patchId + StringCodec.decode("") + info.md5 + StringCodec.decode("")
                    + info.currentVersion + StringCodec.decode("") + info.baseVersion);
        }

        if (info == null || !info.valid) return;

        Context ctx = AppRuntime.getContext();
        File targetFile = new File(getPatchDirectory(ctx), Checksums.hash(info.patchId));

        // Already downloaded and intact: apply directly
        if (PatchUtils.isPatchValid(targetFile, info)) {
            applyPatch(targetFile);
            return;
        }

        PatchDownloader.download(info, targetFile, this);
        PatchStats.reportSimple(StringCodec.decode(""), info.md5);
    }
}
