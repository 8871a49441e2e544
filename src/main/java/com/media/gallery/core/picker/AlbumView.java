package com.media.gallery.core.picker;

import app.gallery.core.media.model.Album;
import com.bramerel.edit.gallery.data.AlbumDataListener;
import com.bramerel.edit.gallery.model.DataType;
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


  /** Tells the listener, under its tag, each time a kind of data has loaded. */
  void register(String tag, AlbumDataListener listener);

  void unregister(String tag);

  /** Loads the recent photos, or the pictures of album id, then tells the listeners. */
  void loadData(DataType type, long id);

  void notifyDataChanged(DataType type, long id);

  List<Picture> getRecentList();
}
