package com.media.gallery.core.contract;

import android.app.Activity;

import com.media.gallery.core.callback.ItemsCallback;
import app.gallery.core.media.model.Picture;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview screen that is also an ItemsCallback. onLoaded takes plain Objects, so implementations
 * cast each entry.
 */
public interface PreviewView extends ItemsCallback {

  void startCrop(String imagePath);

  void refresh();

  void onLoaded(List<Object> datas);

  void openPreview(ArrayList<Picture> items, int pos);

  void onItemSelected(Picture bucketEntity, int i);

  Activity getActivity();
}
