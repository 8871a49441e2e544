/*
 * Abstract base for editor layers placed on the canvas by one Matrix that maps local coordinates,
 * from 0,0 to width,height, into canvas coordinates. Rotation, scale, center, bounds and hit tests
 * are all derived from that matrix and the subclass's width and height. Several methods reuse
 * arrays held by the instance, so each call overwrites what the previous one left there.
 */
package soldenor.oflfjased.deassof.mimerel.deffielff.lsaof;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.graphics.image.tools.util.BitmapLoader;
import app.photo.editor.core.data.cache.CacheConfig;
import app.photo.editor.core.model.LayerInfo;
import app.photo.editor.core.render.EditorConfig;

public abstract class TransformLayer {
    /**
     * Width and height are both capped by CacheConfig.maxImageSize.
     */
    public static Bitmap loadBitmap(String uri){
        int scale=CacheConfig.maxImageSize;
        return BitmapLoader.decode(uri,scale,scale);
    }

    public boolean enabled;
    public int orientation = 0;
    public int cacheKey;

    // Folds the incoming orientation code into the layer's 0-3 range.
    public void setOrientation(int orientation) {
        // 1 and 7 fold to 1, 2 and 3 keep their value, and any other code becomes 0; for example 6
        // gives 0.
        switch (orientation) {
            case 1:
            case 7:
                this.orientation = 1;
                break;
            case 2:
                this.orientation = 2;
                break;
            case 3:
                this.orientation = 3;
                break;
            default:
                this.orientation = 0;
                break;
        }
    }
    public final float[] matrixValues=new float[9];
    /**
     * All nine values are copied into the shared matrixValues array before one is returned.
     */
    public float getMatrixValue(@NonNull Matrix matrix, @IntRange(from = 0, to = 9) int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    public int getCacheKey() {
        return cacheKey;
    }

    /** The layer's id (its cache key); a group's mask carries its group's id as its cache key. */
    public int getLayerId() {
        return cacheKey;
    }

    public void setCacheKey(int cacheKey) {
        this.cacheKey = cacheKey;
    }

    // Coordinates are rounded to one decimal before they widen the bounds.
    public static void computeBounds(@NonNull RectF bounds, @NonNull float[] corners) {
        // An inverted infinite box lets the first point set all four edges. Values are read as x,y
        // pairs, and a trailing odd value is ignored. With no points, sort swaps the infinities,
        // giving a box that contains everything.
        bounds.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

        for (int i = 1; i < corners.length; i += 2) {
            float a = ((float) Math.round((corners[i - 1] * 10))) / 10F;
            float b = ((float) Math.round((corners[i] * 10))) / 10F;
            bounds.left = Math.min(a, bounds.left);
            bounds.top = Math.min(b, bounds.top);
            bounds.right = Math.max(a, bounds.right);
            bounds.bottom = Math.max(b, bounds.bottom);
        }

        bounds.sort();
    }


    public LayerInfo getLayerData() {
        return layerData;
    }

    public void setLayerData(LayerInfo layerData) {
        // A null argument is ignored and the current data kept.
        if(layerData!=null)
        this.layerData = layerData;
    }

    public LayerInfo layerData;
    /**
     * Corners go in as x,y pairs: top-left, top-right, bottom-left, bottom-right; the array needs
     * 8 slots.
     */
    public void fillLocalCorners(@NonNull float[] localCorners) {
        localCorners[0] = 0;
        localCorners[1] = 0;
        localCorners[2] = getWidth();
        localCorners[3] = 0;
        localCorners[4] = 0;
        localCorners[5] = getHeight();
        localCorners[6] = getWidth();
        localCorners[7] = getHeight();
    }

    /**
     * center is overwritten first with the local center, then with that point mapped through the
     * matrix.
     */
    public void mapCenter(@NonNull PointF center, @NonNull float[] scratch, @NonNull float[] mappedPoint) {
        centerInto(center);
        mappedPoint[0] = center.x;
        mappedPoint[1] = center.y;
        mapPoints(scratch, mappedPoint);
        center.set(scratch[0], scratch[1]);
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public PorterDuff.Mode porterMode;

    public float getRotation() {
        return getRotation(matrix);
    }

    /**
     * For a rotation by t, MSCALE_X is cos t and MSKEW_X is -sin t, so 90 degrees gives -atan2(-1,
     * 0) = 90; results lie between -180 and 180.
     */
    public float getRotation(@NonNull Matrix matrix) {
        return (float) Math.toDegrees(-(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X), getMatrixValue(matrix, Matrix.MSCALE_X))));
    }

    /**
     * Length of the mapped x axis: scale 2 rotated 90 degrees gives sqrt(0 + 4) = 2. The y scale
     * is not read, and the width and height getters use this one factor.
     */
    public float getScale(@NonNull Matrix matrix) {
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2)
                + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    public float getTransformedWidth() {
        return getScale(matrix) * getWidth();
    }

    public float getTransformedHeight() {
        return getScale(matrix) * getHeight();
    }

    public float getScaledWidth(Matrix matrix) {
        return getScale(matrix) * getWidth();
    }

    public float getScaledHeight(Matrix matrix) {
        return getScale(matrix) * getHeight();
    }

    public int sampling = EditorConfig.defaultSampling();
    public final float[] rotatedCorners = new float[8];
    public final float[] mappedPoint = new float[2];

    public void setSampling(int sampling) {
        this.sampling = sampling;
    }

    public int getSampling() {
        return sampling;
    }

    public final float[] localCorners = new float[8];
    public final float[] mappedCorners = new float[8];
    public final RectF bounds = new RectF();

    public abstract void draw(@NonNull Canvas canvas,int sample);

    public ColorFilter getColorFilter(){
        return null;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean selected;

    public boolean isSelected() {
        return selected;
    }

    // Opacity as an alpha value, 0..255. A layer starts fully opaque.
    public int opacity = 255;

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    /**
     * The bitmap the layer draws. The base layer has none; layers that draw a bitmap override both.
     */
    public Bitmap getBitmap() {
        return null;
    }

    public void setBitmap(Bitmap bitmap) {
    }

    /**
     * The scale the layer's content was fitted with before any user transform. The base layer is
     * not fitted, so 1; a group reports its base layer's.
     */
    public float getBaseScale() {
        return 1F;
    }

    /**
     * Moves the layer so that its center lands on position (canvas coordinates).
     */
    public void setPosition(@NonNull PointF position) {
        PointF center = getMappedCenter();
        // postTranslate works in canvas coordinates, after the existing transform.
        matrix.postTranslate(position.x - center.x, position.y - center.y);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoading() {
        return false;
    }

    public final Matrix matrix = new Matrix();

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Values are copied into the layer's own matrix, so later changes to srcMatrix do not reach
     * the layer, whereas getMatrix hands out the live matrix.
     */
    public TransformLayer setMatrix(@Nullable Matrix srcMatrix) {
        matrix.set(srcMatrix);
        return this;
    }

    public void recycle() {
    }

    public boolean isRightAngleRotation() {
        // The absolute angle is used, so -90 counts like 90.
        float rotation = Math.abs(getRotation());
        return rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270;
    }

    public  Bitmap getSourceBitmap(){
        return null;
    }

    public void setSourceBitmap(Bitmap bitmap) {
    }

    public int getAlpha() {
        return 255;
    }

    @NonNull
    public PointF getCenter() {
        PointF center = new PointF();
        centerInto(center);
        return center;
    }

    public void centerInto(@NonNull PointF out) {
        // Float division keeps the half pixel: width 101 gives 50.5.
        out.set(getWidth() * 1F / 2F, getHeight() * 1F / 2F);
    }

    public boolean locked = false;

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean contains(float touchX, float touchY) {
        float[] point = new float[]{touchX, touchY};
        return contains(point);
    }

    /**
     * The mapped corners and the touch point are both rotated back by the layer's rotation about
     * the origin, which makes the box axis-aligned for a plain rectangle test. This overwrites the
     * shared corner, point and bounds arrays.
     */
    public boolean contains(@NonNull float[] touchPoint) {
        Matrix undo = new Matrix();
        undo.setRotate(-getRotation());
        fillLocalCorners(localCorners);
        mapPoints(mappedCorners, localCorners);
        undo.mapPoints(rotatedCorners, mappedCorners);
        undo.mapPoints(mappedPoint, touchPoint);
        computeBounds(bounds, rotatedCorners);
        return bounds.contains(mappedPoint[0], mappedPoint[1]);
    }

    public void mapPoints(@NonNull float[] dst, @NonNull float[] src) {
        matrix.mapPoints(dst, src);
    }

    /**
     * Uses the given matrix and yields the axis-aligned box around the mapped rectangle, larger
     * than the layer for a rotation that is not a right angle.
     */
    public void mapBounds(Matrix appliedMatrix, @NonNull RectF dst) {
        dst.left = 0;
        dst.top = 0;
        dst.right = getWidth();
        dst.bottom = getHeight();
        appliedMatrix.mapRect(dst);
    }

    @NonNull
    public PointF getMappedCenter() {
        // Uses fresh work arrays rather than the shared ones.
        PointF center = getCenter();
        mapCenter(center, new float[2], new float[2]);
        return center;
    }
    public abstract int getType();
}
