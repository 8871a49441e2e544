/*
 * Holds one bitmap that is drawn through the layer's matrix with an anti-aliased paint, and places
 * it in the bottom-right corner of given bounds at a width fraction picked by the template's item
 * type. Four pieces of state work together: initialized marks that the first placement ran,
 * savedMatrix records that placement, and setMatrix compares every incoming matrix against it to
 * set matrixChanged. setTemplateInfo with markDirty sets matrixDirty so the next layoutInBounds
 * call reapplies the scale, keeping or snapping the position depending on matrixChanged. recycle
 * frees the bitmap and clears all three flags, so the next layout starts from scratch.
 */
package soldenor.oflfjased.deassof.mimerel.deffielff.lsaof;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.photo.editor.core.model.LayerInfo;
import app.main.core.ui.edit.watermark.list.ItemType;
import app.main.core.ui.edit.watermark.list.FontNameHelper;
import app.main.core.ui.edit.watermark.list.WatermarkItem;

public class BitmapLayer extends TransformLayer {
    public WatermarkItem templateInfo;
    public boolean matrixChanged;
    public Bitmap bitmap;
    public Paint paint;
    public boolean initialized = false;
    public boolean matrixDirty;
    public Matrix savedMatrix;

    public BitmapLayer(LayerInfo layerData, Bitmap initialBitmap) {
        this.matrixDirty = false;
        this.matrixChanged = false;
        this.savedMatrix = new Matrix();
        this.layerData = layerData;
        if (layerData != null) {
            layerData.type = 8;
        }
        Paint bitmapPaint = new Paint();
        this.paint = bitmapPaint;
        bitmapPaint.setAntiAlias(true);
        if (initialBitmap != null) {
            this.bitmap = initialBitmap;
        }
    }

    @Override
    public void setBitmap(Bitmap newBitmap) {
        // The previous bitmap is recycled before the new one is stored, so any caller still
        // holding the old reference must stop drawing it; an already recycled bitmap is not
        // recycled twice.
        Bitmap oldBitmap = this.bitmap;
        if (oldBitmap != null && !oldBitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = newBitmap;
    }

    /**
     * Relies on Matrix.equals, which compares the nine matrix values rather than object identity.
     */
    public final boolean matricesEqual(Matrix a, Matrix b) {
        return a.equals(b);
    }


    @Override
    public boolean isLoading() {
        return !FontNameHelper.INSTANCE.isReady();
    }

    @Nullable
    public WatermarkItem getTemplateInfo() {
        return this.templateInfo;
    }

    @Override
    public TransformLayer setMatrix(@Nullable Matrix matrix) {
        // matrixChanged becomes true as soon as the matrix differs from the placement recorded in
        // savedMatrix, which tells layoutInBounds to keep the current position instead of snapping
        // back to the corner.
        if (matricesEqual(this.savedMatrix, matrix)) {
            this.matrixChanged = false;
        } else {
            this.matrixChanged = true;
        }
        super.setMatrix(matrix);
        return this;
    }

    public void resetMatrixFlags() {
        // When the matrix has been changed only the dirty flag is cleared; otherwise initialized
        // is cleared so the next layoutInBounds rebuilds the whole placement.
        if (this.matrixChanged) {
            this.matrixDirty = false;
        } else {
            this.initialized = false;
        }
    }


    @Override
    public int getWidth() {
        Bitmap current = this.bitmap;
        // With no bitmap the size is 0, and layoutInBounds itself returns early before reading it.
        if (current == null) {
            return 0;
        }
        return current.getWidth();
    }


    @Override
    public void recycle() {
        super.recycle();
        Bitmap current = this.bitmap;
        if (!(current == null || current.isRecycled())) {
            this.bitmap.recycle();
        }
        this.bitmap = null;
        this.matrixChanged = false;
        this.initialized = false;
        this.matrixDirty = false;
    }

    public void resetInitialized() {
        this.initialized = false;
    }


    @Override
    public int getHeight() {
        Bitmap current = this.bitmap;
        if (current == null) {
            return 0;
        }
        return current.getHeight();
    }


    @Override
    public int getType() {
        return 6;
    }


    public void setTemplateInfo(WatermarkItem info, boolean markDirty) {
        // Passing markDirty makes the next layoutInBounds reapply the scale for the new template's
        // width ratio.
        if (markDirty) {
            this.matrixDirty = true;
        }
        this.templateInfo = info;
    }


    @Override
    public void draw(@NonNull Canvas canvas, int i) {
        canvas.save();
        Matrix matrix = this.getMatrix();
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }


    @Override
    public int getAlpha() {
        return 229;
    }


    @Override
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    // Scales the bitmap to a fraction of the bounds width and anchors it to the bottom-right corner.
    public void layoutInBounds(@Nullable RectF rectF) {
        if (rectF != null && this.bitmap != null) {
            float ratio = 0.2f;
            if (this.templateInfo.getDataType() == ItemType.NAME) {
                ratio = 0.4f;
            } else if (this.templateInfo.getDataType() == ItemType.SOCIAL) {
                ratio = 0.5f;
            }

            float width = rectF.width();
            float bitmapWidth = getWidth();
            float height = getHeight();
            float scale = 1.0f;
            // Example: bounds 1000 wide with a SOCIAL item gives maxWidth 500; an 800x200 bitmap
            // gets scale 0.625, height 125 and width 500, so it sits at left = right - 500 and top
            // = bottom - 125. A bitmap already narrower than maxWidth keeps scale 1.
            float maxWidth = width * ratio;
            if (bitmapWidth > maxWidth) {
                scale = maxWidth / bitmapWidth;
                height = height * maxWidth / bitmapWidth;
                bitmapWidth = maxWidth;
            }

            float left = rectF.right - bitmapWidth;
            float top = rectF.bottom - height;

            // The first pass builds the matrix from identity as scale then translate and copies it
            // into savedMatrix, the reference that setMatrix compares against later.
            if (!this.initialized) {
                this.getMatrix().reset();
                this.getMatrix().setScale(scale, scale);
                this.getMatrix().postTranslate(left, top);
                this.initialized = true;
                savedMatrix.set(this.getMatrix());
            } else if (this.matrixDirty) {
                this.matrixDirty = false;
                float[] matrixValues = new float[9];
                this.getMatrix().getValues(matrixValues);
                matrixValues[0] = scale;
                matrixValues[4] = scale;

                // Without user changes the bitmap snaps to the corner again; after a change the
                // position is kept but pulled left or up when the new corner position is smaller,
                // and the skew entries 1 and 3 are zeroed so only scale and translation remain.
                if (!matrixChanged) {
                    matrixValues[2] = left;
                    matrixValues[5] = top;
                } else {
                    float currentX = matrixValues[2];
                    float currentY = matrixValues[5];
                    if (top < currentY) {
                        matrixValues[5] = top;
                    }

                    if (left < currentX) {
                        matrixValues[2] = left;
                    }

                    matrixValues[1] = 0.0f;
                    matrixValues[3] = 0.0f;
                }

                this.getMatrix().setValues(matrixValues);
            }
        }
    }
}
