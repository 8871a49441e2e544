package com.media.gallery.core.picker;

import com.media.gallery.core.model.MediaItem;

import java.util.List;

/**
 * Loads media items. isSelected looks an item up by its path string.
 */
public interface MediaSource {

  void load();

  void reset();

  void refresh();

  boolean isSelected(String path);

  int getCount();

  List<MediaItem> getItems();

  void setOnToggleListener(OnToggleListener toggleListener);

}
