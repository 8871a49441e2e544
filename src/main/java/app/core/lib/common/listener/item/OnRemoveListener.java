package app.core.lib.common.listener.item;

import core.common.base.feature.ad.listener.OnDeleteClickListener;

/**
 * Told which feed row (an ad card) the user removed. An ad card's close button reports through
 * OnDeleteClickListener, so a remove listener is one.
 */
public interface OnRemoveListener extends OnDeleteClickListener {
    void onRemove(int position);

    @Override
    default void onDeleteClick(int position) {
        onRemove(position);
    }
}
