package com.media.gallery.core.picker;

import app.gallery.core.media.model.Picture;

import java.util.ArrayList;

/**
 * The picker page that hosts the album pages (photo grid, portraits, stickers): they hand it the
 * pictures checked and unchecked, previews, the camera cell, and the end of their loading.
 */
public interface PickerPresenter {

  void onPictureAdded(Picture picture);

  void onPictureRemoved(Picture picture);

  void openPreview(ArrayList<Picture> list, int position, String albumName);

  void onHideLoading();

  /** True once the session holds as many pictures as it may. */
  boolean isSelectionComplete();

  /** A picture was checked past the session's limit. */
  void showMaxSelectTip();

  void openCamera();

  int getMaxSelectable();

  void hidePreviewButton();
}
