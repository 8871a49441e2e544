package com.beldarex.core.feature.data.template.loader;

import android.content.Context;
import android.text.TextUtils;

import app.download.service.deassof;
import app.editor.base.common.feature.store.helper.ArchiveExtractor;
import app.main.base.common.FaceConfig;
import app.main.core.editor.ui.panel.template.TemplateDetail;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import com.filter.camera.lite.store.download.DownloadCallback;
import com.filter.camera.lite.store.download.MaterialDownloader;

import java.io.File;

/**
 * Downloads a template sticker's resource when it is not on the device yet and turns it into a
 * TemplateDetail. The state and the result can be read at any time; the callback hears progress
 * and the end of the download.
 */
public class TemplateDownloader {
    public enum DownloadState {
        IDLE, LOADING, DONE, FAILED
    }

    public interface ProgressCallback {
        void onProgress(int current, int total);

        void onPercent(int percent);

        void onSuccess();

        void onError();
    }

    public DownloadState state = DownloadState.IDLE;
    public TemplateDetail result;
    public ProgressCallback callback;
    public boolean cancelled;

    public void bind(Context context, Sticker sticker) {
        cancelled = false;
        state = DownloadState.LOADING;
        String localPath = sticker.getFilePath();
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            finish(sticker, localPath);
            return;
        }
        if (TextUtils.isEmpty(sticker.getDownloadUrl())) {
            fail();
            return;
        }
        new MaterialDownloader(context).startDownload(sticker.getDownloadUrl(), sticker.getId(), sticker.getType(), new DownloadCallback() {
            @Override
            public void onStart(deassof task) {
                if (callback != null && !cancelled) {
                    callback.onProgress(1, 2);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (callback != null && !cancelled) {
                    callback.onPercent(progress);
                }
            }

            @Override
            public void onFailure(deassof task) {
                fail();
            }

            @Override
            public void onSuccess(deassof task) {
                finish(sticker, task.getTargetFilePath());
            }
        });
    }

    public void finish(Sticker sticker, String path) {
        if (cancelled) {
            return;
        }
        if (path != null && path.endsWith(".7z")) {
            ArchiveExtractor.INSTANCE.extract(path);
        }
        TemplateDetail detail = new TemplateDetail();
        detail.sticker = sticker;
        detail.templateId = sticker.getId();
        detail.title = sticker.getTitle();
        detail.type = sticker.getTemplateType();
        detail.face = new FaceConfig("1", sticker);
        detail.progress = 100;
        result = detail;
        state = DownloadState.DONE;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void fail() {
        state = DownloadState.FAILED;
        if (callback != null && !cancelled) {
            callback.onError();
        }
    }

    public DownloadState getState() {
        return state;
    }

    public TemplateDetail getResult() {
        return result;
    }

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    public void cancel() {
        cancelled = true;
        callback = null;
    }
}
