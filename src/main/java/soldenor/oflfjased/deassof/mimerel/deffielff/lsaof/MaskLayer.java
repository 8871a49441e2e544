/*
 * Draws a mask over a parent photo layer. The parent's source bitmap, placed by the parent's
 * matrix, is combined with this layer's mask bitmap, placed by this layer's own matrix, through
 * nested saveLayer passes with Porter-Duff modes. draw takes the direct path for mode 0 and the
 * composite path otherwise, and drawCutout is a separate cut-out path. setMode and setBitmap call
 * renderAsync, which builds an edge bitmap from the mask's alpha in the background and tells the
 * listener on the UI thread. The draw paths add that bitmap only while needsRedraw is false, and
 * they all reuse one Paint.
 */
package soldenor.oflfjased.deassof.mimerel.deffielff.lsaof;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

import bolts.Task;

import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.common.graphics.image.tools.util.ColorFilterFactory;
import app.studio.core.editor.feature.sticker.BitmapCache;
import app.photo.editor.core.model.LayerInfo;
import app.editor.photo.edit.canvas.EdgeMap;
import app.editor.photo.edit.canvas.IdGenerator;

public class MaskLayer extends TransformLayer {

    /**
     * renderAsync starts an edge pass only for mode 1. For draw, mode 0 selects drawDirect and any
     * other value selects drawComposite; assigning the field directly, as copy does, starts no
     * pass.
     */
    public int mode = 1;
    public PhotoLayer parent;
    // A hidden mask stays attached to its group but is not drawn (LayerGroup.draw).
    public boolean hidden;

    public Paint paint;
    public Bitmap bitmap;
    public ColorAdjustParams colorAdjustment;
    public ColorMatrixColorFilter colorFilter;

    /**
     * parent must be non-null, since its layerData and source bitmap are read here; the mask takes
     * the parent's sourceKey and its current source bitmap, stores the bitmap reference as given,
     * and starts no edge pass.
     */
    public MaskLayer(PhotoLayer parent, LayerInfo layerData, Bitmap bitmap) {
       this.layerData= layerData;
       if(layerData!=null)layerData.type=7;
       this.layerData.sourceKey=parent.layerData.sourceKey;
        this.parent = parent;
        paint = new Paint();
        paint.setAntiAlias(true);
        this.bitmap = bitmap;
        sourceBitmap = parent.getSourceBitmap();
    }

    public TransformLayer getParent() {
        return parent;
    }

    public void setMode(int mode) {
        this.mode = mode;
        renderAsync();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        renderAsync();
    }

    public Bitmap sourceBitmap = null;

    @Override
    public Bitmap getSourceBitmap() {
        // If the parent had no source at construction, the parent is asked again on each call
        // until it returns one.
        if (sourceBitmap == null && parent != null) {
            sourceBitmap = parent.getSourceBitmap();
        }
        return sourceBitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The mask itself (this layer's bitmap). */
    public Bitmap getMaskBitmap() {
        return bitmap;
    }

    @Override
    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
        // Setting needsRedraw turns off the edge overlay in every draw path and stops renderAsync
        // from starting a pass.
        needsRedraw = true;
    }

    public void applyColorAdjustment(ColorAdjustParams adjustParams) {
        // The layer keeps its own ColorAdjustParams, created on first use and filled via copyFrom,
        // so the argument object itself is not held; the filter is rebuilt at once.
        if (colorAdjustment == null)
            colorAdjustment = new ColorAdjustParams();
        colorAdjustment.copyFrom(adjustParams);
        updateColorFilter();

    }



    /**
     * Falls back to layerData.colorAdjust, creating it if absent; that object is not assigned to
     * colorAdjustment, so updateColorFilter later reads it through layerData.
     */
    public ColorAdjustParams getOrCreateColorAdjustment() {
        if (colorAdjustment != null)
            return colorAdjustment;
        if (layerData.colorAdjust == null)
            layerData.colorAdjust = new ColorAdjustParams();

        return layerData.colorAdjust;
    }

    public void updateColorFilter() {
        // The layer's own adjustment wins over layerData.colorAdjust; with neither, the filter is
        // cleared and needsRedraw is left alone, while building a filter sets it.
        if (colorAdjustment != null) {
            colorFilter = ColorFilterFactory.create(colorAdjustment);

            needsRedraw = true;
        } else {
            if (layerData.colorAdjust != null) {
                colorFilter = ColorFilterFactory.create(layerData.colorAdjust);
                needsRedraw = true;
            } else {
                colorFilter = null;
            }
        }
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    public PorterDuffXfermode blendMode;

    @Override
    public void draw(@NonNull Canvas canvas, int sample) {
        // A recycled or never-set mask draws nothing and leaves the paint untouched.
        if (bitmap == null)
            return;

        // Blend mode and opacity go on the paint that the chosen path uses for its outer
        // saveLayer, so they apply to the whole result; opacity 50 gives 50*255/100 = 127 by
        // integer division. A blend also sets needsRedraw.
        if (layerData.blend != null) {
            porterMode = layerData.blend.getPorterDuffMode();
            if (porterMode != null)
                blendMode = new PorterDuffXfermode(porterMode);
            else
                blendMode = null;

            // opacity is stored as a percentage
            paint.setAlpha(layerData.blend.opacity * 255 / 100);
            needsRedraw =true;
        } else {
            blendMode = null;
            paint.setAlpha(255);
        }
        paint.setXfermode(blendMode);

        // mode 0 draws the mask directly, any other mode uses the composite path
        if (getMode() == 0) {

            drawDirect(canvas);

        } else {
            drawComposite(canvas, sample);

        }


    }
public void setListener(RenderListener listener) {
	this.listener = listener;
    }
    @Override
    public int getType() {
        return 4;
    } // Notified on the UI thread once the background edge pass has finished.
    public interface RenderListener {
         void onComplete();
     }public RenderListener listener;

    /**
     * Edge bitmap from the last finished pass; null from the moment renderAsync is called until a
     * current pass stores a non-null result.
     */
    public Bitmap renderedBitmap;
    public PorterDuffXfermode srcMode;

    public PorterDuffXfermode dstInMode;
    /**
     * The edge pass in flight, swapped under the layer's lock so each new pass cancels the one it
     * replaced.
     */
    public EdgeMap processor;
    /**
     * Only raises the flag: renderedBitmap stays, but the draw paths stop using it.
     */
    public void invalidate(){
        needsRedraw = true;
    }
    public final void renderAsync(){
        renderedBitmap=null;
        if(mode==1&&!needsRedraw){
            // The mask is captured now, so a later setBitmap does not change what this pass reads.
            final Bitmap mask = bitmap;
            Task.callInBackground(()->{
                EdgeMap edgeMap = new EdgeMap(10);
                EdgeMap previous;
                synchronized (this) {
                    previous = processor;
                    processor = edgeMap;
                }
                if(previous !=null)previous.cancel();
                if(mask!=null) {

                    edgeMap.loadAlpha(mask);
                    Bitmap renderedBitmap= edgeMap.createEdgeBitmap();
                    // The result is kept only if no newer pass has replaced this one, so a slow
                    // older pass cannot overwrite a newer bitmap.
                    synchronized (this) {
                        if(renderedBitmap!=null && processor==edgeMap)this.renderedBitmap=renderedBitmap;
                    }
                    edgeMap.clearAlphaValues();
                }

                return null;
            }).continueWith(task -> {
                RenderListener listener=this.listener;
                if(listener!=null){
                    listener.onComplete();
                }
                return null;
            },Task.UI_THREAD_EXECUTOR);
        }else {
            renderedBitmap = null;

        }
    }
    /**
     * While needsRedraw is true no edge pass starts and no overlay is drawn; this class only ever
     * sets it to true. shadeColor is the fill used for drawMode or sample 2.
     */
    public boolean needsRedraw = false;public int shadeColor= Color.parseColor("#8f000000");
    /**
     * Keeps the parent's source only where the mask is opaque: the source is drawn with SRC into a
     * cleared layer, then a nested layer holding the mask merges with DST_IN, scaling the source
     * by the mask's alpha.
     */
    public final void drawComposite(Canvas canvas,  int drawMode) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The shade goes onto the canvas beneath the outer layer, so it sits under the masked
        // result.
        if(drawMode==2)
        canvas.drawColor(shadeColor);
        paint.setColorFilter(colorFilter);
        int count = canvas.saveLayer(0f, 0f, width, height, paint, Canvas.ALL_SAVE_FLAG);
        // Alpha and filter belong to the outer layer only; they are reset so the source and mask
        // inside it are drawn unfaded and unfiltered.
        paint.setAlpha(255);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        if (srcMode == null) {
            srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        }
        paint.setColorFilter(null);
        paint.setXfermode(srcMode);
        drawSource(canvas, paint);

        if (dstInMode == null) {
            dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        }
        paint.setXfermode(dstInMode);
        int count2 = canvas.saveLayer(0f, 0f, width, height, paint, Canvas.ALL_SAVE_FLAG);
        paint.setXfermode(null);
        Matrix matrix = getMatrix();
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restoreToCount(count2);
        canvas.restoreToCount(count);

        // The edge bitmap is merged with SRC_IN onto a fresh copy of the source, so edge pixels
        // appear only where the source is opaque, and this layer goes on top with the color filter
        // but no blend mode.
        if(!needsRedraw &&drawMode!=2 &&renderedBitmap!=null){
            paint.setColorFilter(colorFilter);
            int count3 = canvas.saveLayer(0f, 0f, width, height, paint, Canvas.ALL_SAVE_FLAG);
            paint.setColorFilter(null);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (srcMode == null) {
                srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
            }
            paint.setXfermode(srcMode);
            drawSource(canvas, paint);

            if (srcInMode == null) {
                srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            }
            paint.setXfermode(srcInMode);
            int count4 = canvas.saveLayer(0f, 0f, width, height, paint, Canvas.ALL_SAVE_FLAG);
            paint.setXfermode(null);
            Matrix matrix3 = getMatrix();
            canvas.drawBitmap(renderedBitmap, matrix3, paint);
            canvas.restoreToCount(count4);
            canvas.restoreToCount(count3);
        }
    }



    public PorterDuffXfermode srcInMode;
    public PorterDuffXfermode dstOutMode;
    /**
     * Uses a plain paint, ignoring blend opacity and the color filter. A non-zero blend mode,
     * shadow, color adjustment, stroke or overlay in layerData sets needsRedraw, which rules out
     * the edge branch.
     */
    public void drawCutout(@NonNull Canvas canvas, int sample) {
        if (bitmap == null)
            return;

        if (layerData.blend != null && layerData.blend.blendMode != 0) {
            needsRedraw =true;
        } else if (layerData.shadow != null)
            needsRedraw =true;
        else if (layerData.colorAdjust != null)
            needsRedraw =true;
       else if (layerData.stroke !=null)
            needsRedraw =true;
        else if (layerData.overlay != null) {
            needsRedraw =true;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setAlpha(255);
        paint.setColorFilter(null);
        paint.setXfermode(null);
        int count = canvas.saveLayer(0f, 0f, width, height, paint, Canvas.ALL_SAVE_FLAG);

      // The shade fills the outer layer; a DST_OUT layer holding the source cut by the mask
      // removes the shade wherever that cut is opaque.
      if (sample == 2) {
            canvas.drawColor(shadeColor);
            if(dstOutMode ==null) dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            paint.setXfermode(dstOutMode);
            int count1 = canvas.saveLayer(0f, 0f, width, height, paint, Canvas.ALL_SAVE_FLAG);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            paint.setXfermode(null);
            Matrix matrix = getMatrix();
            canvas.drawBitmap(bitmap, matrix, paint);
            if (srcMode == null) {
                srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
            }
          if (srcInMode == null) {
              srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
          }
          paint.setXfermode(srcInMode);
            int count2 = canvas.saveLayer(0f, 0f, width, height, paint, Canvas.ALL_SAVE_FLAG);
          canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
          paint.setXfermode(null);
            drawSource(canvas,paint);
            canvas.restoreToCount(count2);
            canvas.restoreToCount(count1);
            canvas.restoreToCount(count);
        } else if(!needsRedraw &&sample!=2 &&renderedBitmap!=null){
          int count3 = canvas.saveLayer(0f, 0f, width, height, paint, Canvas.ALL_SAVE_FLAG);
          paint.setColorFilter(null);
          canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
          if (srcMode == null) {
              srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
          }
          paint.setXfermode(srcMode);
          drawSource(canvas, paint);

          if (srcInMode == null) {
              srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
          }
          paint.setXfermode(srcInMode);
          int count4 = canvas.saveLayer(0f, 0f, width, height, paint, Canvas.ALL_SAVE_FLAG);
          canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
          paint.setXfermode(null);
          Matrix matrix3 = getMatrix();
          canvas.drawBitmap(renderedBitmap, matrix3, paint);
          canvas.restoreToCount(count4);
          canvas.restoreToCount(count3);
          }
        canvas.restoreToCount(count);

    }

    /**
     * Reads the shared paint, which every draw path sets back to 255, so this does not report the
     * opacity stored in layerData.
     */
    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public void recycle() {
        // Once the reference is dropped, draw does nothing and the size reads 0 by 0.
        super.recycle();
        bitmap = null;
    }

    /**
     * The clone shares the mask bitmap object and parent, gets layerData.copy(), this layer's
     * sourceKey in place of the parent's, the cache key, sampling and a matrix copy. Its source
     * bitmap comes from the parent again, and it has no color adjustment, listener or edge bitmap.
     */
    public MaskLayer copy() {
        MaskLayer clone = new MaskLayer(parent, layerData.copy(), bitmap);
        clone.layerData.sourceKey=layerData.sourceKey;
        Matrix matrix = getMatrix();
        Matrix cloneMatrix = new Matrix(matrix);
        clone.setCacheKey(getCacheKey());
        clone.setSampling(getSampling());
        clone.setMatrix(cloneMatrix);
        clone.mode=mode;
        return clone;
    }

    /**
     * Each call stores under a fresh id and records it in layerData, so repeated calls leave
     * earlier entries under older keys; the mask variant below works the same way with maskKey.
     */
    public void cacheSourceBitmap() {
        if (sourceBitmap != null) {
            layerData.sourceKey = String.valueOf(IdGenerator.nextHighId());
            BitmapCache.getInstance().put(layerData.sourceKey, sourceBitmap);
        }
    }
    public void cacheBitmap() {

        if (bitmap != null) {
            layerData.maskKey = String.valueOf(IdGenerator.nextHighId());
            BitmapCache.getInstance().put(layerData.maskKey, bitmap);
        }
    }

    /**
     * Shows the mask's own pixels where the source is opaque: the source goes in with SRC, then
     * the mask layer merges with SRC_IN, keeping the mask scaled by the source's alpha.
     */
    public final void drawDirect(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColorFilter(colorFilter);
        int count = canvas.saveLayer(0f, 0f, width, height, paint, Canvas.ALL_SAVE_FLAG);
        paint.setAlpha(255);
        paint.setColorFilter(null);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (srcMode == null) {
            srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        }
        paint.setXfermode(srcMode);
        drawSource(canvas, paint);

        if (srcInMode == null) {
            srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        }
        paint.setXfermode(srcInMode);
        int count2 = canvas.saveLayer(0f, 0f, width, height, paint, Canvas.ALL_SAVE_FLAG);
        paint.setXfermode(null);
        Matrix matrix = getMatrix();
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restoreToCount(count2);
        canvas.restoreToCount(count);
    }
    /**
     * Draws with the parent's matrix, not this layer's, preferring this layer's sourceBitmap over
     * the parent's; the caller's paint supplies the transfer mode.
     */
    public final void drawSource(Canvas canvas, Paint paint) {

        TransformLayer parent = this.parent;
        if (parent != null) {
            Matrix srcMatrix = parent.getMatrix();

            if (sourceBitmap != null)
                canvas.drawBitmap(sourceBitmap, srcMatrix, paint);
            else if (this.parent.getSourceBitmap() != null)
                canvas.drawBitmap(this.parent.getSourceBitmap(), srcMatrix, paint);


        }
    }
}
