package com.media.gallery.core.picker;

import com.media.gallery.core.model.MediaItem;

import java.util.ArrayList;

/**
 * AlbumMediaFragment forwards its clicks, checks, refresh and preview requests to this presenter.
 */
public interface PickerPresenter {

  boolean isSelectMode();

  void onAddClick();

  int getMaxSelect();

  void onPreview(ArrayList<MediaItem> path, int number, String width);

  void onPictureClick(MediaItem path);

  void onPictureChecked(MediaItem path);

  void onRefresh();

  void onBackPressed();

}
