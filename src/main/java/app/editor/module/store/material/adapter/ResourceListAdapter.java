package app.editor.module.store.material.adapter;

import app.photo.editor.core.resource.adapter.TabResourceRecyclerViewAdapter;
import app.photo.editor.main.common.listener.StoreItemListener;

/**
 * A store panel's category page (StylePanel): the store tab's list of one category, whose taps,
 * downloads and page requests go to the panel's item listener.
 */
public class ResourceListAdapter extends TabResourceRecyclerViewAdapter {
    /** Whether the category is one of the panel's named (special) ones. */
    public boolean specialCategory;

    public ResourceListAdapter(int categoryId, String categoryName, boolean showSelect) {
        super(categoryId, categoryName, showSelect);
    }

    public void setSpecialCategory(boolean specialCategory) {
        this.specialCategory = specialCategory;
    }

    public void setItemActionListener(StoreItemListener listener) {
        setTabResourceRequest(listener);
    }

    public void setTrackSource(String source) {
        trackSource(source);
    }
}
