/*
 * Callbacks a gallery host implements to hear about pictures being selected or deselected,
 * multi-select mode and preview taps; ImageViewHolder calls onPreviewClick.
 */
package com.tellerel.picker.gallery.adapter;

import java.util.ArrayList;

import app.gallery.core.media.model.Picture;

public interface MediaSelectionListener {
    boolean isMultiSelect();

    void onItemSelected(Picture mi, int index);

    void onItemDeselected(Picture mi, int index);

    void onPreviewClick();

    void onSelectedPicturesChanged(ArrayList<Picture> selectedItems, int index);

    void onSelectionChanged();
}
