/*
 * Process-wide holder for picker sessions and shared picture data, all kept in static fields.
 * helpers acts as a stack: getHelper and its three aliases return the last element, while
 * getFirstHelper returns the first.
 */
package gallery.picker.lib.album.select;

import kotlin.collections.CollectionsKt;

import app.gallery.core.media.model.Picture;

import java.util.ArrayList;
import java.util.List;

public final class SelectionState {

    /**
     * Three names for one instance; INSTANCE, Companion and instance are the same object.
     */
    public static final SelectionState INSTANCE = new SelectionState();
    public static final SelectionState Companion = INSTANCE;
    public static final SelectionState instance = INSTANCE;

    /**
     * Not synchronized; getHelpers returns this list itself, so callers change it directly.
     */
    public static final List<PictureSelectHelper> helpers = new ArrayList();

    /**
     * Null until setPictures is called.
     */
    public static List<? extends Picture> pictures;

    public static boolean cropEnabled;

    public final PictureSelectHelper getFirstHelper() {
        if (!helpers.isEmpty()) {
            return CollectionsKt.first(helpers);
        }
        return null;
    }

    /**
     * The session on top of the stack (the last one pushed), or null when none is open.
     */
    public static PictureSelectHelper getHelper() {
        return helpers.isEmpty() ? null : helpers.get(helpers.size() - 1);
    }

    public static PictureSelectHelper helper() {
        return getHelper();
    }

    public static PictureSelectHelper pictureHelper() {
        return getHelper();
    }

    public static PictureSelectHelper current() {
        return getHelper();
    }

    public final List<Picture> getPictures() {
        // Unchecked cast on read; the stored list object itself is returned.
        return (List<Picture>)pictures;
    }

    public final void setPictures(List<? extends Picture> pictures) {
        SelectionState.pictures = pictures;
    }

    public final boolean isCropEnabled() {
        return cropEnabled;
    }

    public final void setCropEnabled(boolean cropEnabled) {
        SelectionState.cropEnabled = cropEnabled;
    }

    public final List<PictureSelectHelper> getHelpers() {
        return helpers;
    }
}
