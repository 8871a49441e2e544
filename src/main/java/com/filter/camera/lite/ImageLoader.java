package com.filter.camera.lite;

import android.net.Uri;

import java.io.File;

/** Turns a photo path into the model Glide loads: a content/file uri as a Uri, a plain path as a File. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static Object toModel(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("content://") || path.startsWith("file://")) {
            return Uri.parse(path);
        }
        return new File(path);
    }
}
