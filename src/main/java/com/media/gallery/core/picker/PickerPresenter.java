package com.media.gallery.core.picker;

import app.gallery.core.media.model.Picture;

import java.util.ArrayList;

/**
 * AlbumMediaFragment forwards its clicks, checks, refresh and preview requests to this presenter.
 */
public interface PickerPresenter {

  boolean isSelectMode();

  void onAddClick();

  int getMaxSelect();

  void onPreview(ArrayList<Picture> path, int number, String width);

  void onPictureClick(Picture path);

  void onPictureChecked(Picture path);

  void onRefresh();

  void onBackPressed();

}
