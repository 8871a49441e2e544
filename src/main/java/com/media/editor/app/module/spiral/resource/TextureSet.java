/*
 * Keeps a process-wide catalog of downloadable items per resource type in ten static
 * insertion-ordered maps, and downloads single items. getKeyList and loadResourceMap fill a map on
 * demand from one of three sources: the live map itself, a raw response cached in an internal
 * file, or a POST to the sticker host. storeResponse turns each response into category lists,
 * writes it back to the cache file and stamps the fetch time in shared preferences. download
 * fetches one item's file with MaterialDownloader, marking it in spiralsById while it runs. Items
 * other than effects and masks then go through extractArchive, which unpacks the 7z and hands the
 * config and folder files to the listener.
 */
package com.media.editor.app.module.spiral.resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.hzy.lib7z.IExtractCallback;
import com.hzy.lib7z.Z7Extractor;
import app.client.base.core.config.FeatureFlags;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import app.main.core.feature.as.PermissionUtils;
import app.studio.core.editor.feature.sticker.ToolMenuProvider;
import membership.client.core.service.network.HttpClient;
import sdk.core.common.network.api.LoadException;
import camera.app.base.common.host.HostConfig;
import com.filter.camera.lite.store.download.DownloadCallback;
import com.filter.camera.lite.store.download.MaterialDownloader;
import app.studio.core.feature.edit.decor.spiral.SpiralDownloadListener;
import app.ui.main.edit.menu.panel.spiral.AgeItem;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import app.photo.editor.feature.ie.download.StorePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import jalrito.wslo.deassof.Api;
import jalrito.dosf.deassof.RemoteConfig;

import org.json.JSONObject;

/**
 * All state lives in static fields, so INSTANCE and any other instance read and write the same
 * maps, table, helper and source id.
 */
public final class TextureSet {
    /**
     * Opened on first getSharedPrefs call; holds one last-fetch timestamp per resource type,
     * written by storeResponse and compared against CACHE_EXPIRY_MS in loadResourceMap.
     */
    public static final Lazy<SharedPreferences> sharedPrefs = LazyKt.lazy(() -> Api.getContext().getSharedPreferences("spiral_share_pref", Context.MODE_PRIVATE));
    public static final TextureSet INSTANCE = new TextureSet();
    /**
     * The flag value is a count of hours turned into milliseconds: 1 gives 3,600,000 and 24 gives
     * 86,400,000. The product is int arithmetic, so a value above 596 hours wraps around.
     */
    public static final int CACHE_EXPIRY_MS = FeatureFlags.getPositiveIntOrDefault(1) * 60 * 60 * 1000;

    /**
     * Placeholder entry that storeResponse puts first, under the key "Original", into the SPIRAL
     * and EFFECTS maps before the response categories.
     */
    public static final Lazy<AgeItem> originalItem = LazyKt.lazy(() -> new AgeItem(1600000, "Original", 1600000, "Original"));
    /**
     * Entry shown under the key "Gallery" at the head of the MASK map, only while
     * ToolMenuProvider.isGalleryVisible() is true.
     */
    public static final Lazy<AgeItem> galleryItem = LazyKt.lazy(() -> new AgeItem(1600000, "Gallery", 1600000, "Gallery"));
    // key-name value-spiral list
    public static final LinkedHashMap<String, List<AgeItem>> spiralMap = new LinkedHashMap<>();
    /**
     * Like spiralMap, each map is keyed by category name with that category's items as the value;
     * insertion order follows the response, after any placeholder added first.
     */
    public static final LinkedHashMap<String, List<AgeItem>> effectMap = new LinkedHashMap<>();
    public static final LinkedHashMap<String, List<AgeItem>> maskMap = new LinkedHashMap<>();
    public static final LinkedHashMap<String, List<AgeItem>> materialMap = new LinkedHashMap<>();
    public static final LinkedHashMap<String, List<AgeItem>> multiMaterialMap = new LinkedHashMap<>();
    public static final LinkedHashMap<String, List<AgeItem>> fusionYoungerMap = new LinkedHashMap<>();
    public static final LinkedHashMap<String, List<AgeItem>> fusionOldMap = new LinkedHashMap<>();
    public static final LinkedHashMap<String, List<AgeItem>> ageSetMap = new LinkedHashMap<>();
    public static final LinkedHashMap<String, List<AgeItem>> musicPictureMap = new LinkedHashMap<>();
    /**
     * Unlike the other maps, storeResponse keys this one by the category's numeric classifyId
     * turned into a string, not by its name.
     */
    public static final LinkedHashMap<String, List<AgeItem>> materialMagicMap = new LinkedHashMap<>();
    /**
     * This map marks downloads in flight, keyed by hashCode. download skips any key already
     * present. A download that cannot start (storage denied, blank url), failure, the end of
     * extraction, or an effect or mask success removes the entry again.
     */
    public static final SparseArray<AgeItem> spiralsById = new SparseArray<>();
    /**
     * Created by the first download call and then reused by every later call.
     */
    public static PermissionUtils downloadHelper;
    /**
     * Empty until setSourceId runs; getConfigId returns it unchanged for MATERIAL_MAGIC and for
     * any type its switches don't list.
     */
    public static String sourceId = "";

    /**
     * Used by the extraction and download callbacks to clear their in-flight entry.
     */
    public static final SparseArray<AgeItem> getSpiralsById() {
        return spiralsById;
    }

    /**
     * Same base path as getExtractPath with ".png" appended; for "x/y/foo.7z" it gives the
     * download directory plus "/foo.png".
     */
    public static final String getPreviewPath(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return INSTANCE.getExtractPath(url) + ".png";
    }

    public final AgeItem getOriginalItem() {
        return originalItem.getValue();
    }

    /**
     * download passes isImage true for EFFECTS and MASK items, so those land as ".png" and all
     * others as ".7z" beside the extract path.
     */
    public final String getDownloadPath(String url, boolean isImage) {
        return getExtractPath(url) + (isImage ? ".png" : ".7z");
    }

    public final String getDownloadDir() {
        String downloadDir = StorePaths.getTypeDir(Api.getContext(), 1600000);
        Intrinsics.checkNotNullExpressionValue(downloadDir, "getDownloadFilePath(\n        XalContext.getContext(),\n        StoreItemType.SPIRAL\n    )");
        return downloadDir;
    }

    /**
     * Takes the text between the last "/" and the last "." of the whole string. For
     * "a/b/foo.v2.7z" the slash index is 3, so the start is 4, and the last dot is at 10, giving
     * "foo.v2". A string with no dot, or whose last dot comes before its last slash, makes
     * substring throw StringIndexOutOfBoundsException. A blank string is returned unchanged.
     */
    public final String getBaseName(String path) {
        String result = path;
        if (!StringsKt.isBlank(result)) {
            int slash = kotlin.text.StringsKt.lastIndexOf(result, "/", kotlin.text.StringsKt.getLastIndex(result), false) + 1;
            int dot = kotlin.text.StringsKt.lastIndexOf(result, ".", kotlin.text.StringsKt.getLastIndex(result), false);
            result = result.substring(slash, dot);
            Intrinsics.checkNotNullExpressionValue(result, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        return result;
    }

    /**
     * Download directory, separator and base name of the url, with no extension; getPreviewPath
     * and getDownloadPath add theirs to this.
     */
    public final String getExtractPath(String zipUrl) {
        Intrinsics.checkNotNullParameter(zipUrl, "zipUrl");
        return getDownloadDir() + File.separator + getBaseName(zipUrl);
    }

    public final AgeItem getGallery() {
        return galleryItem.getValue();
    }

    // 将配置集合保存到相应的lut中去
    public final void storeResponse(Object response, ResourceType resourceType) {
        // Refills the map for resourceType from a response holding a classifyList array. It caches
        // the raw response only when that array is non-empty. Any Throwable, such as a
        // JSONException from a malformed element, is rethrown unchanged through sneakyThrow.
        try {
            // A response that is not a JSONObject is ignored, and every map, the cache file and
            // the timestamp keep their values.
            if (response instanceof JSONObject json) {
                // Only the target map is cleared. Because the maps keep insertion order, the
                // Original or Gallery placeholder put here stays ahead of every category added
                // below.
                switch(resourceType) {
                    case SPIRAL -> {
                        spiralMap.clear();
                        spiralMap.put("Original", kotlin.collections.CollectionsKt.listOf(getOriginalItem()));
                    }
                    case EFFECTS -> {
                        effectMap.clear();
                        effectMap.put("Original", kotlin.collections.CollectionsKt.listOf(getOriginalItem()));
                    }
                    case MASK -> {
                        maskMap.clear();
                        if (ToolMenuProvider.isGalleryVisible()) {
                            // 存储MASK列表
                            maskMap.put("Gallery", kotlin.collections.CollectionsKt.listOf(getGallery()));
                        }
                    }
                    case MATERIAL -> {
                        materialMap.clear();
                    }
                    case MUTIL_MATERIAL -> {
                        multiMaterialMap.clear();
                    }
                    case FUSION_OLD -> {
                        fusionOldMap.clear();
                    }
                    case FUSION_YOUNGER -> {
                        fusionYoungerMap.clear();
                    }
                    case AGE_SET -> {
                        ageSetMap.clear();
                    }
                    case MATERIAL_MAGIC -> {
                        materialMagicMap.clear();
                    }
                    case MUSIC_PICTURE -> {
                        musicPictureMap.clear();
                    }
                    default -> {

                    }
                }
                // Without a classifyList array the method returns right after clearing, leaving
                // only any placeholder, and writes no cache file or timestamp.
                var classifyArray = json.optJSONArray("classifyList");
                var currentPos = 0;
                var listLength = classifyArray == null ? null : classifyArray.length();
                if (listLength == null) {
                    return;
                }
                var listSize = listLength;
                // Walks indices 0 to listSize - 1 with the exit test at the bottom; an empty array
                // skips the body.
                if (listSize > 0) for (; ; ) {
                    var listItem = classifyArray.getJSONObject(currentPos);
                    //分类 id
                    var classifyId = listItem.optInt("classifyId");
                    //分类名
                    var classifyName = listItem.optString("classifyName");
                    if (classifyName == null) {
                        classifyName = "";
                    }
                    //道具
                    var spiralArr = listItem.optJSONArray("stickers");
                    // A category without a stickers array adds no key at all, so it never shows up
                    // in getKeyList.
                    if (spiralArr != null) {
                        int spiralLength = spiralArr.length();
                        // The category's describe text is copied onto every item built from it as
                        // its remark.
                        String remark = listItem.optString("describe");
                        List<AgeItem> spiralTemp = new ArrayList<AgeItem>();
                        for (int i : RangesKt.until(0, spiralLength)) {
                            AgeItem spiral = new AgeItem(spiralArr.getJSONObject(i), classifyId, classifyName, resourceType);
                            String desc = remark;
                            Intrinsics.checkNotNullExpressionValue(desc, "desc");
                            spiral.setRemark(desc);
                            spiralTemp.add(spiral);
                        }
                        // go to the LUT
                        switch (resourceType) {
                            case SPIRAL -> {
                                // A repeated category name replaces the earlier list but keeps the
                                // earlier position; a category named "Original" would replace the
                                // placeholder list.
                                spiralMap.put(classifyName, spiralTemp);
                            }
                            case EFFECTS -> {
                                effectMap.put(classifyName, spiralTemp);
                            }
                            case MASK -> {
                                maskMap.put(classifyName, spiralTemp);
                            }
                            case MATERIAL -> {
                                materialMap.put(classifyName, spiralTemp);
                            }
                            case MUTIL_MATERIAL -> {
                                multiMaterialMap.put(classifyName, spiralTemp);
                            }
                            case FUSION_OLD -> {
                                fusionOldMap.put(classifyName, spiralTemp);
                            }
                            case FUSION_YOUNGER -> {
                                fusionYoungerMap.put(classifyName, spiralTemp);
                            }
                            case AGE_SET -> {
                                ageSetMap.put(classifyName, spiralTemp);
                            }
                            case MATERIAL_MAGIC -> {
                                materialMagicMap.put(String.valueOf(classifyId), spiralTemp);
                            }
                            case MUSIC_PICTURE -> {
                                musicPictureMap.put(classifyName, spiralTemp);
                            }
                            default -> {

                            }
                        }

                    }
                    // Ends after the last index, since currentPos only grows by one per pass.
                    if (currentPos + 1 >= listSize) {
                        break;
                    }
                    currentPos++;
                }
                // The test is on the array length, so a response whose categories all lack
                // stickers is still cached and time-stamped.
                if (listLength > 0) {
                    // These key pairs must match the ones loadResourceMap reads for the same type,
                    // or cached data and timestamps would never be found; SPIRAL and unlisted
                    // types share the spiral pair.
                    String cacheKey = "spiral_cache";

                    String timKey = "get_spiral_data_time";
                    switch(resourceType) {
                        case EFFECTS -> {
                            timKey = "get_effects_data_time";
                            cacheKey = "effects_cache";
                        }
                        case MASK -> {
                            timKey = "get_mask_data_time";
                            cacheKey = "mask_cache";
                        }
                        case MATERIAL-> {
                            timKey = "get_material_data_time";
                            cacheKey = "material_cache";
                        }
                        case MUTIL_MATERIAL-> {
                            timKey = "get_multi_material_data_time";
                            cacheKey = "multi_material_cache";
                        }
                        case FUSION_OLD -> {
                            timKey = "fusion_old_data_time";
                            cacheKey = "fusion_old_cache";
                        }
                        case FUSION_YOUNGER -> {
                            timKey = "fusion_younger_data_time";
                            cacheKey = "fusion_younger_cache";
                        }
                        case AGE_SET -> {
                            timKey = "age_set_data_time";
                            cacheKey = "age_set_cache";
                        }
                        case MATERIAL_MAGIC -> {
                            timKey = "material_magic_data_time";
                            cacheKey = "material_magic_cache";
                        }
                        case MUSIC_PICTURE -> {
                            timKey = "music_picture_data_time";
                            cacheKey = "music_picture_cache";
                        }
                        default -> {
                            timKey = "get_spiral_data_time";
                            cacheKey = "spiral_cache";
                        }
                    }

                    // Stores the whole raw response text, which loadResourceMap later parses again
                    // and feeds back through this method.
                    StorageUtils.writeInternalFile(Api.getContext(), response.toString(), cacheKey);
                    // SharedPreferences.apply updates memory at once and writes to disk in the
                    // background, so a following loadResourceMap already sees the new time.
                    getSharedPrefs().edit().putLong(timKey, System.currentTimeMillis()).apply();
                }
            }
        } catch (Throwable t) {
            // The original Throwable propagates as is, so callers may receive a checked exception
            // this method does not declare.
            throw sneakyThrow(t);
        }
    }

    public final SharedPreferences getSharedPrefs() {
        return sharedPrefs.getValue();
    }

    /**
     * Static bridges that the lambdas in loadResourceMap use to reach the shared instance's
     * methods.
     */
    public static final String getConfigIdFor(TextureSet spiralManager, ResourceType type) {
        return spiralManager.getConfigId(type);
    }

    public static final void storeResponseFor(TextureSet spiralManager, Object response, ResourceType resourceType) {
        spiralManager.storeResponse(response, resourceType);
    }

    // resourceType.key -> classifyId
    public final String getConfigId(ResourceType resourceType) {
        // Two switches pick a fallback id and a remote-config key for the type. For MASK it looks
        // up key "maskId" under "spiral.prop" and falls back to "10020256". Types mapped to the
        // key "none", including MATERIAL_MAGIC, skip the remote lookup and return the fallback,
        // which is sourceId for them.
        String defaultConfig;
        String classifyId;
        switch (resourceType) {
            case SPIRAL -> {
                defaultConfig = "10020186";
            }
            case EFFECTS -> {
                defaultConfig = "10020187";
            }
            case MASK -> {
                defaultConfig = "10020256";
            }
            case MATERIAL -> {
                defaultConfig = "10021006";
            }
            case MUTIL_MATERIAL -> {
                defaultConfig = "10021069";
            }
            case FUSION_OLD -> {
                defaultConfig = "10021083";
            }
            case FUSION_YOUNGER -> {
                defaultConfig = "10021082";
            }
            case AGE_SET -> {
                defaultConfig = "10032182";
            }
            case MATERIAL_MAGIC -> {
                defaultConfig = sourceId;
            }
            case MUSIC_PICTURE -> {
                defaultConfig = "10033210";
            }
            default -> {
                defaultConfig = sourceId;
            }
        }

        switch (resourceType) {
            case SPIRAL -> {
                classifyId = "id";
            }
            case EFFECTS -> {
                classifyId = "effectId";
            }
            case MASK -> {
                classifyId = "maskId";
            }
            case MATERIAL -> {
                classifyId = "materialId";
            }
            case MUTIL_MATERIAL -> {
                classifyId = "multi_materialId";
            }
            case FUSION_OLD -> {
                classifyId = "fusion_old_id";
            }
            case FUSION_YOUNGER -> {
                classifyId = "fusion_younger_id";
            }
            case AGE_SET -> {
                classifyId = "age_set_id";
            }
            case MUSIC_PICTURE -> {
                classifyId = "music_picture_id";
            }
            default -> {
                classifyId = "none";
            }
        }

        if (Intrinsics.areEqual(classifyId, "none")) return defaultConfig;
        // A remote value for this key overrides the literal fallback picked above.
        return String.valueOf(RemoteConfig.INSTANCE.getStringWithDefault("spiral.prop", classifyId, defaultConfig));
    }


    /**
     * Decides between the cache file and the network using the map's emptiness and the age of the
     * last stored fetch. The returned map is the live static map that storeResponse clears and
     * refills in place, except in the MASK case below that returns a copy. Types missing from the
     * switch keep spiralMap, with isEmpty false and the spiral key pair.
     */
    public Map<String, List<AgeItem>> loadResourceMap(ResourceType resourceType) {
        try {
            //查询集合私有变量实例是否为空，不为空直接返回
            Intrinsics.checkNotNullParameter(resourceType, "resourceType");
            boolean isEmpty = false;
            // 查询resourceType的资源列表是否存在
            LinkedHashMap<String, List<AgeItem>> spiralType = spiralMap;
            String timKey = "get_spiral_data_time";
            String cacheKey = "spiral_cache";
            switch(resourceType) {
                case SPIRAL -> {
                    spiralType = spiralMap;
                    isEmpty = spiralType.isEmpty();
                }
                case EFFECTS -> {
                    spiralType = effectMap;
                    isEmpty = spiralType.isEmpty();
                    timKey = "get_effects_data_time";
                    cacheKey = "effects_cache";
                }
                case MASK -> {
                    spiralType = maskMap;
                    isEmpty = spiralType.isEmpty();
                    timKey = "get_mask_data_time";
                    cacheKey = "mask_cache";
                }
                case MATERIAL-> {
                    spiralType = materialMap;
                    isEmpty = spiralType.isEmpty();
                    timKey = "get_material_data_time";
                    cacheKey = "material_cache";
                }
                case MUTIL_MATERIAL-> {
                    spiralType = multiMaterialMap;
                    isEmpty = spiralType.isEmpty();
                    timKey = "get_multi_material_data_time";
                    cacheKey = "multi_material_cache";
                }
                case FUSION_OLD -> {
                    spiralType = fusionOldMap;
                    isEmpty = spiralType.isEmpty();
                    timKey = "fusion_old_data_time";
                    cacheKey = "fusion_old_cache";
                }
                case FUSION_YOUNGER -> {
                    spiralType = fusionYoungerMap;
                    isEmpty = spiralType.isEmpty();
                    timKey = "fusion_younger_data_time";
                    cacheKey = "fusion_younger_cache";
                }
                case AGE_SET -> {
                    spiralType = ageSetMap;
                    isEmpty = spiralType.isEmpty();
                    timKey = "age_set_data_time";
                    cacheKey = "age_set_cache";
                }
                case MATERIAL_MAGIC -> {
                    spiralType = materialMagicMap;
                    isEmpty = spiralType.isEmpty();
                    timKey = "material_magic_data_time";
                    cacheKey = "material_magic_cache";
                }
                case MUSIC_PICTURE -> {
                    spiralType = musicPictureMap;
                    isEmpty = spiralType.isEmpty();
                    timKey = "music_picture_data_time";
                    cacheKey = "music_picture_cache";
                }
                default -> {

                }
            }
            // A type never fetched reads 0 here, so its age is far beyond the expiry and the
            // network branch runs.
            long last = getSharedPrefs().getLong(timKey, 0);
            // Example with a 3,600,000 ms expiry: an empty map fetched 1,800,000 ms ago is read
            // from the cache file, while one fetched 5,400,000 ms ago goes to the network. If the
            // cache file is missing or blank inside the window, the map stays empty and no request
            // is made.
            if (isEmpty && System.currentTimeMillis() - last < CACHE_EXPIRY_MS) {
                // 这里是从缓存拿
                String cachedSpiral = StorageUtils.readInternalFile(Api.getContext(), cacheKey, 10485760L);
                if (cachedSpiral == null) {
                    isEmpty = false;
                } else if (StringsKt.isBlank(cachedSpiral)) {
                    isEmpty = false;
                }
                // From here isEmpty means the cache text is usable; parsing it runs storeResponse,
                // which also rewrites the file and the timestamp.
                if (isEmpty) {
                    // 会调用storeResponse
                    storeResponse(new JSONObject(cachedSpiral), resourceType);
                }
            } else {
                // 如果spiralMap已存在或者数据未过期直接返回
                if (System.currentTimeMillis() - last >= CACHE_EXPIRY_MS) {
                    // Any expired type is fetched again here, whether its map is empty or not.
                    String host = HostConfig.getStickerHost();
                    String url = (host + "cut/v3/sticker/list");
                    try {
                        // 返回JSONObject数据，调用storeResponse缓存数据
                        HttpClient.postJsonChecked(url, (kotlin.jvm.functions.Function1<JSONObject, Unit>) (it) -> {
                            try {
                                // 检索数据：根据每个配置的classifyId列表，搜索相应的贴纸列表
                                Intrinsics.checkNotNullParameter(it, "it");
                                // Sends the category id from getConfigId, resolved while the
                                // request is built, so a later setSourceId changes the next
                                // MATERIAL_MAGIC request.
                                it.put("classifyId", getConfigIdFor(TextureSet.INSTANCE, resourceType));
                                // The request asks for startFrom 0 and num -1.
                                it.put("startFrom", 0);
                                it.put("num", -1);
                                return Unit.INSTANCE;
                            } catch (Throwable t) {
                                throw sneakyThrow(t);
                            }
                        }, (it) -> {
                            // storeResponse，将response按照分类存储到spiralMap中
                            Intrinsics.checkNotNullParameter(it, "it");
                            // The reply goes through storeResponse, which refills the same map
                            // object this method returns.
                            storeResponseFor(TextureSet.INSTANCE, it, resourceType);
                            return Unit.INSTANCE;
                        });
                    } catch (LoadException e) {
                        // 如果网络加载失败，这里是网络失败是会走读取本地缓存数据
                        if (isEmpty) {
                            // On a network failure only an empty map falls back to the cache file;
                            // a non-empty map keeps its stale entries and the failure is
                            // swallowed.
                            String cachedSpiral = StorageUtils.readInternalFile(Api.getContext(), cacheKey, 10485760L);
                            boolean throwNetError = false;
                            if (cachedSpiral == null) {
                                throwNetError = true;
                            } else if (StringsKt.isBlank(cachedSpiral)) {
                                throwNetError = true;
                            }
                            if (throwNetError) {
                                // Raised when the map is empty and the cache file has nothing; the
                                // outer catch rethrows it unchanged to the caller.
                                throw new LoadException("no net");
                            }
                            storeResponse(new JSONObject(cachedSpiral), resourceType);
                        }
                    }
                }
            }
            // Brings the Gallery entry in line with the current visibility flag, which may have
            // changed since storeResponse ran.
            if ((resourceType == ResourceType.MASK)) {
                // 遍历选中的spiralMap是否存在Gallery的Key
                if (!spiralType.containsKey("Gallery") && ToolMenuProvider.isGalleryVisible()) {
                    // A LinkedHashMap cannot insert at the front, so a new map gets Gallery first
                    // followed by all stored entries; maskMap itself is left without Gallery.
                    LinkedHashMap<String, List<AgeItem>> jsonObject = new LinkedHashMap<>();
                    List<AgeItem> doneList = kotlin.collections.CollectionsKt.listOf(getGallery());
                    jsonObject.put(("Gallery"), doneList);
                    jsonObject.putAll(spiralType);
                    return jsonObject;
                } else if (spiralType.containsKey("Gallery") && !ToolMenuProvider.isGalleryVisible()) {
                    // When the flag is off, the entry is removed from the stored maskMap itself,
                    // not from a copy.
                    spiralType.remove("Gallery");
                }
            }

            // The caller gets the shared map, so changes it makes reach every later reader.
            return spiralType;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the category keys of the given map, or of the type's static map when null. An empty
     * map first triggers loadResourceMap, whose return value is discarded because it refills the
     * static map in place. When a map is passed, keys are still read from that map and not from
     * the refilled static one. Unlike loadResourceMap, a type missing from the switch throws
     * NoWhenBranchMatchedException.
     */
    public List<String> getKeyList(ResourceType resourceType, LinkedHashMap<String, List<AgeItem>> spiralTypeRef) {
        Intrinsics.checkNotNullParameter(resourceType, "resourceType");
        boolean isEmpty;
        switch (resourceType) {
            case SPIRAL -> {
                if (spiralTypeRef == null) spiralTypeRef = spiralMap;
                isEmpty = spiralTypeRef.keySet().isEmpty();
            }
            case EFFECTS -> {
                if (spiralTypeRef == null) spiralTypeRef = effectMap;
                isEmpty = spiralTypeRef.keySet().isEmpty();
            }
            case MASK -> {
                if (spiralTypeRef == null) spiralTypeRef = maskMap;
                isEmpty = spiralTypeRef.keySet().isEmpty();
            }
            case MATERIAL-> {
                if (spiralTypeRef == null) spiralTypeRef = materialMap;
                isEmpty = spiralTypeRef.keySet().isEmpty();
            }
            case MUTIL_MATERIAL-> {
                if (spiralTypeRef == null) spiralTypeRef = multiMaterialMap;
                isEmpty = spiralTypeRef.keySet().isEmpty();
            }
            case FUSION_OLD -> {
                if (spiralTypeRef == null) spiralTypeRef = fusionOldMap;
                isEmpty = spiralTypeRef.keySet().isEmpty();
            }
            case FUSION_YOUNGER -> {
                if (spiralTypeRef == null) spiralTypeRef = fusionYoungerMap;
                isEmpty = spiralTypeRef.keySet().isEmpty();
            }
            case AGE_SET -> {
                if (spiralTypeRef == null) spiralTypeRef = ageSetMap;
                isEmpty = spiralTypeRef.keySet().isEmpty();
            }
            case MATERIAL_MAGIC -> {
                if (spiralTypeRef == null) spiralTypeRef = materialMagicMap;
                isEmpty = spiralTypeRef.keySet().isEmpty();
            }
            case MUSIC_PICTURE -> {
                if (spiralTypeRef == null) spiralTypeRef = musicPictureMap;
                isEmpty = spiralTypeRef.keySet().isEmpty();
            }
            default -> throw new NoWhenBranchMatchedException();
        }
        if (isEmpty) {
            loadResourceMap(resourceType);
        }
        // The second switch repeats the null fallback because the first switch only replaced the
        // reference inside its own branches.
        List keyList;
        switch (resourceType) {
            case SPIRAL -> {
                if (spiralTypeRef == null) spiralTypeRef = spiralMap;
                Set<String> keyVals = spiralTypeRef.keySet();
                Intrinsics.checkNotNullExpressionValue(keyVals, "map ?: spiralMap).keys");
                // CollectionsKt.toList copies the keys, so the list is a snapshot that later map
                // changes don't touch.
                keyList = kotlin.collections.CollectionsKt.toList(keyVals);
            }
            case EFFECTS -> {
                if (spiralTypeRef == null) spiralTypeRef = effectMap;
                Set<String> keyVals = spiralTypeRef.keySet();
                Intrinsics.checkNotNullExpressionValue(keyVals, "map ?: effectMap).keys");
                keyList = kotlin.collections.CollectionsKt.toList(keyVals);
            }
            case MASK -> {
                if (spiralTypeRef == null) spiralTypeRef = maskMap;
                Set<String> keyVals = spiralTypeRef.keySet();
                Intrinsics.checkNotNullExpressionValue(keyVals, "map ?: effectMap).keys");
                keyList = kotlin.collections.CollectionsKt.toList(keyVals);
            }
            case MATERIAL-> {
                if (spiralTypeRef == null) spiralTypeRef = materialMap;
                Set<String> keyVals = spiralTypeRef.keySet();
                Intrinsics.checkNotNullExpressionValue(keyVals, "map ?: mMaterialMap).keys");
                keyList = kotlin.collections.CollectionsKt.toList(keyVals);
            }
            case MUTIL_MATERIAL-> {
                if (spiralTypeRef == null) spiralTypeRef = multiMaterialMap;
                Set<String> keyVals = spiralTypeRef.keySet();
                Intrinsics.checkNotNullExpressionValue(keyVals, "map ?: mMultiMaterialMap).keys");
                keyList = kotlin.collections.CollectionsKt.toList(keyVals);
            }
            case FUSION_OLD -> {
                if (spiralTypeRef == null) spiralTypeRef = fusionOldMap;
                Set<String> keyVals = spiralTypeRef.keySet();
                Intrinsics.checkNotNullExpressionValue(keyVals, "map ?: mFusionOldMap).keys");
                keyList = kotlin.collections.CollectionsKt.toList(keyVals);
            }
            case FUSION_YOUNGER -> {
                if (spiralTypeRef == null) spiralTypeRef = fusionYoungerMap;
                Set<String> keyVals = spiralTypeRef.keySet();
                Intrinsics.checkNotNullExpressionValue(keyVals, "map ?: mFusionYoungerMap).keys");
                keyList = kotlin.collections.CollectionsKt.toList(keyVals);
            }
            case AGE_SET -> {
                if (spiralTypeRef == null) spiralTypeRef = ageSetMap;
                Set<String> keyVals = spiralTypeRef.keySet();
                Intrinsics.checkNotNullExpressionValue(keyVals, "map ?: mAgeSet).keys");
                keyList = kotlin.collections.CollectionsKt.toList(keyVals);
            }
            case MATERIAL_MAGIC -> {
                if (spiralTypeRef == null) spiralTypeRef = materialMagicMap;
                Set<String> keyVals = spiralTypeRef.keySet();
                Intrinsics.checkNotNullExpressionValue(keyVals, "map ?: mMagicMaterial).keys");
                keyList = kotlin.collections.CollectionsKt.toList(keyVals);
            }
            case MUSIC_PICTURE -> {
                if (spiralTypeRef == null) spiralTypeRef = musicPictureMap;
                Set<String> keyVals = spiralTypeRef.keySet();
                Intrinsics.checkNotNullExpressionValue(keyVals, "map ?: mMusicPicture).keys");
                keyList = kotlin.collections.CollectionsKt.toList(keyVals);
            }
            default -> {
                throw new NoWhenBranchMatchedException();
            }
        }
        return keyList;
    }

    /**
     * Must run before a MATERIAL_MAGIC load, since getConfigId sends this value as that type's
     * category id.
     */
    public void setSourceId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        sourceId = id;
    }

    /**
     * Only the in-memory maps are emptied; cache files and timestamps stay, so a load inside the
     * expiry window rebuilds from cache. spiralsById is not touched.
     */
    public final void clearAllMaps() {
        spiralMap.clear();
        effectMap.clear();
        maskMap.clear();
        materialMap.clear();
        multiMaterialMap.clear();
        fusionYoungerMap.clear();
        fusionOldMap.clear();
        ageSetMap.clear();
        musicPictureMap.clear();
        materialMagicMap.clear();
    }

    /**
     * Unpacks into a folder beside the archive named after it without its last extension:
     * "/d/foo.7z" becomes "/d/foo". A name with no dot is used whole, since substringBeforeLast
     * falls back to it. The listener's stored info gives the id whose in-flight entry each
     * callback clears.
     */
    public final void extractArchive(String archivePath,
        SpiralDownloadListener downloadTask, boolean overwrite) {
        File file = new File(archivePath);
        var parentDir = file.getParent();
        if (parentDir != null) parentDir += File.separator;
        var fileName = file.getName();
        Intrinsics.checkNotNullExpressionValue(fileName, "file.name");
        var unzipPath = parentDir + kotlin.text.StringsKt.substringBeforeLast(fileName, ".", fileName);
        // onStart, onGetFileNum and onProgress keep the interface defaults
        Z7Extractor.extract7z(archivePath, unzipPath, new IExtractCallback() {
            @Override
            public void onError(int code, String message) {
                var sticker = downloadTask.getInfo();
                if (sticker != null) {
                    var stickerId = sticker.getId();
                    if (stickerId != null) {
                        getSpiralsById().remove(stickerId.hashCode());
                    }
                }
                if (downloadTask != null) {
                    // On failure the listener only gets onComplete, with no files.
                    downloadTask.onComplete();
                }
            }

            @Override
            public void onSucceed() {
                var sticker = downloadTask.getInfo();
                if (sticker != null) {
                    var stickerId = sticker.getId();
                    if (stickerId != null) {
                        getSpiralsById().remove(stickerId.hashCode());
                    }
                }
                // The three File objects are built from fixed names inside the folder; their
                // existence is not checked before they reach the listener.
                var configFile = new File(unzipPath, "config.json");
                var backgroundDir = new File(unzipPath, "back");
                var testFile = new File(unzipPath, "front");
                downloadTask.onFilesReady(
                    configFile,
                    backgroundDir,
                    testFile
                );
            }
        }, overwrite, true);
    }

    /**
     * Bit 4 of mask forces overwrite to true whatever was passed; no other bit is read. download
     * calls this with false and 4, so extraction always overwrites.
     */
    public static void extractArchiveDefault(TextureSet spiralManager,
        String archivePath, SpiralDownloadListener downloadTask, boolean overwrite,
        int mask, Object o) {
        if ((mask & 4) != 0) {
            overwrite = true;
        }
        spiralManager.extractArchive(archivePath, downloadTask, overwrite);
    }

    // 这里只触发一次网络请求
    public void download(Context context, AgeItem item, SpiralDownloadListener downloadTask) {
        // Starts at most one download per item key; a second call for a key already in spiralsById
        // does nothing and its listener gets no callbacks.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(item, "spiral");
        // 存储被点击的在线MASK
        if (spiralsById.get(item.getKey().hashCode()) == null) {
            // Marked before the permission and url checks so a repeated call meanwhile is dropped;
            // both early returns below undo the mark.
            spiralsById.put(item.getKey().hashCode(), item);
            PermissionUtils effDownloadHelper = downloadHelper;
            if (effDownloadHelper == null) {
                effDownloadHelper = new PermissionUtils();
                downloadHelper = effDownloadHelper;
            }
            if (effDownloadHelper.isStorageDenied(context)) {
                spiralsById.remove(item.getKey().hashCode());
                return;
            }
            String url = (item.getDownloadUrl());
            if (StringsKt.isBlank(url)) {
                spiralsById.remove(item.getKey().hashCode());
                return;
            }
            // Any earlier file at the target path is deleted first, so a repeated download starts
            // from an empty file.
            File targetFile = new File(getDownloadPath(url, item.getStickerType() == StickerType.EFFECTS || item.getStickerType() == StickerType.MASK));
            if (targetFile.exists()) {
                targetFile.delete();
            }
            if (downloadTask != null) {
                // The listener's info is what the callbacks later read for the item id and type,
                // so a null listener leaves nothing for them to read.
                downloadTask.setInfo(item);
            }
            MaterialDownloader d = new MaterialDownloader(context);
            // The type code is 1610000 for EFFECTS, 1620000 for MASK and 1600000 for every other
            // type, matching getDownloadDir's code for the last case.
            d.startDownload(url, getBaseName(url), item.getStickerType() == StickerType.EFFECTS
                    ? 1610000
                    : (item.getStickerType() == StickerType.MASK ? 1620000 : 1600000), new DownloadCallback() {
                @Override
                public void onStart(BaseDownloadTask task) {
                    Intrinsics.checkNotNullParameter(task, "task");
                    DownloadCallback jobHelper1 = downloadTask;
                    if (jobHelper1 != null) {
                        jobHelper1.onStart(task);
                    }
                }
                @Override
                public void onProgress(int percent) {
                    // Clamps the reported value into 0 to 100: -5 becomes 0, 130 becomes 100, and
                    // 42 passes through.
                    if (percent < 0) {
                        DownloadCallback callback = downloadTask;
                        if (callback != null) {
                            callback.onProgress(0);
                        }
                    } else if (percent > 100) {
                        DownloadCallback callback = downloadTask;
                        if (callback != null) {
                            callback.onProgress(100);
                        }
                    } else {
                        DownloadCallback callback = downloadTask;
                        if (callback != null) {
                            callback.onProgress(percent);
                        }
                    }
                }
                @Override
                public void onSuccess(BaseDownloadTask task) {
                    Intrinsics.checkNotNullParameter(task, "task");
                    String filePath = task.getTargetFilePath();
                    DownloadCallback jobHelper1 = downloadTask;
                    if (jobHelper1 != null) {
                        // Progress is forced to 100 before onSuccess, so the listener sees
                        // completion even if the last progress report was lower.
                        jobHelper1.onProgress(100);
                    }
                    SpiralDownloadListener downloadTaskX = downloadTask;
                    if (downloadTaskX != null) {
                        downloadTaskX.onSuccess(task);
                    }
                    Sticker current = downloadTask == null ? null : downloadTask.getInfo();
                    StickerType currentType = current == null ? null : current.getStickerType();
                    // Effects and masks are single images and need no unpacking, so only their
                    // in-flight entry is cleared; the type comes from the listener's info set
                    // above.
                    if (currentType == StickerType.EFFECTS || currentType == StickerType.MASK) {
                        Sticker sticker = downloadTask.getInfo();
                        if (sticker != null) {
                            String stickerId = sticker.getId();
                            if (stickerId != null) {
                                getSpiralsById().remove(stickerId.hashCode());
                            }
                        }
                    } else {
                        SpiralDownloadListener extractTask = downloadTask;
                        if (extractTask != null) {
                            Intrinsics.checkNotNullExpressionValue(filePath, "filePath");
                            // Other items are archives, unpacked through the default-bit entry
                            // point with overwrite on, and their in-flight entry is cleared by the
                            // extract callbacks.
                            extractArchiveDefault(TextureSet.INSTANCE, filePath, extractTask, false, 4, null);
                        }
                    }
                }
                @Override
                public void onFailure(BaseDownloadTask task) {
                    Intrinsics.checkNotNullParameter(task, "task");

                    Sticker sticker = downloadTask == null ? null : downloadTask.getInfo();
                    if (sticker != null) {
                        String stickerId = sticker.getId();
                        if (stickerId != null) {
                            // Clearing the entry lets a later download call for the same item
                            // start again.
                            getSpiralsById().remove(stickerId.hashCode());
                        }
                    }
                    SpiralDownloadListener failedTask = downloadTask;
                    if (failedTask != null) {
                        failedTask.onFailure(task);
                    }
                }
            });
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original object is thrown.
        // Callers write throw sneakyThrow(t) so the compiler treats that path as ending, though
        // this method never returns.
        throw (T) thrown;
    }

}
