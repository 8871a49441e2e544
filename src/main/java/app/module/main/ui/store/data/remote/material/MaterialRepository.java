package app.module.main.ui.store.data.remote.material;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import app.client.common.core.ie.sa.error.ErrorCode;
import app.client.common.core.ie.sa.resource.callback.ResultCallback;
import app.media.common.material.remote.api.model.Category;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import camera.app.base.common.host.HostConfig;
import kotlin.Unit;
import membership.client.core.service.network.HttpClient;
import sdk.core.common.network.api.LoadException;
import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.CategoryInfo;

/**
 * What the store pages keep beside the store's loader SceneLoader: the categories it answers as the
 * pages' Category, filtered per scene and cached, and the cutout store page's sticker pages from the
 * sticker list request of the sticker host ("cut/v3/sticker/list"): its classifyList gives each
 * category's id, name and stickers, kept per category, so a page asks the network only when its
 * category was not loaded yet. Results and errors come on the main thread.
 */
public final class MaterialRepository {
    public static final MaterialRepository INSTANCE = new MaterialRepository();

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Categories and their stickers of the last answer, by scene and then by category id. */
    private final Map<Integer, List<Category>> categories = new HashMap<>();
    private final Map<Integer, Map<Integer, List<Sticker>>> stickers = new HashMap<>();

    /** Which categories of a scene the open store panel shows, by scene; none = all. */
    private final Map<Integer, CategoryFilter> filters = new HashMap<>();

    /** Picks the categories a store panel shows. */
    public interface CategoryFilter {
        boolean keep(Category category);
    }

    private MaterialRepository() {
    }

    /** The categories categoriesOf hands out for scene from now on: those filter keeps (null = all). */
    public synchronized void setCategoryFilter(int scene, CategoryFilter filter) {
        if (filter == null) {
            filters.remove(scene);
        } else {
            filters.put(scene, filter);
        }
    }

    /** The categories of list that filter keeps (all of them for no filter). */
    public static List<Category> filter(List<Category> list, CategoryFilter filter) {
        if (filter == null) {
            return list;
        }
        List<Category> kept = new ArrayList<>();
        for (Category category : list) {
            if (filter.keep(category)) {
                kept.add(category);
            }
        }
        return kept;
    }

    /**
     * The store pages' callback for SceneLoader's categories of scene: each category as the pages'
     * Category (kept as the scene's cached categories), those the scene's category filter keeps;
     * none kept is CODE_DATA_NULL.
     */
    public ResultCallback<List<CategoryInfo>> categoriesOf(int scene, ResultCallback<List<Category>> callback) {
        return new ResultCallback<List<CategoryInfo>>() {
            @Override
            public void onResult(List<CategoryInfo> data, boolean end) {
                List<Category> list = new ArrayList<>();
                for (CategoryInfo info : data) {
                    list.add(new Category(info.getId(), info.getClassifyName(), null));
                }
                CategoryFilter filter;
                synchronized (MaterialRepository.this) {
                    categories.put(scene, new ArrayList<>(list));
                    filter = filters.get(scene);
                }
                list = filter(list, filter);
                if (list.isEmpty()) {
                    callback.onError(ErrorCode.CODE_DATA_NULL);
                } else {
                    callback.onResult(list, end);
                }
            }

            @Override
            public void onError(ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        };
    }

    /** categoryId's stickers in scene: the cached ones (when useCache and it was loaded), else from a new request. */
    private List<Sticker> stickersOf(int scene, int categoryId, boolean useCache) {
        List<Sticker> items = useCache ? stickersOf(scene, categoryId) : null;
        if (items == null) {
            fetch(scene);
            items = stickersOf(scene, categoryId);
        }
        return items;
    }

    /**
     * Runs source off the main thread and hands page pageIndex (from 0) of its list, pageSize items
     * a page, to callback with whether more pages follow; no items is CODE_DATA_NULL, a failed
     * request its error code.
     */
    private static <T> void loadPage(Supplier<List<T>> source, int pageSize, int pageIndex, ResultCallback<List<T>> callback) {
        EXECUTOR.execute(() -> {
            try {
                List<T> items = source.get();
                if (items == null || items.isEmpty()) {
                    post(() -> callback.onError(ErrorCode.CODE_DATA_NULL));
                    return;
                }
                int size = Math.max(1, pageSize);
                int from = (int) Math.min(items.size(), (long) Math.max(0, pageIndex) * size);
                int to = (int) Math.min(items.size(), (long) from + size);
                List<T> page = new ArrayList<>(items.subList(from, to));
                boolean hasMore = to < items.size();
                post(() -> callback.onResult(page, hasMore));
            } catch (LoadException e) {
                ErrorCode code = toErrorCode(e);
                post(() -> callback.onError(code));
            }
        });
    }

    private synchronized List<Sticker> stickersOf(int scene, int categoryId) {
        Map<Integer, List<Sticker>> byCategory = stickers.get(scene);
        return byCategory == null ? null : byCategory.get(categoryId);
    }

    /** The categories of the scene, from the sticker list request; also keeps their stickers. */
    public List<Category> getCachedCategories(int scene) {
        synchronized (this) {
            List<Category> list = categories.get(scene);
            return list == null ? Collections.emptyList() : new ArrayList<>(list);
        }
    }

    private List<Category> fetch(int scene) {
        String url = HostConfig.getStickerHost() + "cut/v3/sticker/list";
        JSONObject data = HttpClient.postJsonChecked(url, (adffjo.lsaof.idesdo.sajajailo_2<JSONObject, Unit>) body -> {
            try {
                body.put("classifyId", scene);
                body.put("startFrom", 0);
                body.put("num", -1);
            } catch (JSONException e) {
                throw new LoadException(-995, e.toString());
            }
            return Unit.INSTANCE;
        }, (adffjo.lsaof.idesdo.sajajailo_2<Object, JSONObject>) it -> it instanceof JSONObject ? (JSONObject) it : null);
        List<Category> list = new ArrayList<>();
        Map<Integer, List<Sticker>> byCategory = new HashMap<>();
        JSONArray classifyList = data.optJSONArray("classifyList");
        if (classifyList != null) {
            for (int i = 0; i < classifyList.length(); i++) {
                JSONObject item = classifyList.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                int classifyId = item.optInt("classifyId");
                String classifyName = item.optString("classifyName");
                List<Sticker> items = new ArrayList<>();
                JSONArray array = item.optJSONArray("stickers");
                if (array != null) {
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject sticker = array.optJSONObject(j);
                        if (sticker != null) {
                            items.add(new Sticker(sticker, classifyId, classifyName));
                        }
                    }
                }
                list.add(new Category(classifyId, classifyName, item.optString("url", null)));
                byCategory.put(classifyId, items);
            }
        }
        synchronized (this) {
            categories.put(scene, list);
            stickers.put(scene, byCategory);
        }
        return list;
    }

    /** HttpClient's failure codes as the store's error codes. */
    private static ErrorCode toErrorCode(LoadException e) {
        switch (e.getCode()) {
            case -992:
                return ErrorCode.CODE_NO_NETWORK;
            case -993:
                return ErrorCode.CODE_RESPONSE_NOT_OK;
            case -994:
                return ErrorCode.CODE_DATA_NULL;
            case -998:
                return ErrorCode.CODE_REQUEST_ERROR;
            case -995:
            case -997:
            case 0:
                return ErrorCode.CODE_UN_KNOW;
            default:
                return ErrorCode.CODE_RESPONSE_SERVICE_ERROR;
        }
    }

    /**
     * The cutout store page's sticker pages (AdViewWrapper, edit type 2): page pageIndex of category
     * categoryId's stickers in scene, pageSize a page, from the cache (cacheFirst) or the sticker
     * list request; quality and needDefaultData ask nothing more of this request.
     */
    public void loadStickers(Context context, int pageSize, int scene, int categoryId, int pageIndex, int quality,
                             boolean needDefaultData, boolean cacheFirst, ResultCallback<List<Sticker>> callback) {
        loadPage(() -> stickersOf(scene, categoryId, cacheFirst), pageSize, pageIndex, callback);
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
