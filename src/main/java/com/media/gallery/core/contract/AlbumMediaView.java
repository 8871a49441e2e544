package com.media.gallery.core.contract;

import com.common.base.ui.mvp.HostProvider;
import com.media.gallery.core.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implemented by AlbumMediaFragment. onItemsChanged replaces the grid's data.
 */
public interface AlbumMediaView extends HostProvider {

    void startCrop(String path);

    void openPreview(ArrayList<MediaItem> mContents, int position);

    void onItemsChanged(List<? extends MediaItem> allMedia);

}
