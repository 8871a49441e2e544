package app.editor.module.store.material.adapter;

import app.photo.editor.main.common.listener.StoreItemListener;
import app.photo.editor.main.store.adapter.TabResourceRecyclerViewAdapter;

/**
 * A store panel's category page (StylePanel): the classify tab's sticker list of one category,
 * whose taps, downloads and page requests go to the panel's item listener.
 */
public class ResourceListAdapter extends TabResourceRecyclerViewAdapter {
    /** Whether the category is one of the panel's named (special) ones. */
    public boolean specialCategory;

    public ResourceListAdapter(int categoryId, String categoryName, boolean mainScene) {
        super(categoryId, categoryName);
        this.mainScene = mainScene;
    }

    public void setSpecialCategory(boolean specialCategory) {
        this.specialCategory = specialCategory;
    }

    public void setItemActionListener(StoreItemListener listener) {
        setLoadStateListener(listener);
    }

    public void setTrackSource(String source) {
        setFromSource(source);
    }
}
