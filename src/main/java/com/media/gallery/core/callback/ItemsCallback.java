package com.media.gallery.core.callback;

/**
 * Receives clicks on the items of a media list, by position.
 */
public interface ItemsCallback {
    void onItemClick(int position);
}
