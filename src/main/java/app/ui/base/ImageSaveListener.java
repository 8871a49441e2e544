package app.ui.base;

/**
 * A screen told when a picture file has been added to the gallery.
 */
public interface ImageSaveListener {
    void onImageSaved(String path, int width, int height);
}
