/*
 * Keeps the app's frame catalogue and drives frame downloads, with all state static and shared
 * through the singleton. loadFrames fills a map from category name to frames, using an on-disk
 * JSON cache while its timestamp is younger than cacheExpiryMillis and otherwise posting to the
 * frame host. parseFrameList rebuilds that map and, for non-empty lists, rewrites the cache and
 * its timestamp. downloadFrame registers a frame id in framesById and downloads the 7z archive
 * through FrameDownloadCallback. On success that callback calls extractArchive, which reports
 * through FrameExtractCallback.
 */
package app.editor.core.common.store.resource.frame;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.hzy.lib7z.IExtractCallback;
import com.hzy.lib7z.Z7Extractor;

import jalrito.wslo.deassof.Api;

import app.client.base.core.config.FeatureFlags;
import app.photo.editor.feature.ie.download.StorePaths;
import com.filter.camera.lite.store.download.DownloadCallback;
import com.filter.camera.lite.store.download.MaterialDownloader;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import camera.app.base.common.host.HostConfig;
import app.main.core.feature.as.PermissionUtils;
import membership.client.core.service.network.HttpClient;
import sdk.core.common.network.api.LoadException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FrameManager {

    public static final FrameManager INSTANCE = new FrameManager();
    
    // Cache lifetime: a remotely configured number of hours, in milliseconds
    public static final int cacheExpiryMillis = FeatureFlags.getPositiveIntAlt(1) * 3600000;
    
    public static final Lazy prefsLazy = LazyKt.lazy(PrefsProvider.INSTANCE);
    public static final Lazy defaultFrame = LazyKt.lazy(DefaultFrameProvider.INSTANCE);
    
    /**
     * Category name to its frames, in insertion order: "Original" with the default frame comes
     * first, then each classify in response order. A repeated classifyName replaces the earlier
     * list but keeps the earlier position.
     */
    public static final LinkedHashMap<String, List<PhotoFrame>> frameMap = new LinkedHashMap<>();
    // Frames whose download or extraction is in progress, by frame id
    public static final SparseArray<PhotoFrame> framesById = new SparseArray<>();
    
    /**
     * Created by the first downloadFrame call and reused by every later one.
     */
    public static PermissionUtils frameInstaller;

    // When bit 4 of the mask is set, the flag takes its default value (true)
    public static void extractArchiveDefault(FrameManager manager, String archivePath, FrameDownloadListener frameCallback, boolean overwrite, int mask, Object marker) {
        // With mask 4 the extraction always overwrites; with mask 0 the overwrite argument is
        // used. The marker argument is ignored.
        manager.extractArchive(archivePath, frameCallback, (mask & 4) != 0 ? true : overwrite);
    }

    public static final SparseArray getFramesById() {
        return framesById;
    }

    public static final void onFrameListReceived(FrameManager eventLogger, Object object) {
        eventLogger.parseFrameList(object);
    }

    /**
     * Frame archives and their extracted folders are both placed in this type directory.
     */
    public final String getDownloadFilePath() {
        Context context = Api.getContext();
        int frameType = 1500000; // StoreItemType.FRAME
        String filePath = StorePaths.getTypeDir(context, frameType);
        
        Intrinsics.checkNotNullExpressionValue(filePath, "getDownloadFilePath(\n        XalContext.getContext(),\n        StoreItemType.FRAME\n    )");
        return filePath;
    }

    public final String getArchiveFilePath(String zipUrl) {
        // For example, zipUrl "a/b/frame12.zip" gives "<download dir>/frame12.7z".
        return Intrinsics.stringPlus(getFrameArchivePath(zipUrl), ".7z");
    }

    public final String getFrameArchivePath(String zipUrl) {
        Intrinsics.checkNotNullParameter(zipUrl, "zipUrl");
        return getDownloadFilePath() + File.separator + fileNameWithoutExtension(zipUrl);
    }

    public final boolean isTypeOne(int n) {
        return n == 1;
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences)prefsLazy.getValue();
    }

    public final PhotoFrame getDefaultFrame() {
        return (PhotoFrame)defaultFrame.getValue();
    }
    
    /**
     * Takes the text between the last slash and the last dot: "a/b/frame12.zip" gives "frame12". A
     * blank path is returned unchanged.
     */
    public final String fileNameWithoutExtension(String path) {
        if (!StringsKt.isBlank(path)) {
            int lastSlash = StringsKt.lastIndexOf(path, "/", StringsKt.getLastIndex(path), false);
            int lastDot = StringsKt.lastIndexOf(path, ".", StringsKt.getLastIndex(path), false);
            String substring = path.substring(lastSlash + 1, lastDot);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            return substring;
        } else {
            return path;
        }
    }

    /**
     * Starts at most one download per frame id. The id is registered in framesById before any
     * other check. It is removed when a later check stops the request, and otherwise by the
     * download and extraction callbacks.
     */
    public final void downloadFrame(Context context, PhotoFrame frameItem, FrameDownloadListener frameCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(frameItem, "frame");
        
        // Returns silently while the id is registered, so a repeated request for the same frame
        // starts no second download and makes no listener call.
        if (framesById.get(frameItem.getFrameId()) != null) {
            return;
        }
        
        framesById.put(frameItem.getFrameId(), frameItem);
        
        PermissionUtils frameInstaller = FrameManager.frameInstaller;
        if (frameInstaller == null) {
            frameInstaller = new PermissionUtils();
            FrameManager.frameInstaller = frameInstaller;
        }
        
        if (frameInstaller.isStorageDenied(context)) {
            framesById.remove(frameItem.getFrameId());
            return;
        }
        
        String zipUrl = frameItem.getZipUrl();
        if (zipUrl == null) {
            framesById.remove(frameItem.getFrameId());
            return;
        }
        
        if (StringsKt.isBlank(zipUrl)) {
            framesById.remove(frameItem.getFrameId());
            return;
        }
        
        // Deletes any archive already at the path derived from zipUrl before the new download
        // starts.
        File archiveFile = new File(getArchiveFilePath(zipUrl));
        if (archiveFile.exists()) {
            archiveFile.delete();
        }
        
        if (frameCallback != null) {
            // The download and extraction callbacks read the frame back from the listener to drop
            // its id from framesById.
            frameCallback.setFrame(frameItem);
        }
        
        MaterialDownloader downloader = new MaterialDownloader(context);
        String archiveName = fileNameWithoutExtension(zipUrl);
        DownloadCallback downloadCallback = new FrameDownloadCallback(frameCallback);
        int frameType = 1500000;
        
        downloader.startDownload(zipUrl, archiveName, frameType, downloadCallback);
    }

    // Extracts into a folder next to the archive, named after it without the extension
    public final void extractArchive(String archivePath, FrameDownloadListener frameCallback, boolean overwrite) {
        File file = new File(archivePath);
        
        String parent = file.getParent();
        // For example, "/d/frame12.7z" gives the prefix "/d/" and the output path "/d/frame12".
        String prefix = parent != null ? Intrinsics.stringPlus(parent, File.separator) : null;
        
        String fileName = file.getName();
        Intrinsics.checkNotNullExpressionValue(fileName, "file.name");
        // Despite the name, this holds the file name before its last dot, or the whole name when
        // it has no dot.
        String extension = StringsKt.substringBeforeLast(fileName, ".", fileName);
        String outputPath = Intrinsics.stringPlus(prefix, extension);
        
        IExtractCallback extractCallback = new FrameExtractCallback(frameCallback, outputPath);
        Z7Extractor.extract7z(archivePath, outputPath, extractCallback, overwrite, true);
    }

    public final List<String> getFrameNames() {
        // Triggers a load only when the map is empty; a LoadException from loadFrames reaches the
        // caller. The keys are copied, so the result does not change when the map is rebuilt.
        if (frameMap.keySet().isEmpty()) {
            loadFrames();
        }
        
        Set<String> keys = frameMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "frameMap.keys");
        return CollectionsKt.toList(keys);
    }

    public final void parseFrameList(Object object) {
        try {
            // Input that is not a JSONObject leaves the map untouched.
            if (!(object instanceof JSONObject)) return;
            
            // After clearing, the map holds only this response plus the default. If a later step
            // throws, it keeps the entries parsed up to that point.
            frameMap.clear();
            String defaultName = "Original";
            PhotoFrame defaultFrame = this.getDefaultFrame();
            frameMap.put(defaultName, CollectionsKt.listOf(defaultFrame));
            
            JSONArray classifyList = ((JSONObject)object).optJSONArray("classifyList");
            Integer size = classifyList != null ? classifyList.length() : null;
            
            // Without a classifyList array, only "Original" remains and the cache is not
            // rewritten.
            if (size == null) return;
            
            // Visits indexes 0 to size-1 in order; a size of 3 handles classify entries 0, 1 and
            // 2, then breaks.
            if (size > 0) {
                int index = 0;
                while (true) {
                    int nextIndex = index + 1;
                    JSONObject classify = classifyList.getJSONObject(index);
                    
                    int id = classify.optInt("classifyId");
                    String name = classify.optString("classifyName");
                    if (name == null) {
                        name = "";
                    }
                    
                    JSONArray frames = classify.optJSONArray("frames");
                    // A classify without a frames array adds no key.
                    if (frames != null) {
                        
                        int framesCount = frames.length();
                        ArrayList<PhotoFrame> list = new ArrayList<>();
                        
                        Iterator iterator = RangesKt.until(0, framesCount).iterator();
                        while (iterator.hasNext()) {
                            int i = ((IntIterator)iterator).nextInt();
                            // Each frame receives its category's id and name along with its own
                            // JSON.
                            PhotoFrame item = new PhotoFrame(frames.getJSONObject(i), id, name);
                            list.add(item);
                        }
                        
                        frameMap.put(name, list);
                    }
                    
                    if (nextIndex >= size) {
                        break;
                    }
                    index = nextIndex;
                }
            }
            
            // Only a non-empty classifyList overwrites frame_cache and stamps get_frame_data_time,
            // so an empty list does not restart the cache age.
            if (size > 0) {
                String content = object.toString();
                Context context = Api.getContext();
                StorageUtils.writeInternalFile(context, content, "frame_cache");
                
                SharedPreferences prefs = getPrefs();
                prefs.edit().putLong("get_frame_data_time", System.currentTimeMillis()).apply();
            }
        } catch (Throwable thrown) {
            // JSON errors, such as a non-object array element, propagate unchanged without a
            // throws clause.
            throw rethrow(thrown);
        }
    }

    // Uses the cached list while it is fresh; otherwise refetches and falls back to the cache on failure
    public final Map<String, List<PhotoFrame>> loadFrames() {
        try {
            SharedPreferences prefs = getPrefs();
            long lastLoadTime = prefs.getLong("get_frame_data_time", 0L);
            
            // Example: with a flag value of 2, the cache lasts 7,200,000 ms. An empty map with a
            // fresh stamp is read from the cache, a non-empty map with a fresh stamp is returned
            // as is, and a stale stamp triggers a network fetch. A missing stamp reads as 0, so it
            // counts as stale.
            if (frameMap.isEmpty() && 
                System.currentTimeMillis() - lastLoadTime < cacheExpiryMillis) {
                
                String cachedData = StorageUtils.readInternalFile(Api.getAppContext(), "frame_cache", 10485760L);
                
                if (cachedData != null && !StringsKt.isBlank(cachedData)) {
                    parseFrameList(new JSONObject(cachedData));
                }
            } else if (System.currentTimeMillis() - lastLoadTime >= cacheExpiryMillis) {
                
                String baseUrl = HostConfig.getFrameHost();
                String url = Intrinsics.stringPlus(baseUrl, "cut/v3/frame/list");
                
                try {
                    // The response reaches parseFrameList only through FrameListHandler;
                    // JsonSuccessHandler does nothing with its argument.
                    HttpClient.postJsonChecked(url, JsonSuccessHandler.INSTANCE, FrameListHandler.INSTANCE);
                } catch (LoadException e) {
                    // After a network failure the cache is used, whatever its age, only when the
                    // map is empty. Without cached text the caller receives LoadException "no
                    // net", and a non-empty map is returned unchanged.
                    if (frameMap.isEmpty()) {
                        String fallbackData = StorageUtils.readInternalFile(Api.getAppContext(), "frame_cache", 10485760L);
                        
                        if (fallbackData == null || StringsKt.isBlank(fallbackData)) {
                            throw new LoadException("no net");
                        }
                        
                        parseFrameList(new JSONObject(fallbackData));
                    }
                }
            }
            
            // Returns the shared live map, not a copy, so callers see later rebuilds.
            return frameMap;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type lets callers write "throw
        // rethrow(t)", so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
