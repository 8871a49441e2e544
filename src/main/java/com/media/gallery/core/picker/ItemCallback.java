package com.media.gallery.core.picker;

import com.media.gallery.core.model.Bucket;

/**
 * Receives one Bucket. AlbumView.loadAlbum passes this callback.
 */
public interface ItemCallback {

    void onItem(Bucket list);

}
