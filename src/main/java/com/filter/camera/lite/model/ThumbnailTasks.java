package com.filter.camera.lite.model;

import android.content.Context;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.gallery.core.media.model.Picture;
import app.gallery.core.media.store.MediaStoreHelper;

/** Loads the photos of one folder (newest first) as display page items. */
public final class ThumbnailTasks {
    private ThumbnailTasks() {
    }

    public static List<PhotoItem> create(Context context, String folder) {
        List<PhotoItem> items = new ArrayList<>();
        if (folder == null) {
            return items;
        }
        for (Picture picture : MediaStoreHelper.queryImages(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, folder)) {
            // queryImages matches the folder as a part of the path; keep only the folder's own photos.
            if (picture.path != null && folder.equals(new File(picture.path).getParent())) {
                items.add(new PhotoItem(picture.path));
            }
        }
        return items;
    }
}
