/*
 * Downloads filter resource files by string key and builds image filters for numeric style type
 * ids. Two download paths share static state. A background chain walks filterKeys one key at a
 * time through downloadCurrent, next and AdvanceCallback, and records each task id in taskIds.
 * downloadAll fetches the keys of one type on request, cancels any background task for the same
 * key, and counts finished keys in completedCount through SegmentProgressCallback. busy stops a
 * request from queuing more keys after a failure, and createItem maps the same type ids to filter
 * objects.
 */
package app.media.image.effect.render.filter;

import android.content.Context;
import android.util.SparseArray;

import app.main.base.common.SceneConfig.callback.DownloadCallback;
import app.main.base.common.SceneConfig.callback.DownloadCallbackDefaults;
import app.main.base.common.SceneConfig.path.StorePaths;
import app.imaging.cartoon.FilterParams;
import app.imaging.cartoon.chain.FilterChain;
import app.imaging.cartoon.chain.TextureFilter;
import app.imaging.cartoon.styles.style1003.Style1003Filter;
import app.imaging.cartoon.styles.style1005.Style1005Filter;
import app.imaging.cartoon.styles.style1006.Style1006Filter;
import app.filter.effect.preset.color.ColorAdjustChain;
import app.imaging.cartoon.styles.style1008.Style1008Filter;
import app.imaging.cartoon.styles.style1009.Style1009Filter;
import app.imaging.cartoon.styles.style1010.Style1010Filter;
import app.imaging.cartoon.styles.style1011.Style1011Filter;
import app.imaging.cartoon.styles.style1012.Style1012Filter;
import app.imaging.cartoon.styles.style1013.Style1013Filter;
import app.imaging.cartoon.styles.style1014.Style1014Filter;
import app.imaging.cartoon.styles.style1016.Style1016Filter;
import app.imaging.cartoon.styles.style1017.Style1017Filter;
import app.net.download.DownloadManager;
import app.net.download.DownloadTask;
import app.store.cartoon.filter.core.item.CFilterItem;
import jalrito.dosf.deassof.RemoteConfig;
import jalrito.wslo.deassof.Api;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import render.image.filter.base.FilterGroup;
import render.image.filter.base.ImageFilter;

public final class ForegroundInfo {
    // Set when a download fails, stops queuing the remaining keys of a type
    public static boolean busy;
    /**
     * Number of keys of the current downloadAll request that are finished, either already on disk
     * or downloaded. downloadAll resets it to 0, and SegmentProgressCallback compares it with the
     * type's key count.
     */
    public static int completedCount;
    // Position in filterKeys of the background download chain
    public static int currentIndex;
    /**
     * Shared instance reached by the callback classes; all state is static, so every instance sees
     * the same fields.
     */
    public static final ForegroundInfo instance = new ForegroundInfo();
    /**
     * Registered CFilterItem objects by id; addItem keeps only the first item stored for each id.
     */
    public static final SparseArray<CFilterItem> itemsById = new SparseArray<>();
    /**
     * Order of the background chain: currentIndex indexes this list, and its size is compared with
     * taskIds.size() to decide whether the chain is restarted.
     */
    public static final List<String> filterKeys = CollectionsKt.listOf(new String[]{"ARMGWybcb", "sYWj3jivE",
            "NCTczRCZc", "cxG6aU2gz", "hV9nWll8o", "fNogvpjfC", "Bq5EROd9v", "BIjtPldDL", "pUOXHPcVe", "VKCdgIjDZ",
            "cdm451tXv", "0uvTCKVxT", "vCx7o1V5N", "LkTHSI2h7", "lh5gRrL4N", "jzKhYwnM7"});
    // Filter key -> id of the background download task
    public static final HashMap<String, Integer> taskIds = new HashMap<>();

    /**
     * Static bridges such as this one and nextOf let the callback classes call instance methods on
     * a passed manager.
     */
    public static final void deleteFilesOf(ForegroundInfo manager, int typeId) {
        manager.deleteFiles(typeId);
    }

    public static final HashMap getTaskIds() {
        return taskIds;
    }

    public static final void setCompletedCount(int count) {
        completedCount = count;
    }

    public static final void setBusy(boolean value) {
        busy = value;
    }

    public static final List getFilterKeys() {
        return filterKeys;
    }

    public static final void nextOf(ForegroundInfo manager) {
        manager.next();
    }

    public static final int getCompletedCount() {
        return completedCount;
    }

    /**
     * indexOfKey returns a negative value for a missing id, so only present ids are removed.
     */
    public final void removeItem(int id) {
        if (itemsById.indexOfKey(id) >= 0) {
            itemsById.remove(id);
        }
    }

    /**
     * Deletes the file of every key of the type, so a failed request leaves none of its keys on
     * disk. An unknown type has no keys and deletes nothing. Keys can be shared: fNogvpjfC belongs
     * to 1006, 1012 and 1014, so deleting one of those types also removes a file the others use.
     */
    public final void deleteFiles(int typeId) {
        String[] keys = getKeysForType(typeId);
        if (keys.length != 0) {
            for (String key : keys) {
                File file = new File(getFilterPath(key));
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Queues the key at currentIndex in the background chain. A file already on disk goes straight
     * to next(), so present keys are passed over without a download. A key with no remote url ends
     * the chain there, because nothing calls next afterwards.
     */
    public final void downloadCurrent() {
        if (currentIndex > filterKeys.size()) {
            return;
        }
        String key = filterKeys.get(currentIndex);
        String path = getFilterPath(key);
        if (new File(path).exists()) {
            next();
            return;
        }
        // Looks up the key's download url in the cartoon_filter.prop remote config, with null as
        // the default.
        String url = RemoteConfig.INSTANCE.getStringWithDefault("cartoon_filter.prop", key, null);
        if (url == null) {
            return;
        }
        Context context = Api.getContext();
        // AdvanceCallback moves to the next key when this task ends, whatever the outcome; the
        // task id is stored so downloadItem can cancel the task for the same key.
        int taskId = new FileDownloader(context).download(url, path, new AdvanceCallback());
        taskIds.put(key, taskId);
    }

    /**
     * Downloads one key of a type for a user request, where index and count give the key's
     * position among the type's keys. A file already on disk counts as complete at once. Otherwise
     * progress and completion arrive through SegmentProgressCallback.
     */
    public final void downloadItem(int typeId, Context context, String key, int index, int count, ItemCallback callback) {
        String path = getFilterPath(key);
        if (new File(path).exists()) {
            // Example with two keys where only the first file exists: that call raises
            // completedCount to 1 and reports nothing, and the second key's successful download
            // brings it to 2 and reports onResult(task, true).
            if (index == count - 1 && callback != null) {
                callback.onResult(null, false);
            }
            completedCount++;
            return;
        }
        // Stop the background download of the same key before starting this one
        if (taskIds.containsKey(key)) {
            // remove returns the stored id and drops the entry, so taskIds.size() shrinks and
            // SegmentProgressCallback may later restart the chain.
            Integer taskId = taskIds.remove(key);
            if (taskId != null) {
                DownloadManager.getInstance().cancel(taskId, path);
            }
        }
        String url = RemoteConfig.INSTANCE.getStringWithDefault("cartoon_filter.prop", key, null);
        // A missing or blank url fails like a failed download: onFailure, and the rest is not queued.
        if (url == null || StringsKt.isBlank(url)) {
            busy = true;
            if (callback != null) {
                callback.onFailure(null);
            }
            return;
        }
        // SegmentProgressCallback scales this key's progress into its share of the whole type and
        // counts its completion.
        new FileDownloader(context).download(url, path, new SegmentProgressCallback(callback, count, index, typeId));
    }

    /**
     * Builds the filter for a style type id and sets fixed parameter values for some types after
     * construction. Any id not listed, such as 1004, returns null. Some constructors take a key
     * from filterKeys directly, as for 1001, 1002, 1007 and 1015.
     */
    public final ImageFilter createItem(Context context, int type) {
        FilterGroup item;
        FilterChain chain;
        switch (type) {
            case 1001:
                item = new TextureFilter(context, "ARMGWybcb", 1);
                break;
            case 1002:
                chain = new FilterChain(context, "sYWj3jivE", 1, FilterParams.defaultMode, false, 2);
                item = chain;
                chain.setValue(FilterParams.depthKey, 7.0F);
                chain.setValue(FilterParams.saturationKey, 0.0F);
                break;
            case 1003:
                item = new Style1003Filter(context);
                break;
            case 1005:
                item = new Style1005Filter(context);
                break;
            case 1006:
                item = new Style1006Filter(context);
                break;
            case 1007:
                item = new ColorAdjustChain(context, "Bq5EROd9v");
                break;
            case 1008:
                item = new Style1008Filter(context);
                break;
            case 1009:
                {
                    Style1009Filter filter = new Style1009Filter(context);
                    item = filter;
                    filter.setValue(FilterParams.strengthKey, 6.0F);
                    break;
                }
            case 1010:
                {
                    Style1010Filter filter = new Style1010Filter(context);
                    item = filter;
                    filter.setValue(FilterParams.saturationKey, 8.0F);
                    break;
                }
            case 1011:
                {
                    Style1011Filter filter = new Style1011Filter(context);
                    item = filter;
                    filter.setValue(FilterParams.depthKey, 4.0F);
                    break;
                }
            case 1012:
                item = new Style1012Filter(context);
                break;
            case 1013:
                item = new Style1013Filter(context);
                break;
            case 1014:
                item = new Style1014Filter(context);
                break;
            case 1015:
                chain = new FilterChain(context, "vCx7o1V5N", 1, FilterParams.defaultMode, false, 2);
                item = chain;
                chain.setValue(FilterParams.saturationKey, 0.0F);
                chain.setValue(FilterParams.depthKey, 7.0F);
                chain.setValue(FilterParams.noiseKey, 5.0F);
                break;
            case 1016:
                item = new Style1016Filter(context);
                break;
            case 1017:
                item = new Style1017Filter(context);
                break;
            default:
                item = null;
                break;
        }
        return item;
    }

    /**
     * Example: key k gives <store root>/cartoon_filter/k with the platform separator; this path is
     * both the download target and the existence check that skips a download.
     */
    public final String getFilterPath(String filterKey) {
        return getStoreRoot() + File.separator + "cartoon_filter" + File.separator + filterKey;
    }

    public final CFilterItem getItem(int id) {
        return itemsById.get(id);
    }

    /**
     * Resolved on every call from the application context obtained through Api.
     */
    public final String getStoreRoot() {
        return StorePaths.getStoreDownRoot(Api.getContext());
    }

    /**
     * A duplicate id leaves the stored item in place and the new item's registered flag unchanged.
     */
    public final void addItem(CFilterItem cFilterItem) {
        if (itemsById.get(cFilterItem.id) == null) {
            cFilterItem.registered = true;
            itemsById.put(cFilterItem.id, cFilterItem);
        }
    }

    /**
     * Past the last key this stops without queuing anything, leaving currentIndex at
     * filterKeys.size().
     */
    public final void next() {
        if (++currentIndex < filterKeys.size()) {
            downloadCurrent();
        }
    }

    /**
     * Starts downloads for every key of a type. busy is cleared first and checked before each key,
     * so a failure reported during the loop, such as a blank url in downloadItem, stops the later
     * keys from being queued. A type with no keys, such as 1013, reports onResult(null, false) at
     * once.
     */
    public final void downloadAll(Context context, int typeId, ItemCallback callback) {
        busy = false;
        String[] keys = getKeysForType(typeId);
        if (keys.length == 0) {
            if (callback != null) {
                callback.onResult(null, false);
            }
            return;
        }
        // Reset only for types that have keys, and before the first key, so files already present
        // are counted from zero.
        completedCount = 0;
        for (int i = 0; i < keys.length; i++) {
            if (busy) {
                return;
            }
            downloadItem(typeId, context, keys[i], i, keys.length, callback);
        }
    }

    /**
     * Rewinds the chain to the first key; downloadCurrent passes over keys whose files exist, so
     * the chain carries on at the first missing file.
     */
    public final void restart() {
        currentIndex = 0;
        downloadCurrent();
    }

    /**
     * Maps a style type to the keys of the files it needs. A type can need two keys and a key can
     * be shared between types. Unknown types get an empty array, which deleteFiles and downloadAll
     * treat as nothing to do.
     */
    public final String[] getKeysForType(int typeId) {
        String[] keys;
        switch (typeId) {
            case 1001:
                keys = new String[]{"ARMGWybcb"};
                break;
            case 1002:
                keys = new String[]{"sYWj3jivE"};
                break;
            case 1003:
                keys = new String[]{"NCTczRCZc"};
                break;
            case 1005:
                keys = new String[]{"cxG6aU2gz", "hV9nWll8o"};
                break;
            case 1006:
                keys = new String[]{"fNogvpjfC"};
                break;
            case 1007:
                keys = new String[]{"Bq5EROd9v"};
                break;
            case 1008:
                keys = new String[]{"BIjtPldDL"};
                break;
            case 1009:
                keys = new String[]{"pUOXHPcVe"};
                break;
            case 1010:
                keys = new String[]{"VKCdgIjDZ"};
                break;
            case 1011:
                keys = new String[]{"cdm451tXv"};
                break;
            case 1012:
                keys = new String[]{"fNogvpjfC", "0uvTCKVxT"};
                break;
            case 1013:
                keys = new String[0];
                break;
            case 1014:
                keys = new String[]{"fNogvpjfC"};
                break;
            case 1015:
                keys = new String[]{"vCx7o1V5N"};
                break;
            case 1016:
                keys = new String[]{"LkTHSI2h7"};
                break;
            case 1017:
                keys = new String[]{"lh5gRrL4N", "jzKhYwnM7"};
                break;
            default:
                keys = new String[0];
                break;
        }
        return keys;
    }

    /**
     * Receives progress, failure and the final result of a downloadAll request for the CFilterItem
     * it holds. Subclasses supply onResult, which gets true after the type's keys finish
     * downloading and false with a null task when no key needed downloading.
     */
    public abstract static class ItemCallback implements DownloadCallback {
        public CFilterItem item;

        public final void setItem(CFilterItem item) {
            this.item = item;
        }

        public final CFilterItem getItem() {
            return item;
        }

        /**
         * Returns 0 when no item is set.
         */
        public final int getItemId() {
            CFilterItem item = this.item;
            return item == null ? 0 : item.id;
        }

        @Override
        public void onSuccess(DownloadTask task) {
            // Only runs the shared default; SegmentProgressCallback signals completion through
            // onResult instead.
            DownloadCallbackDefaults.onSuccess(this, task);
        }

        public abstract void onResult(DownloadTask task, boolean success);
    }
}
