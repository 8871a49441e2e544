package app.filter.core.feature.contract.category.list;

import java.util.List;

import app.media.image.effect.render.filter.FilterGroup;

/** The filter-category list screen as its presenter sees it: the loaded groups (empty when loading failed). */
public interface FilterCategoryView {
    void onTemplates(List<FilterGroup> data);
}
