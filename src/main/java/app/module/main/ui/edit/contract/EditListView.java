/*
 * View contract told when a FilterInfo is added or changed at a position, and on show, hide and
 * edit.
 */
package app.module.main.ui.edit.contract;

import app.ui.operation.DismissListener;
import app.media.image.effect.render.filter.FilterInfo;

public interface EditListView extends DismissListener {
    void onItemAdded(FilterInfo filterInfo, int position);

    void onItemChanged(FilterInfo filterInfo, int position);

    void onShow();

    void goEdit();

    void onHide();
}
