/*
 * Produces tinted images from drawable resources. Drawables get a compat tint on a mutated copy,
 * while raw bitmaps are repainted through a color-matrix filter into a new bitmap.
 * getTintedDrawable takes the drawable route and falls back to decoding and repainting the bitmap
 * only when no drawable comes back.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

public class BitmapUtils {

    /**
     * Decodes the resource with default options and hands it to tintBitmap. tintBitmap needs a
     * non-null bitmap because it reads the source's size and config.
     */
    public static Bitmap decodeResourceTinted(Context context, @DrawableRes int resourceId, int tintColor) {
        return tintBitmap(context, BitmapFactory.decodeResource(context.getResources(), resourceId), tintColor);
    }

    public static Drawable getTintedDrawable(@NonNull Context context, @DrawableRes int resourceId, int tintColor) {
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(resourceId);
        if (drawable != null) {
            return tintDrawable(drawable, tintColor);
        }
        Bitmap bitmap = decodeResourceTinted(context, resourceId, tintColor);
        return new BitmapDrawable(resources, bitmap);
    }


    /**
     * Returns null for null input. mutate() detaches the drawable from state shared with other
     * drawables of the same resource, so the tint does not spread to them. Callers must use the
     * returned wrapper, which carries the tint.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }

        Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * Returns a copy of the bitmap in which every pixel takes the given color, scaled by the pixel's alpha.
     */
    public static Bitmap tintBitmap(Context context, Bitmap bitmap, int color) {
        // Each color row has zero weights and the tint channel as its constant offset. The alpha
        // row multiplies source alpha by tint alpha over 255, so a tint alpha of 128 turns a fully
        // opaque pixel into alpha about 128.
        ColorMatrix cm = new ColorMatrix();
        cm.set(new float[]{
                0, 0, 0, 0, Color.red(color),
                0, 0, 0, 0, Color.green(color),
                0, 0, 0, 0, Color.blue(color),
                0, 0, 0, Color.alpha(color) /255f, 0
        });


        Bitmap old = bitmap;
        // The source bitmap is only read from. The result is a new bitmap with the same size and
        // config.
        bitmap = Bitmap.createBitmap(old.getWidth(), old.getHeight(), old.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(old, 0, 0, paint);

        return bitmap;
    }
}
