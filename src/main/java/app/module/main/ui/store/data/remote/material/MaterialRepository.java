package app.module.main.ui.store.data.remote.material;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.client.common.core.ie.sa.error.ErrorCode;
import app.client.common.core.ie.sa.resource.callback.ResultCallback;
import app.media.common.material.remote.api.model.Category;
import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.CategoryInfo;

/**
 * What the store pages keep beside the store's loader SceneLoader: the categories it answers as the
 * pages' Category, filtered per scene and cached.
 */
public final class MaterialRepository {
    public static final MaterialRepository INSTANCE = new MaterialRepository();

    /** The categories of the last answer, by scene. */
    private final Map<Integer, List<Category>> categories = new HashMap<>();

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

    /** The categories of the scene that categoriesOf handed out last. */
    public List<Category> getCachedCategories(int scene) {
        synchronized (this) {
            List<Category> list = categories.get(scene);
            return list == null ? Collections.emptyList() : new ArrayList<>(list);
        }
    }
}
