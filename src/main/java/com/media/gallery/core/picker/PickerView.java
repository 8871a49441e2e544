/*
 * Page contract exposing its MediaSource, AlbumView, maximum count, and a way to show or hide
 * loading.
 */
package com.media.gallery.core.picker;

public interface PickerView {

  MediaSource getMediaSource();

  int getMaxCount();

  void showLoading();

  void hideLoading();

  AlbumView getAlbumView();

}
