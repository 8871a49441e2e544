package app.gallery.core.media.model;

import android.view.View;

/**
 * Lets a view query and trigger its selection mode and multi-select state.
 */
public interface SelectionController {
    boolean isEnabled();

    void onSelectClicked(View view);

    boolean isSelecting();

    boolean isMultiSelect();

}
