// Stands in for the sticker view library's watermark layer: a layer with the watermark's picture
// that the editor places over the photo, and that can be hidden.
package base.sticker.core.view.editor.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

public class WatermarkLayer extends TransformLayer {
    public boolean hidden;
    /** The watermark entry this layer shows (the photo page reads it to edit the watermark). */
    public app.studio.core.feature.material.watermark.data.WatermarkItem item;
    private Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public WatermarkLayer(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getAlpha() {
        return getOpacity();
    }

    @Override
    public int getWidth() {
        Bitmap b = getBitmap();
        return b == null ? 0 : b.getWidth();
    }

    @Override
    public int getHeight() {
        Bitmap b = getBitmap();
        return b == null ? 0 : b.getHeight();
    }

    @Override
    public void draw(@NonNull Canvas canvas, int sample) {
        Bitmap b = getBitmap();
        if (hidden || b == null) {
            return;
        }
        paint.setAlpha(getAlpha());
        canvas.drawBitmap(b, getMatrix(), paint);
    }

    @Override
    public int getType() {
        return 4;
    }

    public app.studio.core.feature.material.watermark.data.WatermarkItem getItem() {
        return item;
    }
}
