package app.picker.core.select.ui;

import com.media.gallery.core.picker.AlbumView;

/**
 * The screen that hosts a selection session (PictureSelectHelper's listener): it gives the session
 * its album view and picture provider, opens the camera, and closes when the session finishes.
 */
public interface PickerHost {
    AlbumView createAlbumView();

    PictureProDefineData createPictureProvider();

    void openCamera();

    void onFinished();
}
