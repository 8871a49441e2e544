package com.tellerel.picker.gallery.adapter;

import java.util.ArrayList;

import com.tellerel.picker.gallery.entity.MediaItem;

/**
 * Selection callbacks. ImageViewHolder calls onPreviewClick when its image is tapped.
 */
public interface MediaSelectionListener {
    boolean isMultiSelect();

    void onItemSelected(MediaItem mi, int index);

    void onItemDeselected(MediaItem mi, int index);

    void onPreviewClick();

    void onSelectedPicturesChanged(ArrayList<MediaItem> selectedItems, int index);

    void onSelectionChanged();
}
