package sdk.update;

import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import jalrito.wslo.deassof.sajajailo.PackageUtils;
import sdk.update.data.DownloadRecord;
import sdk.update.data.DownloadRecords;
import sdk.update.data.DownloadTracker;
import core.sync.entry.PrefsManager;
import sdk.update.model.UpdateInfo;
import tasks.TaskContinuation;
import tools.apk.ApkFiles;
import tools.storage.StorageAccess;

import java.io.File;
import java.util.concurrent.Callable;

public abstract class UpdateChecker {
    public String sourceUrl;
    public long createdAt = System.currentTimeMillis();//创建时间
    public final Context context;

    public UpdateChecker(Context context, String sourceUrl) {
        this.context = context;
        this.sourceUrl = sourceUrl;
    }

    //是否能用本地存储文件
    public final boolean canUseLocal(Context context, UpdateInfo updateInfo) {
        return !updateInfo.hasLocalUri() || StorageAccess.canRead(context, updateInfo);
    }

    /**
     * 获取更新来源
     * @return
     */
    public String getSourceUrl() {
        return sourceUrl;
    }
    public final void recordDownload(Context context, UpdateInfo updateInfo) {
        DownloadRecord downLog = DownloadRecords.find(context, updateInfo.versionName);
        if (downLog.status == -1) {
            return;
        }
        PrefsManager.PrefKey prefKey = PrefsManager.keyOf(downLog);
        PrefsManager.get(context).save(prefKey);
    }

    public final void checkInBackground(UpdateInfo updateInfo) {
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return tryDownload(updateInfo);
            }
        }).continueWith(new TaskContinuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) throws Exception {
                if (task.getResult()) {
                    onUpdateReady(updateInfo);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }

    /**
     * 当更新准备就绪时调用
     */
    public abstract void onUpdateReady(UpdateInfo updateInfo);

    /**
     * 获取创建时间
     * @return
     */
    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * 开始下载更新
     * @param updateInfo
     * @return 是否需要更新
     */
    public boolean tryDownload(UpdateInfo updateInfo) {
        if (updateInfo.flags == -1) {
            return false;
        }
        if (!updateInfo.isValid()) {
            return false;
        }
        boolean need = needsUpdate(updateInfo);
        if (need) {
            DownloadTracker downLog = DownloadTracker.get(context);
            downLog.clear(updateInfo.versionName);
            downLog.autoDownload(updateInfo.versionName, updateInfo.versionCode, updateInfo.flags, getSourceUrl());
        } else {
            recordDownload(context, updateInfo);
        }
        return need;
    }

    public final void download(UpdateInfo updateInfo) {
        tryDownload(updateInfo);
    }

    public final boolean needsUpdate(UpdateInfo updateInfo) {
        if (!TextUtils.isEmpty(updateInfo.downloadUrl) || canUseLocal(context, updateInfo)) {
            if (!PackageUtils.isInstalled(context, updateInfo.versionName)) {
                File file = ApkFiles.getApkFile(context, updateInfo);
                if (file != null && file.exists()) {
                    return updateInfo.versionCode >= ApkFiles.getArchiveVersionCode(context, file.getAbsolutePath());
                }
                return true;
            } else {
                int versionCode = updateInfo.versionCode;
                if (versionCode >= PackageUtils.getVersionCodeOf(context, updateInfo.versionName)) {
                    File file = ApkFiles.getApkFile(context, updateInfo);
                    if (file != null && file.exists()) {
                        String md5 = ApkFiles.getInstalledSignature(context, updateInfo.versionName);
                        String md5_ = ApkFiles.getArchiveSignature(context, file.getAbsolutePath());
                        if (md5 != null && md5_ != null) {
                            if (md5.equals(md5_)) {
                                return versionCode >= ApkFiles.getArchiveVersionCode(context, file.getAbsolutePath());
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        }
        return false;
    }


}
