package photoapp.gallery.ui.picker.model;

import app.gallery.core.media.model.Picture;

/**
 * Told by a grid's native ad controller when an ad cell replaces or joins a picture cell.
 */
public interface NativeAdCallback {
    void onItemReplaced(int position, Picture picture);

    void onItemUpdated(int position, Picture picture, boolean related);
}
