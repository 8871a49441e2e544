package com.media.gallery.core.contract;

/**
 * The picker page's presenter as the page drives it. changeBucket receives the index of the album
 * picked in the panel.
 */
public interface PreviewPresenter {
  /** The page's views are ready: the presenter shows the albums. */
  void onViewReady();

  /** The page is back in front: the recent pictures are looked at again. */
  void resumeLoading();

  void onResume();

  /** Reloads the album list. */
  void loadAlbums();

  void onPause();

  void changeBucket(int position);
}
