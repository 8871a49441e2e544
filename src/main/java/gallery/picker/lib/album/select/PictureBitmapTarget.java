/*
 * Glide bitmap target that hands the loaded bitmap to a Kotlin function; only onResourceReady
 * forwards anything.
 */
package gallery.picker.lib.album.select;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PictureBitmapTarget extends SimpleTarget<Bitmap> {

    public final Function1<Bitmap, Unit> callback;

    public PictureBitmapTarget(Function1<? super Bitmap, Unit> callback) {
        this.callback = (Function1<Bitmap, Unit>) callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Function1<Bitmap, Unit> callback = this.callback;
        // With a null callback the loaded bitmap is simply dropped.
        if (callback != null) {
            callback.invoke(resource);
        }

    }
}
