package app.gallery.module.picker.view;

import com.common.library.ui.loading.Host;

import java.util.ArrayList;
import java.util.List;

import app.gallery.core.media.model.Picture;

/**
 * The portrait page as its presenter drives it.
 */
public interface AlbumView extends Host {
    void openAlbumCrop(String path);

    void onPicturesSelected(ArrayList<Picture> pictures, int position);

    void showNoPhotoLayout();

    void onItemsChanged(List<? extends Object> data);

    void onExtraAction();
}
