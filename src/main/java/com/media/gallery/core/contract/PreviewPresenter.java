package com.media.gallery.core.contract;

/**
 * Preview pager presenter. onPageSelected receives the index of the page now shown.
 */
public interface PreviewPresenter {
  void load();

  void release();

  void onPageSelected(int position);

  void clear();

  void onResume();

  void onPause();

}
