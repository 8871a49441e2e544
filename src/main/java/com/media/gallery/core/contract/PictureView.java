package com.media.gallery.core.contract;

import com.media.gallery.core.callback.ItemsListener;
import com.media.gallery.core.model.MediaItem;

import java.util.ArrayList;

/**
 * Picture grid: start a crop from a path, open a preview at a position, or reload.
 */
public interface PictureView extends ItemsListener {

  void startCrop(String path);

  void openPreview(ArrayList<MediaItem> path, int position);

  void reload();

}
