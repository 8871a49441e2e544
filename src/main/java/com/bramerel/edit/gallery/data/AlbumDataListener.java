package com.bramerel.edit.gallery.data;

import com.bramerel.edit.gallery.model.DataType;

/**
 * Registered with the picker's album view; told when a kind of its media data has (re)loaded.
 */
public interface AlbumDataListener {
    void onDataChange(DataType type);
}
