/*
 * Declares the calls a Host-based album page takes: crop one picture path, preview a picture list
 * from a position, and receive the current items.
 */
package com.media.gallery.core.contract;

import com.common.library.ui.loading.Host;
import app.gallery.core.media.model.Picture;

import java.util.ArrayList;
import java.util.List;

public interface AlbumMediaView extends Host {

    void startCrop(String path);

    void openPreview(ArrayList<Picture> mContents, int position);

    void onItemsChanged(List<? extends Picture> allMedia);

}
