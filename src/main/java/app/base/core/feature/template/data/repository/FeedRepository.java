/*
 * Fetches feed pages over HTTP and turns the JSON into FeedItem lists. It keeps a copy of
 * down-direction pages in an internal file named after the feed type. fetchPage builds the request
 * body. Its response callback calls parseResponse, then either rewrites the cache file or uses
 * mergeItems to append cached items to a short page. Each cache update also stores the current
 * time in shared preferences, which isCacheFresh reads back. readCache parses the file with the
 * same parseResponse.
 */
package app.base.core.feature.template.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.bramerel.edit.free.CameraApp;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import kotlin.jvm.functions.Function1;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import com.filter.camera.lite.feed.data.FeedItem;
import membership.client.core.service.network.HttpClient;
import sdk.core.common.network.api.PagedResult;
import camera.app.base.common.host.HostConfig;
import app.client.base.core.config.FeatureFlags;
import com.bramerel.edit.materialugc.bean.MaterialBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads feed pages from the server and keeps the first page in an internal cache file.
 */
public final class FeedRepository {
    /**
     * One hour in milliseconds (3,600,000); isCacheFresh multiplies it by a feature flag value.
     */
    public final int cacheMaxAgeMs = 60 * 60 * 1000;
    public final String cacheFileName;
    /**
     * 10 MiB (10,485,760 bytes), passed as the size limit whenever the cache file is read.
     */
    public final long maxCacheSize = 10 * 1024 * 1024;
    public final FeedType feedType;
    public final SharedPreferences preferences;

    public FeedRepository(FeedType feedType) {
        Intrinsics.checkNotNullParameter(feedType, "feedType");
        this.feedType = feedType;
        // For DISCOVER this gives feed_DISCOVER_cache_file.json, so each feed type has its own
        // cache file.
        this.cacheFileName = Intrinsics.stringPlus("feed_", this.feedType.name()) + "_cache_file.json";

        Context context = CameraApp.Companion.getInstance();
        // All instances share this preferences file and the single timestamp key written in
        // fetchPage, whatever their feed type.
        this.preferences = context.getSharedPreferences("feed_share_pref", Context.MODE_PRIVATE);
    }

    /**
     * Returns what HttpClient.postJsonChecked returns: the first callback fills the request body
     * and the second maps the response to a page.
     */
    public final PagedResult<FeedItem> fetchPage(final long batchId, final Boolean isUp, final int pageSize) {
        String url = Intrinsics.stringPlus(HostConfig.getFeedHost(), "feed/v1/getPage");
        return HttpClient.postJsonChecked(url, new Function1<JSONObject, Unit>() {
            @Override
            public Unit invoke(JSONObject it) {
                JSONObject body = it;
                Intrinsics.checkNotNullParameter(body, "it");

                try {
                    // downOrUp is 0 only when isUp is TRUE; null and false both send 1.
                    body.put("downOrUp", !Intrinsics.areEqual(isUp, Boolean.TRUE) ? 1 : 0);
                    body.put("currentPage", 0);
                    body.put("pageSize", pageSize);
                    // A null isUp sends batchId 0 and ignores the passed value.
                    body.put("batchId", isUp == null ? 0L : batchId);
                    body.put("dataType", new JSONArray("[3]"));
                } catch (JSONException e) {
                    throw rethrow(e);
                }
                return Unit.INSTANCE;
            }
        }, new Function1<Object, PagedResult<FeedItem>>() {
            @Override
            public PagedResult<FeedItem> invoke(Object response) {
                Intrinsics.checkNotNullParameter(response, "it");
                PagedResult page = parseResponse(response);
                // Only down-direction responses that report more items touch the cache; an up
                // response is returned as parsed.
                if (page.hasMore() && !Intrinsics.areEqual(isUp, Boolean.TRUE)) {
                    // Example with pageSize 20: a page of 20 items replaces the cache file with
                    // this raw response. A page of 12 items is merged with the cached items, so
                    // the returned list grows.
                    if (page.getItems().size() == pageSize) {
                        // save
                        StorageUtils.writeInternalFile(CameraApp.Companion.getInstance(), response.toString(), cacheFileName);
                    } else {
                        // read
                        String cacheJson = StorageUtils.readInternalFile(CameraApp.Companion.getInstance(), cacheFileName, maxCacheSize);
                        // mergeItems also rewrites the cache with the combined JSON; a null result
                        // leaves the page as parsed.
                        PagedResult merged = mergeItems(response, cacheJson);
                        if (merged != null) {
                            page.setItems(merged.getItems());
                        }
                    }

                    // Stored after either branch; isCacheFresh compares this time with the current
                    // time.
                    preferences.edit().putLong("sp_k_template_f_g_d_t", System.currentTimeMillis()).apply();
                }

                return page;
            }
        });
    }

    /**
     * Input that is not a JSONObject returns an empty PagedResult. A missing items array returns
     * the page fields with no item list set.
     */
    public final PagedResult<FeedItem> parseResponse(Object json) {
        PagedResult result = new PagedResult();
        if (json instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) json;
            result.setCurrentPage(jsonObject.optLong("currentPage", 0));
            // hasMore is true only when ie equals 1.
            result.setHasMore(jsonObject.optInt("ie", 0) == 1);
            result.setBatchId(jsonObject.optLong("batchId", 0));
            List<FeedItem> list = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("items");

            if (jsonArray == null) {
                return result;
            }

            String sessionId = jsonObject.optString("session_id");
            // 1: template item, 3: sticker item
            int[] types = new int[]{1, 3};
            int length;
            if ((length = jsonArray.length()) > 0) {
                int i = 0;
                // Walks indices 0 to length-1; next is computed first, so the exit check runs
                // after the item is handled.
                while (true) {
                    int next = i + 1;
                    JSONObject itemJson = jsonArray.optJSONObject(i);
                    if (itemJson != null) {
                        int itemType = itemJson.optInt("dt");
                        if (ArraysKt.contains(types, itemType)) {
                            if (itemType == 1) {
                                MaterialBean templateItem = new MaterialBean(itemJson);
                                // Template items whose category code equals 1100000 are skipped.
                                if (templateItem.getCategoryCode() != 1100000L) {
                                    Intrinsics.checkNotNullExpressionValue(sessionId, "sessionId");
                                    // session_id must parse as a long here. Otherwise parseLong
                                    // throws NumberFormatException out of parseResponse.
                                    templateItem.setSessionId(Long.parseLong(sessionId));
                                    list.add(new FeedItem(itemType, templateItem));
                                }
                            } else if (itemType == 3) {
                                // parseSticker returns null when there is no classify object, and
                                // such items are skipped.
                                Sticker sticker = parseSticker(itemJson);
                                if (sticker != null) {
                                    // Stickers receive the session id through setLocalPath.
                                    sticker.setLocalPath(sessionId);
                                    list.add(new FeedItem(itemType, sticker));
                                }
                            }
                        }
                    }
                    if (next >= length) {
                        break;
                    }
                    i = next;
                }
            }
            result.setItems(list);
        }

        return result;
    }

    /**
     * Returns null when the cache file is absent or blank, or when its content is not valid JSON,
     * because the JSONException is swallowed.
     */
    public final PagedResult<FeedItem> readCache() {
        PagedResult<FeedItem> pagedResult = null;
        // read
        String cacheJson = StorageUtils.readInternalFile(CameraApp.Companion.getInstance(), cacheFileName, maxCacheSize);
        if (!(cacheJson == null || StringsKt.isBlank(cacheJson))) {
            try {
                pagedResult = parseResponse(new JSONObject(cacheJson));
            } catch (JSONException e) {

            }
        }
        return pagedResult;
    }

    /**
     * Appends the cached items to the response items, stores the merged response and parses it.
     */
    public final PagedResult<FeedItem> mergeItems(Object response, String cache) {
        try {
            JSONArray cachedItems;
            if (!(cache == null || StringsKt.isBlank(cache))) {
                if (response instanceof JSONObject) {
                    JSONArray items = ((JSONObject) response).optJSONArray("items");
                    // Returns null when either the response or the cached JSON lacks an items
                    // array.
                    if (items == null || (cachedItems = new JSONObject(cache).optJSONArray("items")) == null) {
                        return null;
                    }
                    IntIterator iterator = RangesKt.until(0, cachedItems.length()).iterator();
                    while (iterator.hasNext()) {
                        JSONObject cachedItem = cachedItems.optJSONObject(iterator.nextInt());
                        if (cachedItem != null) {
                            // Appends to the response's own items array, so the response is
                            // changed in place and cached items follow the new ones.
                            items.put(cachedItem);
                        }
                    }

                    // The combined response becomes the new cache, so later merges start from it.
                    StorageUtils.writeInternalFile(CameraApp.Companion.getInstance(), response.toString(), cacheFileName);
                    return parseResponse(response);
                }
                return null;
            }
            return null;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    public final boolean isCacheFresh() {
        // With no stored time the default is now, so the difference is 0 and the cache counts as
        // fresh.
        long feedGroupDownloadTime = preferences.getLong("sp_k_template_f_g_d_t", System.currentTimeMillis());
        // The window is the flag value times one hour; a value of 3, for example, keeps the cache
        // fresh for under 10,800,000 ms.
        return System.currentTimeMillis() - feedGroupDownloadTime < FeatureFlags.getMaxConcurrentTasks() * cacheMaxAgeMs;
    }

    public final Sticker parseSticker(JSONObject json) {
        JSONObject categoryObject = json.optJSONObject("classify");
        if (categoryObject == null) {
            return null;
        }
        // The category id and name come from the classify object and are passed to Sticker with
        // the full item JSON.
        int categoryId = categoryObject.optInt("id");
        String categoryName = categoryObject.optString("name");
        Intrinsics.checkNotNullExpressionValue(categoryName, "category.optString(\"name\")");
        return new Sticker(json, categoryId, categoryName);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception propagates unchanged.
        // The RuntimeException return type lets callers write throw rethrow(e) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
