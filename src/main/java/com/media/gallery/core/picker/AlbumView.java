package com.media.gallery.core.picker;

import com.media.gallery.core.model.Album;
import com.media.gallery.core.model.Bucket;
import com.media.gallery.core.model.MediaItem;

import java.util.List;

/**
 * Album list and selection view. loadAlbum returns its Bucket through an ItemCallback.
 */
public interface AlbumView {

  void loadMedia(Bucket mFolder, long mId);

  List<Album> getAlbums();

  List<MediaItem> getItems();

  List<MediaItem> getSelectedItems();

  void loadAlbum(String path, ItemCallback callback);

  void selectAlbum(String id);

}
