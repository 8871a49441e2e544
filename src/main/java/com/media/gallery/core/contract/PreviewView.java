package com.media.gallery.core.contract;

import android.app.Activity;

import com.media.gallery.core.callback.ItemsListener;
import com.media.gallery.core.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview screen that is also an ItemsListener. onLoaded takes plain Objects, so implementations
 * cast each entry.
 */
public interface PreviewView extends ItemsListener {

  void startCrop(String imagePath);

  void refresh();

  void onLoaded(List<Object> datas);

  void openPreview(ArrayList<MediaItem> items, int pos);

  void onItemSelected(MediaItem bucketEntity, int i);

  Activity getActivity();
}
