/*
 * Starts sticker downloads through one shared loader. load first asks SettingsHolder whether
 * "download_page" is blocked for the context. If it is not, startDownload passes the sticker's
 * URL, id and type to a new MaterialDownloader and wraps the caller's callback in a
 * StickerDownloadCallback, which saves a record and reports timing.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.material;

import android.content.Context;

import com.filter.camera.lite.store.download.DownloadCallback;
import com.filter.camera.lite.store.download.MaterialDownloader;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.photo.editor.feature.ie.sa.sid.SettingsHolder;

/**
 * 资源加载单例
 */
public final class MaterialLoader {

    public static final MaterialLoader INSTANCE = new MaterialLoader();

    public final void load(Context context, Sticker materialBean, String fromSource, DownloadCallback downloadCallback) {
        // When this returns early, downloadCallback never receives a start, progress, success or
        // failure event, so callers must not wait for one.
        if (SettingsHolder.Companion.getInstance().isBlocked(context, "download_page")) return;
        startDownload(context, materialBean, downloadCallback, fromSource);
    }

    /**
     * Downloads the sticker for a store panel (StylePanel, StickerPanelFragment, TabPagePresenter):
     * the same gated load, under the name those panels call.
     */
    public final void download(Context context, Sticker sticker, String fromSource, DownloadCallback downloadCallback) {
        load(context, sticker, fromSource, downloadCallback);
    }

    /**
     * 开启下载
     */
    public final void startDownload(Context context, Sticker sticker, DownloadCallback callback, String fromSource) {
        // A new MaterialDownloader is built for every call; fromSource is used only by the
        // wrapper, for reporting.
        new MaterialDownloader(context).startDownload(sticker.getDownloadUrl(), sticker.getId(), sticker.getType(), new StickerDownloadCallback(callback, sticker, context, fromSource));
    }
}
