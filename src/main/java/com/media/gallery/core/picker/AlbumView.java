package com.media.gallery.core.picker;

import app.gallery.core.media.model.Album;
import app.gallery.core.media.model.Picture;

import java.util.List;

/**
 * Album list and selection view. loadAlbum returns its Bucket through an ItemCallback.
 */
public interface AlbumView {

  void loadMedia(Album mFolder, long mId);

  List<Album> getAlbums();

  List<Picture> getItems();

  List<Picture> getSelectedItems();

  void loadAlbum(String path, ItemCallback callback);

  void selectAlbum(String id);

}
