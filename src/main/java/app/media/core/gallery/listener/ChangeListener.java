package app.media.core.gallery.listener;

import app.gallery.core.media.model.MediaType;

/** Told on the main thread when the gallery cache has reloaded data of a type. */
public interface ChangeListener {
    void onDataChanged(MediaType type);
}
