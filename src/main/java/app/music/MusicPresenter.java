package app.music;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.common.core.mvp.base.BaseView;
import com.common.core.mvp.base.presenter.BasePresenter;
import com.filter.camera.lite.store.download.MaterialDownloader;
import com.hzy.lib7z.IExtractCallback;
import com.hzy.lib7z.Z7Extractor;
import com.solvidor.xprojects.R;

import app.download.service.deassof;
import app.music.photoedit.BeanHolder;
import app.music.photoedit.MusicImporter;
import app.music.photoedit.MusicRecord;
import app.music.photoedit.MusicRecordListener;
import app.photo.editor.feature.ie.download.StorePaths;
import app.ui.main.edit.menu.panel.spiral.AgeItem;
import app.ui.main.edit.menu.panel.spiral.SpiralCache;

import bolts.Task;

import jalrito.wslo.deassof.Api;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The music album edit screen's presenter (the records version of app/music/PhotoEditPresenter.kt):
 * loads the MUSIC_PICTURE templates from the spiral cache, and on a pick downloads the template's
 * 7z archive (store type 1640000), unpacks it beside the archive in a folder named by the key and
 * reads its config.json (MusicImporter.parseConfig).
 */
public final class MusicPresenter extends BasePresenter {
    private static final int MUSIC_STORE = 1640000;

    private final SparseArray<MusicRecord> downloadTasks = new SparseArray<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MusicRecord currentData;

    private MusicRecordListener listener() {
        BaseView view = getView();
        return view instanceof MusicRecordListener ? (MusicRecordListener) view : null;
    }

    public void loadTemplateData() {
        MusicRecordListener view = listener();
        if (view != null) {
            view.showLoading();
        }
        Task.callInBackground(() -> {
            List<MusicRecord> list = new ArrayList<>();
            Map<String, List<AgeItem>> cached = SpiralCache.loadByType("MUSIC_PICTURE");
            if (cached != null) {
                // Only the first non-empty group is shown.
                for (List<AgeItem> items : cached.values()) {
                    if (items == null || items.isEmpty()) {
                        continue;
                    }
                    for (AgeItem item : items) {
                        try {
                            list.add(buildTemplate(item));
                        } catch (Exception e) {
                            // A template that fails to build is skipped.
                        }
                    }
                    break;
                }
            }
            return list;
        }).continueWith(task -> {
            MusicRecordListener v = listener();
            if (v == null) {
                return null;
            }
            v.hideLoading();
            List<MusicRecord> list = task.getResult();
            if (task.isFaulted() || list == null || list.isEmpty()) {
                v.showError();
            } else {
                v.onRecordsLoaded(list);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private MusicRecord buildTemplate(AgeItem item) {
        MusicRecord record = new MusicRecord();
        record.setKey(item.getKey());
        record.setTitle(item.getTitle());
        record.displayName = item.getTitle();
        record.description = item.getThumbnail();
        record.sessionId = item.getDownloadUrl();
        String dir = StorePaths.getTypeDir(Api.getContext(), MUSIC_STORE);
        record.setDataPath(dir + File.separator + item.getKey() + ".7z");
        return MusicImporter.INSTANCE.parseConfig(record, item.getKey(), null);
    }

    public void bindTemplate(MusicRecord data) {
        currentData = data;
        MusicRecordListener view = listener();
        if (view == null) {
            return;
        }
        Context context = view.getHostContext();
        String archive = data.getDataPath();
        if (archive != null && !archive.isEmpty() && new File(archive).exists()) {
            File config = new File(new File(archive).getParent(), data.getKey() + File.separator + "config.json");
            if (!config.exists()) {
                // An archive without an unpacked config.json is not a template this build can show.
                view.onPathChanged(context.getString(R.string.music_picture_unsupport_template));
                return;
            }
            MusicImporter.INSTANCE.parseConfig(data, data.getKey(), null);
            view.onRecordDeleted(data);
            return;
        }
        downloadTemplate(context, data);
    }

    public void downloadTemplate(Context context, MusicRecord data) {
        int id = data.getKey() == null ? 0 : data.getKey().hashCode();
        if (downloadTasks.get(id) != null) {
            return;
        }
        String url = data.sessionId;
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        downloadTasks.put(id, data);
        try {
            new MaterialDownloader(context).startDownload(url, data.getKey(), MUSIC_STORE, new BeanHolder(data) {
                @Override
                public void onStart(deassof task) {
                    mainHandler.post(() -> {
                        MusicRecordListener v = listener();
                        if (v != null) {
                            v.onRecordSelected(bean);
                        }
                    });
                }

                @Override
                public void onProgress(int progress) {
                    // 100 is never reported here: the unpacked template ends the progress.
                    int pro = Math.max(0, Math.min(99, progress));
                    mainHandler.post(() -> {
                        MusicRecordListener v = listener();
                        if (v != null) {
                            v.onRecordMoved(bean, pro);
                        }
                    });
                }

                @Override
                public void onSuccess(deassof task) {
                    String path = task == null ? null : task.getTargetFilePath();
                    if (path == null || path.isEmpty()) {
                        onFailure(task);
                        return;
                    }
                    bean.setDataPath(path);
                    unzipTemplate(bean);
                }

                @Override
                public void onFailure(deassof task) {
                    mainHandler.post(() -> failed(bean));
                }
            });
        } catch (Exception e) {
            downloadTasks.remove(id);
        }
    }

    private void unzipTemplate(MusicRecord data) {
        try {
            String dir = new File(data.getDataPath()).getParent() + File.separator + data.getKey();
            Z7Extractor.extract7z(data.getDataPath(), dir, new IExtractCallback() {
                @Override
                public void onError(int errorCode, String message) {
                    mainHandler.post(() -> failed(data));
                }

                @Override
                public void onSucceed() {
                    mainHandler.post(() -> parsed(data));
                }
            }, false, true);
        } catch (Exception e) {
            mainHandler.post(() -> failed(data));
        }
    }

    private void parsed(MusicRecord data) {
        downloadTasks.remove(data.getKey() == null ? 0 : data.getKey().hashCode());
        MusicImporter.INSTANCE.parseConfig(data, data.getKey(), null);
        MusicRecordListener v = listener();
        if (v == null) {
            return;
        }
        v.onRecordPlayingComplete(data);
        // Only the template picked last becomes current.
        if (currentData == data) {
            v.onRecordDeleted(data);
        }
    }

    private void failed(MusicRecord data) {
        downloadTasks.remove(data.getKey() == null ? 0 : data.getKey().hashCode());
        MusicRecordListener v = listener();
        if (v != null) {
            v.onRecordPlayingComplete(data);
        }
    }

    @Override
    public void release() {
        super.release();
        // The next load reads the cache again.
        SpiralCache.clear();
    }
}
