package com.beldarex.core.feature.assets;

import android.content.Context;

import app.photo.editor.feature.ie.download.StorePaths;

import java.io.File;

/** Makes the store folders the cutout editor downloads into (cut and sticker resources) ready, off the main thread. */
public final class EditAssets {

    private EditAssets() {
    }

    public static void prepare(Context context) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            new File(StorePaths.getTypeDir(app, 800000)).mkdirs();
            new File(StorePaths.getTypeDir(app, 900000)).mkdirs();
        }).start();
    }
}
