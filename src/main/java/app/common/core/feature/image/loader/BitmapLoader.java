package app.common.core.feature.image.loader;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Loads a photo scaled to the screen in the background and hands it to a Kotlin callback on the UI thread. */
public final class BitmapLoader {

    public static void loadBitmapInContext(Context context, String path, Function1<Bitmap, Unit> callback) {
        app.studio.core.editor.feature.sticker.BitmapLoader.loadBitmapInContext(context, path, callback::invoke);
    }
}
