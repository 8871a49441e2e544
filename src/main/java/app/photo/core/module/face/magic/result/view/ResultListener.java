package app.photo.core.module.face.magic.result.view;

import app.photo.core.module.face.magic.result.ResultItem;

/**
 * Listener interface for result views to report events
 */
public interface ResultListener {
    
    /**
     * Called when a progress value changes (e.g., age slider)
     * @param progress The progress value
     */
    void onProgressChanged(String progress);
    
    /**
     * Called when an item is selected
     * @param item The selected item
     */
    void onItemSelected(ResultItem item);
    
    /**
     * Called when the free button is clicked
     */
    void onFreeClick();
}
