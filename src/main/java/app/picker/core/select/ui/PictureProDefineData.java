package app.picker.core.select.ui;

import java.util.List;

import app.gallery.core.media.model.Picture;
import app.gallery.module.picker.data.AlbumContract;

/**
 * The picture provider a picker host gives its selection session (PictureSelectHelper.getAlbumInfo):
 * it finds the portraits (photos with a face) among the device's photos for the portrait page and
 * tells the registered presenters when they change.
 */
public interface PictureProDefineData {
    void register(AlbumContract listener);

    void loadData();

    void onResume();

    void onPause();

    /** Drops the portrait at path (the photo was deleted). */
    void removeItem(String path);

    List<Picture> getItems();

    /** How many portraits have been found so far. */
    int getMaxSelectable();
}
