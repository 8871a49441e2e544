package com.bramerel.edit.free.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import renriria.PhotoEditActivity;

/**
 * The snap editor: the photo editor (PhotoEditActivity) opened on a picked image (path), with the
 * source that opened it and the tool to open first (a menu id of the editor's panels).
 */
public final class SnapEditActivity {
    private SnapEditActivity() {
    }

    /** Opens the editor on imagePath from source, with tool tab open. */
    public static void start(Context context, String imagePath, String source, int tab) {
        PhotoEditActivity.startEditActivity(context, imagePath, source, null, tab, false);
    }

    /**
     * Opens the editor on filePath for a result; key is the source, requestCode also the tool. The
     * editor answers with the saved picture, as PhotoEditActivity.startEditForResult makes it do.
     */
    public static void launch(Activity activity, String filePath, String key, int requestCode) {
        Intent intent = new Intent(activity, PhotoEditActivity.class);
        intent.putExtra("image_path", filePath);
        intent.putExtra("form_source", key);
        intent.putExtra("extra_to_where", requestCode);
        intent.putExtra("extra_tag", true);
        activity.startActivityForResult(intent, requestCode);
    }
}
