package app.camera.core.feature.common.listener;

import app.core.lib.common.listener.item.OnRemoveListener;

/** Told the feed position of a tapped row (the feed adapter's remove listener: an ad card closed). */
public interface OnPositionClickListener extends OnRemoveListener {
    void onPositionClick(int position);

    @Override
    default void onRemove(int position) {
        onPositionClick(position);
    }
}
