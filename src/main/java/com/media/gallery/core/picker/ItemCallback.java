/*
 * Callback handing back one Album, in the form AlbumView.loadAlbum takes.
 */
package com.media.gallery.core.picker;

import app.gallery.core.media.model.Album;

public interface ItemCallback {

    void onItem(Album list);

}
