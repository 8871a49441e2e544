/*
 * Picture source that loads, resets and refreshes, counts its items, checks selection by path, and
 * reports toggles.
 */
package com.media.gallery.core.picker;

import app.gallery.core.media.model.Picture;

import java.util.List;

public interface MediaSource {

  void load();

  void reset();

  void refresh();

  boolean isSelected(String path);

  int getCount();

  List<Picture> getItems();

  void setOnToggleListener(OnToggleListener toggleListener);

}
