/*
 * Routes loading and download events to a StickerLoadListener chosen by an integer version key in
 * a shared map. Every method does the same lookup. If the map is null or has no listener for the
 * key, the event is dropped silently; otherwise it is forwarded to exactly one listener method.
 * The map is held by reference, so listeners its owner adds or removes take effect on the next
 * event.
 */
package app.sticker.sdk.store.ie;

import java.util.HashMap;
import java.util.List;

import com.liulishuo.filedownloader.BaseDownloadTask;
import app.sticker.sdk.store.ie.listener.StickerLoadListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.module.main.ui.store.data.remote.material.MaterialEntry;

public final class ListenerRegistry {
    /**
     * This field is public and can be replaced or set to null, and every method checks it for null
     * before the lookup.
     */
    public HashMap<Integer, StickerLoadListener> listeners;

    public ListenerRegistry(HashMap<Integer, StickerLoadListener> listeners) {
        super();
        this.listeners = listeners;
    }

    /**
     * The key is a boxed Integer, so a null key goes to HashMap.get, which returns whatever
     * listener is stored under the null key.
     */
    public void showLoadResult(Integer versionId) {
        // The field is read into a local once, so the null check and the lookup use the same map
        // even if the field is reassigned in between.
        HashMap<Integer, StickerLoadListener> listeners = this.listeners;
        if (listeners != null) {
            StickerLoadListener listener = listeners.get(versionId);
            if (listener != null) {
                listener.showLoadResult();
            }
        }
    }

    public void onFileReady(int versionId, String resId, String path) {
        HashMap<Integer, StickerLoadListener> listeners = this.listeners;
        if (listeners != null) {
            StickerLoadListener listener = listeners.get(versionId);
            if (listener != null) {
                listener.onDownloadComplete(resId, path);
            }
        }
    }

    public void hideLoading(Integer versionId) {
        HashMap<Integer, StickerLoadListener> listeners = this.listeners;
        if (listeners != null) {
            StickerLoadListener listener = listeners.get(versionId);
            if (listener != null) {
                listener.finishLoadMore();
            }
        }
    }

    public void onError(int versionId, String resourceId, BaseDownloadTask error) {
        HashMap<Integer, StickerLoadListener> listeners = this.listeners;
        if (listeners != null) {
            StickerLoadListener listener = listeners.get(versionId);
            if (listener != null) {
                listener.onDownloadError(resourceId, error);
            }
        }
    }

    public void notifyProgress(int versionId, String resId, int progress) {
        HashMap<Integer, StickerLoadListener> listeners = this.listeners;
        if (listeners != null) {
            StickerLoadListener listener = listeners.get(versionId);
            if (listener != null) {
                listener.updateDownloadProgress(resId, progress);
            }
        }
    }

    /**
     * load and fromLocalSource are passed on unchanged; only the listener gives them meaning.
     */
    public void addTopics(int versionId, List<MaterialEntry> stickerTopicsList, boolean load, boolean fromLocalSource) {
        HashMap<Integer, StickerLoadListener> listeners = this.listeners;
        if (listeners != null) {
            StickerLoadListener listener = listeners.get(versionId);
            if (listener != null) {
                listener.addTopics(stickerTopicsList, load, fromLocalSource);
            }
        }
    }

    public void addStickers(int versionId, List<? extends Sticker> stickers, boolean fromLocalSource) {
        HashMap<Integer, StickerLoadListener> listeners = this.listeners;
        if (listeners != null) {
            StickerLoadListener listener = listeners.get(versionId);
            if (listener != null) {
                listener.addStickers(stickers, fromLocalSource);
            }
        }
    }

    /**
     * Nothing is taken out of the map here: the key's listener only receives finishRefresh.
     */
    public void remove(Integer versionId) {
        HashMap<Integer, StickerLoadListener> listeners = this.listeners;
        if (listeners != null) {
            StickerLoadListener listener = listeners.get(versionId);
            if (listener != null) {
                listener.finishRefresh();
            }
        }
    }
}
