/*
 * Groups a StrokeLayer base, created in the constructor, with an optional MaskLayer, and presents
 * the pair as a single TransformLayer. Almost every query and setter forwards to the base layer,
 * falling back to the inherited TransformLayer behaviour or a fixed default when the base is null.
 * Because getMatrix and setMatrix go to the base, transforming the group moves the base layer's
 * own matrix. Drawing paints the base first and the mask on top when it is not hidden. The mask is
 * created or reused through ensureMaskLayer and detached through removeMaskLayer or setMaskLayer.
 */
package soldenor.oflfjased.deassof.mimerel.deffielff.lsaof;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.photo.editor.core.model.LayerInfo;
import app.editor.photo.edit.canvas.BrushStroke;
import app.edit.feature.filter.panel.model.ColorAdjustParams;

import java.util.List;

public class LayerGroup extends TransformLayer {
    /**
     * Receives the forwarded state and calls; the group's own inherited fields are used only when
     * this is null.
     */
    public StrokeLayer baseLayer;
    /**
     * Drawn after the base layer; null until ensureMaskLayer or setMaskLayer sets it.
     */
    public MaskLayer maskLayer;
    public Paint paint;

    @Override
    public int getType() {
        return 0;
    }

    public LayerGroup(LayerInfo layerData, Bitmap bitmap) {
        this.baseLayer = new StrokeLayer(layerData, bitmap);
        // The base starts with whatever opacity the group already has at construction time.
        this.baseLayer.setOpacity(getOpacity());
        Paint groupPaint = new Paint();
        this.paint = groupPaint;
        groupPaint.setAntiAlias(true);
    }

    @Override
    public int getCacheKey() {
        // Cache keys and layer data come from the base, so a group and its base layer are treated
        // as the same content.
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            return transformLayer.getCacheKey();
        }
        return super.getCacheKey();
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            strokeLayer.setBitmap(bitmap);
        }
    }

    public void saveBaseLayer() {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            strokeLayer.saveToStore();
        }
    }

    public MaskLayer ensureMaskLayer(Bitmap bitmap) {
        MaskLayer mask = this.maskLayer;
        if (mask == null) {
            // A new mask is tied to the base layer and gets fresh LayerInfo; an existing mask only
            // swaps its bitmap.
            this.maskLayer = new MaskLayer(this.baseLayer, new LayerInfo(), bitmap);
        } else {
            mask.setBitmap(bitmap);
        }
        // Every call unlocks the mask, copies the group's current opacity and resets its matrix to
        // identity, so a reused mask starts untransformed.
        this.maskLayer.setLocked(false);
        this.maskLayer.setOpacity(getOpacity());
        this.maskLayer.getMatrix().reset();
        return this.maskLayer;
    }

    @Override
    public boolean isLoading() {
        StrokeLayer strokeLayer = this.baseLayer;
        return strokeLayer != null && strokeLayer.isLoading();
    }

    @Override
    public void mapCenter(@NonNull PointF pointF, @NonNull float[] points, @NonNull float[] mappedPoints) {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            transformLayer.mapCenter(pointF, points, mappedPoints);
        }
    }

    @Override
    public float getScale(Matrix matrix) {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            return transformLayer.getScale(matrix);
        }
        return super.getScale(matrix);
    }

    @Override
    public Matrix getMatrix() {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            return transformLayer.getMatrix();
        }
        return super.getMatrix();
    }

    public void clear() {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            strokeLayer.clear();
        }
    }

    @Override
    public LayerInfo getLayerData() {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            return transformLayer.getLayerData();
        }
        return this.layerData;
    }

    @Override
    public ColorFilter getColorFilter() {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            return strokeLayer.getColorFilter();
        }
        return null;
    }

    @Override
    public void setSelected(boolean selected) {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            strokeLayer.setSelected(selected);
        }
    }

    public void setLayerOrder(List<BrushStroke> list, BrushStroke brushStroke) {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            strokeLayer.applyOrder(list, brushStroke);
        }
    }

    public void updateColorFilter() {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            strokeLayer.updateColorFilter();
        }
    }

    @Override
    public void setLayerData(LayerInfo layerData) {
        // A null argument leaves the group's own field unchanged, but the base still receives it
        // as given, null included.
        if (layerData != null) {
            this.layerData = layerData;
        }
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            transformLayer.setLayerData(layerData);
        }
    }

    @Override
    public void setPosition(@NonNull PointF pointF) {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            transformLayer.setPosition(pointF);
        }
    }

    @Override
    public TransformLayer setMatrix(@Nullable Matrix matrix) {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            transformLayer.setMatrix(matrix);
        }
        return this;
    }

    public ColorAdjustParams getBaseTemplate() {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            return strokeLayer.getColorAdjustParams();
        }
        return null;
    }

    @Override
    public int getWidth() {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            return strokeLayer.getWidth();
        }
        return 0;
    }

    @Override
    public void recycle() {
        super.recycle();
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            strokeLayer.recycle();
        }
    }

    @Override
    public void setOpacity(int i) {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            transformLayer.setOpacity(i);
        } else {
            super.setOpacity(i);
        }
    }

    @Override
    public int getAlpha() {
        StrokeLayer strokeLayer = this.baseLayer;
        // Without a base layer the group reports full alpha, 255.
        return strokeLayer != null ? strokeLayer.getAlpha() : 255;
    }

    public StrokeLayer getBaseLayer() {
        return this.baseLayer;
    }

    public void setMaskLayer(MaskLayer mask) {
        this.maskLayer = mask;
    }

    @Override
    public int getHeight() {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            return strokeLayer.getHeight();
        }
        return 0;
    }

    public boolean removeMaskLayer(TransformLayer transformLayer) {
        // Compares by identity, so only the current mask instance is detached; with no mask set,
        // passing null also returns true.
        if (this.maskLayer != transformLayer) {
            return false;
        }
        this.maskLayer = null;
        return true;
    }

    @Override
    public float getScaledWidth(Matrix matrix) {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            return transformLayer.getScaledWidth(matrix);
        }
        return super.getScaledWidth(matrix);
    }

    @Override
    public float getTransformedHeight() {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            return transformLayer.getTransformedHeight();
        }
        return super.getTransformedHeight();
    }

    @Override
    public boolean isSelected() {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            return transformLayer.isSelected();
        }
        return super.isSelected();
    }

    @Override
    public void draw(@NonNull Canvas canvas, int i) {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            strokeLayer.draw(canvas, i);
        }
        MaskLayer mask = this.maskLayer;
        if (mask != null && !mask.hidden) {
            mask.draw(canvas, i);
        }
    }

    @Override
    public void mapPoints(@NonNull float[] points, @NonNull float[] mappedPoints) {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            transformLayer.mapPoints(points, mappedPoints);
        }
    }

    @Override
    public Bitmap getBitmap() {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            return strokeLayer.getBitmap();
        }
        return null;
    }

    /**
     * Stores the color adjustment parameters on the base through setShape; getBaseTemplate reads
     * them back through getColorAdjustParams.
     */
    public void setBaseTemplate(ColorAdjustParams template) {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            strokeLayer.setShape(template);
        }
    }

    @Override
    public void mapBounds(Matrix matrix, @NonNull RectF rectF) {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            transformLayer.mapBounds(matrix, rectF);
        }
    }

    public MaskLayer getMaskLayer() {
        return this.maskLayer;
    }

    @Override
    public float getRotation() {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            return transformLayer.getRotation();
        }
        return super.getRotation();
    }

    /**
     * Returns whatever the base layer's commitPending reports, and false when there is no base
     * layer.
     */
    public boolean setAutoRecycle(boolean enabled) {
        StrokeLayer strokeLayer = this.baseLayer;
        if (strokeLayer != null) {
            return strokeLayer.commitPending(enabled);
        }
        return false;
    }

    @Override
    public String toString() {
        return "LayerGroup{" + ", baseLayer=" + this.baseLayer + ", maskLayer=" + this.maskLayer + '}';
    }

    @Override
    public float getBaseScale() {
        TransformLayer transformLayer = this.baseLayer;
        if (transformLayer != null) {
            return transformLayer.getBaseScale();
        }
        return super.getBaseScale();
    }
}
