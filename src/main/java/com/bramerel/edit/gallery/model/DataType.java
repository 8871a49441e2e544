package com.bramerel.edit.gallery.model;

/**
 * What changed in the picker's media data: the album list, the recent photos, or the pictures of
 * the album shown.
 */
public enum DataType {
    ALBUMSET,
    RECENTPHOTOS,
    ALBUMEPICTURE
}
