/*
 * Implements BitmapProvider on top of the shared ImageCache and BlurUtil: loadBitmap fetches
 * cached image data by key and decodes it, and blur hands the bitmap to BlurUtil.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;

import app.studio.core.base.util.ImageUtils;
import app.base.ui.view.util.screen.ScreenUtils;
import app.main.editor.paint.drawing.blur.BlurUtil;
import app.cache.core.store.ImageCache;
import app.camera.capture.process.chain.processors.Decoder;
import app.camera.capture.process.chain.processors.ImageHolder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Base image processing helper.
 */
public final class BitmapBlurProvider implements BitmapProvider {

    @Override
    public Bitmap blur(Context ctx, Bitmap bmp, int radius) {
        return BlurUtil.blur(bmp, null, 25);
    }

    @Override
    public Bitmap loadBitmap(Context ctx, String key) throws InterruptedException, ExecutionException {
        final Future<ImageHolder> future = ImageCache.getInstance()
                .fetch(key);
        // Blocks the calling thread until the cache delivers; a null future or holder leads to a
        // null bitmap.
        final ImageHolder holder = future == null ? null : future.get();

        byte[] data = holder == null ? null : holder.getData();
        final Decoder decoder = holder == null ? null : holder.getSource();

        Bitmap res = null;

        // True only when a decoder exists and says it should process; otherwise the raw bytes are
        // decoded scaled toward the screen width and height, and no data gives null.
        if (Intrinsics.areEqual(decoder == null ? null : Boolean.valueOf(decoder.shouldProcess()), Boolean.TRUE)) {
            res = decoder.decode(data);
        } else {
            if (data != null) {
                res = ImageUtils.decodeBytesScaled(
                        data,
                        ScreenUtils.getScreenWidth(ctx),
                        ScreenUtils.getScreenHeight(ctx),
                        true
                );
            }
        }

        return res;
    }

}
