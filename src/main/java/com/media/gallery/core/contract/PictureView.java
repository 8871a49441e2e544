/*
 * An ItemsCallback that also crops a path, previews a picture list from a position, and reloads.
 */
package com.media.gallery.core.contract;

import com.media.gallery.core.callback.ItemsCallback;
import app.gallery.core.media.model.Picture;

import java.util.ArrayList;

public interface PictureView extends ItemsCallback {

  void startCrop(String path);

  void openPreview(ArrayList<Picture> path, int position);

  void reload();

}
