package app.camera.core.feature.picker.album;

import com.bramerel.edit.gallery.data.AlbumDataListener;
import com.bramerel.edit.gallery.model.DataType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.gallery.core.media.model.Album;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.store.MediaStoreHelper;
import com.media.gallery.core.picker.AlbumView;
import com.media.gallery.core.picker.ItemCallback;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;
import jalrito.wslo.deassof.Api;

/**
 * The picker's albums, read from the device's media store (MediaStoreHelper): the albums, the
 * recent photos, the pictures of the album shown, and the open session's selection. Listeners
 * registered under a tag are told when a kind of data has loaded.
 */
public final class MyAlbumView implements AlbumView {
    private final List<Album> albums = new ArrayList<>();
    private final List<Picture> items = new ArrayList<>();
    private final List<Picture> recent = new ArrayList<>();
    private final Map<String, AlbumDataListener> listeners = new LinkedHashMap<>();

    @Override
    public void loadMedia(Album album, long id) {
        items.clear();
        long bucketId = album != null ? album.getAlbumId() : id;
        items.addAll(MediaStoreHelper.getImagesInBucket(Api.getContext(), bucketId));
    }

    @Override
    public List<Album> getAlbums() {
        if (albums.isEmpty()) {
            albums.addAll(MediaStoreHelper.getAlbums(Api.getContext()));
        }
        return albums;
    }

    @Override
    public List<Picture> getItems() {
        return items;
    }

    @Override
    public List<Picture> getSelectedItems() {
        PictureSelectHelper helper = SelectionState.getHelper();
        return helper == null ? new ArrayList<>() : helper.getSelectedPictures();
    }

    /** Hands the album whose name or cover path matches to the callback (nothing when none does). */
    @Override
    public void loadAlbum(String path, ItemCallback callback) {
        for (Album album : getAlbums()) {
            if (path != null && (path.equals(album.getName()) || path.equals(album.getCoverPath()))) {
                callback.onItem(album);
                return;
            }
        }
    }

    @Override
    public void selectAlbum(String id) {
        for (Album album : getAlbums()) {
            if (String.valueOf(album.getAlbumId()).equals(id)) {
                loadMedia(album, album.getAlbumId());
                return;
            }
        }
    }

    @Override
    public void register(String tag, AlbumDataListener listener) {
        listeners.put(tag, listener);
    }

    @Override
    public void unregister(String tag) {
        listeners.remove(tag);
    }

    @Override
    public void loadData(DataType type, long id) {
        if (type == DataType.RECENTPHOTOS) {
            recent.clear();
            recent.addAll(MediaStoreHelper.getAllImages(Api.getContext()));
        } else if (type == DataType.ALBUMEPICTURE) {
            loadMedia(null, id);
        } else {
            albums.clear();
            getAlbums();
        }
        notifyDataChanged(type, id);
    }

    @Override
    public void notifyDataChanged(DataType type, long id) {
        for (AlbumDataListener listener : new ArrayList<>(listeners.values())) {
            listener.onDataChange(type);
        }
    }

    @Override
    public List<Picture> getRecentList() {
        return recent;
    }
}
