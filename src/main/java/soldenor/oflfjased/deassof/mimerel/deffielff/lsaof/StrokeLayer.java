package soldenor.oflfjased.deassof.mimerel.deffielff.lsaof;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

import app.common.graphics.image.tools.util.ColorFilterFactory;
import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.editor.photo.edit.canvas.BrushStroke;
import app.editor.photo.edit.canvas.IdGenerator;
import app.photo.editor.core.model.LayerInfo;
import app.studio.core.editor.feature.sticker.BitmapCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo layer of a LayerGroup: draws its bitmap with the layer's colour adjustment and
 * opacity, with the brush strokes given to it (applyOrder) erased from it until commitPending
 * paints them into the bitmap.
 */
public class StrokeLayer extends PhotoLayer {
    public Bitmap bitmap;
    public Paint paint;
    public Paint strokePaint;
    // The layer's own adjustment; when null the one in layerData is used.
    public ColorAdjustParams shape;
    public ColorMatrixColorFilter colorFilter;
    public final List<BrushStroke> strokes = new ArrayList<>();
    public BrushStroke pendingStroke;

    public StrokeLayer(LayerInfo layerData, Bitmap bitmap) {
        this.layerData = layerData;
        paint = new Paint();
        paint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(Color.BLACK);
        // Kept mutable so committed strokes can be painted into it.
        this.bitmap = bitmap == null || bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.sourceBitmap = this.bitmap;
        if (layerData != null) {
            updateColorFilter();
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void setOpacity(int opacity) {
        super.setOpacity(opacity);
        paint.setAlpha(opacity);
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap == null || bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.sourceBitmap = this.bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /** Stores the bitmap in the shared cache under a new key, kept in layerData.cacheKey. */
    public void saveToStore() {
        if (bitmap != null && layerData != null) {
            layerData.cacheKey = String.valueOf(IdGenerator.nextHighId());
            BitmapCache.getInstance().put(layerData.cacheKey, bitmap);
        }
    }

    /** The strokes to draw over the bitmap, in order, and the one still being drawn. */
    public void applyOrder(List<BrushStroke> list, BrushStroke brushStroke) {
        strokes.clear();
        if (list != null) {
            strokes.addAll(list);
        }
        pendingStroke = brushStroke;
    }

    public void clear() {
        strokes.clear();
        pendingStroke = null;
    }

    /**
     * Paints the strokes into the bitmap (clearing its pixels when erasing, else drawing them in
     * the stroke colour) and forgets them. False when there was nothing to commit.
     */
    public boolean commitPending(boolean erasing) {
        if (bitmap == null || (strokes.isEmpty() && pendingStroke == null)) {
            return false;
        }
        Canvas canvas = new Canvas(bitmap);
        for (BrushStroke stroke : strokes) {
            drawStroke(canvas, stroke, erasing);
        }
        drawStroke(canvas, pendingStroke, erasing);
        clear();
        return true;
    }

    public ColorAdjustParams getColorAdjustParams() {
        if (shape != null) {
            return shape;
        }
        if (layerData.colorAdjust == null) {
            layerData.colorAdjust = new ColorAdjustParams();
        }
        return layerData.colorAdjust;
    }

    public void setShape(ColorAdjustParams params) {
        if (shape == null) {
            shape = new ColorAdjustParams();
        }
        shape.copyFrom(params);
        updateColorFilter();
    }

    public void updateColorFilter() {
        if (shape != null) {
            colorFilter = ColorFilterFactory.create(shape);
        } else if (layerData != null && layerData.colorAdjust != null) {
            colorFilter = ColorFilterFactory.create(layerData.colorAdjust);
        } else {
            colorFilter = null;
        }
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public void draw(@NonNull Canvas canvas, int sample) {
        if (bitmap == null) {
            return;
        }
        paint.setColorFilter(colorFilter);
        if (strokes.isEmpty() && pendingStroke == null) {
            canvas.drawBitmap(bitmap, getMatrix(), paint);
            return;
        }
        // Strokes erase only this layer's pixels, so the layer is drawn offscreen first.
        int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(bitmap, getMatrix(), paint);
        canvas.save();
        canvas.concat(getMatrix());
        for (BrushStroke stroke : strokes) {
            drawStroke(canvas, stroke, true);
        }
        drawStroke(canvas, pendingStroke, true);
        canvas.restore();
        canvas.restoreToCount(count);
    }

    /**
     * A stroke's path is in canvas coordinates of the moment it was drawn (stroke.matrix); it is
     * drawn in bitmap coordinates through the inverse of that matrix.
     */
    public final void drawStroke(Canvas canvas, BrushStroke stroke, boolean erasing) {
        if (stroke == null || stroke.path == null) {
            return;
        }
        Matrix inverse = new Matrix();
        stroke.matrix.invert(inverse);
        Path path = new Path(stroke.path);
        path.transform(inverse);
        float scale = getScale(stroke.matrix);
        strokePaint.setStrokeWidth(scale == 0 ? stroke.size : stroke.size / scale);
        strokePaint.setXfermode(erasing ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public void recycle() {
        super.recycle();
        bitmap = null;
        sourceBitmap = null;
    }
}
