package soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.material;

import android.content.Context;

import com.filter.camera.lite.store.download.DownloadCallback;
import app.client.common.core.ie.download.Downloader;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.client.common.core.ie.sa.support.LoadChecker;

/**
 * 资源加载单例
 */
public final class MaterialLoader {

    public static final MaterialLoader INSTANCE = new MaterialLoader();

    public final void load(Context context, Sticker materialBean, String fromSource, DownloadCallback downloadCallback) {
        // When isReady is true, nothing is downloaded and downloadCallback is never called.
        if (LoadChecker.Companion.getInstance().isReady(context)) return;
        startDownload(context, materialBean, downloadCallback, fromSource);
    }

    /**
     * 开启下载
     */
    public final void startDownload(Context context, Sticker sticker, DownloadCallback callback, String fromSource) {
        // A new Downloader per call; the wrapper adds record saving and reporting around the
        // caller's callback.
        new Downloader(context).download(sticker.getDownloadUrl(), sticker.getId(), sticker.getType(), new StickerDownloadCallback(callback, sticker, context, fromSource));
    }
}
