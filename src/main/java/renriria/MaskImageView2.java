/*
 * Shows a source photo fitted into the view. When a style other than "Original" is set, two
 * bitmaps decoded from the style's files are layered over the photo through a matrix the user
 * drags, pinches and rotates. A subject mask comes either from the photo itself (directMask) or
 * from background segmentation. buildMask reduces the segmentation output to a red alpha map, and
 * onMaskReady turns that into a cut-out of the photo on the UI thread. The segmentation callback
 * and onMaskReady each drop their result if sourceBitmap has changed meanwhile. compose repeats
 * onDraw's layering at the photo's own resolution by rescaling the view matrix.
 */
package renriria;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.ArraysKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import bolts.Task;

import app.ui.main.edit.menu.panel.spiral.AgeItem;
import app.photo.editor.feature.cutout.core.ImageSegmenter;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

public final class MaskImageView2 extends View {
    
    /**
     * Scratch pair for mapping the rotation pivot through the matrix during two-finger moves.
     */
    public final float[] points;
    /**
     * Midpoint of the first two pointers, used as the pivot for pinch scaling.
     */
    public final PointF midPoint;
    
    /**
     * Style bitmaps decoded in setSpiral. With a mask, primary goes behind the masked subject and
     * secondary over everything; clear recycles both.
     */
    public Bitmap primaryBitmap;
    public Bitmap secondaryBitmap;
    /**
     * Photo pixels cut out by the mask, or the photo itself with directMask. Each path that sets
     * it yields a bitmap of the source's size, so it lines up with the source under the same
     * rects.
     */
    public Bitmap alphaMask;
    public Bitmap sourceBitmap;
    
    /**
     * Where the fitted source sits in view coordinates; while empty, onDraw refits it.
     */
    public final Rect viewRect;
    /**
     * Set to the source's full bounds by setImage and used as the source rect for drawBitmap.
     */
    public final Rect bitmapRect;
    public final Paint paint;
    public final PorterDuffXfermode xferDstAtop;
    public final PorterDuffXfermode xferDstOver;
    /**
     * Overlay transform in view coordinates. savedMatrix is its snapshot at gesture start, and
     * each move rebuilds matrix from that snapshot instead of compounding.
     */
    public final Matrix matrix;
    public final Matrix savedMatrix;
    public final float[] matrixValues;
    public AgeItem config;
    
    /**
     * 1 is a one-finger drag, 2 is two-finger scale and rotate, -1 means the gesture ended; moves
     * in mode -1 change nothing.
     */
    public int touchMode;
    /**
     * Pointer spacing and angle at ACTION_POINTER_DOWN; the ratio and rotation in ACTION_MOVE are
     * measured against them.
     */
    public float startDistance;
    public float startAngle;
    public float startX;
    public float startY;
    /**
     * Overlay-local point used as the rotation pivot, set in setSpiral to the point the initial
     * translation places at viewRect's centre.
     */
    public float offsetX;
    public float offsetY;
    
    public MaskImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchMode = 1;
        this.points = new float[2];
        this.midPoint = new PointF();
        this.viewRect = new Rect();
        this.bitmapRect = new Rect();
        this.paint = new Paint();
        this.xferDstAtop = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
        this.xferDstOver = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
        this.matrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.matrixValues = new float[9];
    }
    
    /**
     * Distance between pointers 0 and 1, or 0 with fewer than two pointers. Example: (0,0) and
     * (30,40) give 50.
     */
    public final float spacing(MotionEvent event) {
        return event.getPointerCount() >= 2 ? (float)Math.sqrt(Math.pow((double)event.getX() * 1.0D - (double)event.getX(1) * 1.0D, 2.0D) + Math.pow((double)event.getY() * 1.0D - (double)event.getY(1) * 1.0D, 2.0D)) : 0.0F;
    }
    
    /**
     * Angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0; only its
     * change between events is used.
     */
    public final float pointerAngle(MotionEvent event) {
        return event.getPointerCount() >= 2 ? (float)Math.toDegrees(Math.atan2((double)event.getY() * 1.0D - (double)event.getY(1) * 1.0D, (double)event.getX() * 1.0D - (double)event.getX(1) * 1.0D)) : 0.0F;
    }

    public final void updateMidPoint(MotionEvent event) {
        float x = (event.getX(0) + event.getX(1)) / (float)2;
        float y = (event.getY(0) + event.getY(1)) / (float)2;
        this.midPoint.set(x, y);
    }
    
    /**
     * This overwrites matrixValues.
     */
    public final float getScale(Matrix matrix) {
        matrix.getValues(this.matrixValues);
        return this.matrixValues[0];
    }
    
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        Bitmap bm = this.sourceBitmap;
        if (bm != null) {
            // viewRect is refitted only while empty, so this runs on the first draw after
            // setImage.
            if (viewRect.isEmpty()) {
                // fit the bitmap into the view, keeping its aspect ratio
                float bitmapHeight = 1.0F * (float)bm.getHeight();
                float ratioH = bitmapHeight / (float)bm.getWidth();
                int viewHeight = this.getBottom() - this.getTop();
                int viewWidth = this.getRight() - this.getLeft();
                float height = (float)viewHeight;
                float ratioView = height * 1.0F / (float)viewWidth;
                int inset;
                // Example: a 1000x2000 bitmap (ratio 2) in a 1080x1920 view (ratio 1.78) is
                // height-bound, with inset (1080 - 960) / 2 = 60 giving rect (60,0,1020,1920). A
                // 2000x1000 bitmap there is width-bound, with inset (1920 - 540) / 2 = 690 giving
                // rect (0,690,1080,1230).
                if (ratioView <= ratioH) {
                    inset = (int)(((float)viewWidth - height / ratioH) / (float)2);
                    viewRect.set(inset, 0, viewWidth - inset, viewHeight);
                } else {
                    float width = (float)viewWidth;
                    inset = (int)(((float)viewHeight - width * ratioH) / (float)2);
                    viewRect.set(0, inset, viewWidth, viewHeight - inset);
                }
            }

            paint.reset();
            canvas.drawColor(Color.WHITE);
            // An offscreen layer makes the Porter-Duff modes below act only on this image, not on
            // the white background.
            int saved = canvas.saveLayer(0.0f,0.0f,getWidth(),getHeight(),null);
            canvas.drawBitmap(bm,bitmapRect,viewRect, paint);
            
            Sticker styleInfo = config;
            // With no style, or with the "Original" style, only the fitted source is drawn.
            if (styleInfo != null && !Intrinsics.areEqual(styleInfo.getTitle(), "Original")){
                if(alphaMask!=null) {
                    // DST_ATOP leaves the opaque photo with the mask's alpha. DST_OVER then makes
                    // the primary draw fill only behind what remains.
                    paint.setXfermode(xferDstAtop);
                    canvas.drawBitmap(alphaMask,bitmapRect,viewRect,paint);
                    paint.setXfermode(xferDstOver);
                }
                canvas.save();
                // Clipping to viewRect keeps the overlays from spilling past the photo's area.
                canvas.clipRect(viewRect);
                // Without a mask the paint has no xfermode, so the primary bitmap covers the photo
                // instead of sitting behind the subject.
                if(primaryBitmap!=null){
                    canvas.drawBitmap(primaryBitmap,matrix,paint);
                }

                if(secondaryBitmap!=null){
                    // A null paint draws source-over, so the secondary bitmap lands on top
                    // whatever mode paint holds.
                    canvas.drawBitmap(secondaryBitmap,matrix,null);
                }
                canvas.restore();
                // Still in DST_OVER, this redraw fills only pixels that are still transparent,
                // putting the photo back where neither the subject nor an overlay covers.
                if (this.alphaMask != null) {
                    canvas.drawBitmap(bm, this.bitmapRect, this.viewRect, paint);
                }
                canvas.restoreToCount(saved);
            }
        }
        
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        // This masks off the pointer index. Up,
        // cancel and pointer-up end the gesture and return false.
        switch(event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The matrix at touch-down is the base for the whole drag, and startX/startY give
                // the total displacement.
                this.savedMatrix.set(this.matrix);
                this.startX = event.getX();
                this.startY = event.getY();
                this.touchMode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                switch(this.touchMode) {
                    case 1:
                        // Rebuilding from savedMatrix applies the total offset once. Example: down
                        // at (100,100) and now at (130,90) translates by (30,-10).
                        this.matrix.set(this.savedMatrix);
                        this.matrix.postTranslate(event.getX() - this.startX, event.getY() - this.startY);
                        this.invalidate();
                        break;
                    case 2:
                        // Ratio and rotation are taken relative to the second finger's arrival and
                        // applied to savedMatrix, so they don't accumulate between moves.
                        float ratio = this.spacing(event) / this.startDistance;
                        float addDeg = (this.pointerAngle(event) - this.startAngle) % (float)360;
                        this.updateMidPoint(event);
                        this.matrix.set(this.savedMatrix);
                        this.points[0] = this.offsetX;
                        this.points[1] = this.offsetY;
                        // Maps the pivot into view coordinates so rotation turns the overlay about
                        // that point wherever it has been moved or scaled.
                        this.matrix.mapPoints(this.points);
                        this.matrix.postRotate(addDeg, this.points[0], this.points[1]);
                        // This combines MSCALE_X and MSKEW_Y, which gives the scale whatever the
                        // rotation. The limits below apply to that value.
                        this.getScale(this.matrix);
                        float scale = (float)Math.hypot(this.matrixValues[0], this.matrixValues[3]);
                        // Growth is allowed below 5x and shrinking above 0.2x. The test uses the
                        // scale before this step, so the result can land slightly past either
                        // limit.
                        if (ratio > (float)1 && scale < (float)5 || ratio < (float)1 && scale > 0.2F) {
                            this.matrix.postScale(ratio, ratio, this.midPoint.x, this.midPoint.y);
                        }

                        this.invalidate();
                }
                break;
            // A second finger resnapshots the matrix, so the two-finger gesture starts from
            // wherever the drag left the overlay.
            case MotionEvent.ACTION_POINTER_DOWN:
                this.touchMode = 2;
                this.savedMatrix.set(this.matrix);
                this.startDistance = this.spacing(event);
                this.startAngle = this.pointerAngle(event);
                break;
            // After a finger lifts, touchMode -1 makes later moves of the same gesture do nothing
            // until the next ACTION_DOWN.
            default:
                this.touchMode = -1;
                return false;
        }

        return true;
    }

    public final void loadRegMask(){
        // bm is the source at call time. The callback applies a mask only if segmentation
        // succeeded and sourceBitmap is still that same object.
        Bitmap bm = sourceBitmap;
        if(bm==null){
            return;
        }
        // Kotlin Function3 adapter: invoke unboxes (success, byte array, mask bitmap), and
        // onResult passes only the mask on.
        final class RegMaskCallback extends Lambda implements kotlin.jvm.functions.Function3 {
            public final void onResult(boolean res,byte[] rawMask,Bitmap mask){
                if(res && bm == sourceBitmap){
                    applyRegMask(MaskImageView2.this,mask);
                }
            }

            @Override
            public Object invoke(Object success,Object data,Object mask){
                this.onResult(((Boolean)success).booleanValue(),(byte[])data, (Bitmap)mask);
                return Unit.INSTANCE;
            }

            public RegMaskCallback() {
                super(3);
            }
        }
        ImageSegmenter.INSTANCE.segmentInBackground(bm, new RegMaskCallback());

    }

    /**
     * Returns null without a source or with neither overlay bitmap. Unlike onDraw, it doesn't
     * check config's title.
     */
    public final Bitmap compose(){
        Bitmap primary = primaryBitmap;
        if((primary!=null)||(secondaryBitmap!=null)){
            Bitmap src = sourceBitmap;
            if(src!=null){
                Bitmap dstBitmap = Bitmap.createBitmap(src.getWidth(),src.getHeight(),Bitmap.Config.ARGB_8888);
                if(dstBitmap != null){
                    Canvas dstCanvas = new Canvas(dstBitmap);
                    paint.reset();
                    // Same layer, modes and order as onDraw, but in source pixel coordinates, with
                    // source and mask drawn unscaled at 0,0.
                    int saved = dstCanvas.saveLayer(0.0f,0.0f,src.getWidth()*1.0f,src.getHeight()*1.0f,null);
                    dstCanvas.drawBitmap(src,0.0f,0.0f,paint);
                    Bitmap alpha = alphaMask;
                    if(alpha!=null){
                        paint.setXfermode(xferDstAtop);
                        dstCanvas.drawBitmap(alpha,0.0f,0.0f,paint);
                        paint.setXfermode(xferDstOver);
                    }
                    dstCanvas.save();
                    // convert the view-space matrix into source bitmap space
                    float ratio = 1.0f*(float)src.getWidth()/(float)viewRect.width();
                    // values is a local copy, and the result goes into a separate matrix, so the
                    // on-screen transform is kept.
                    float[] values = new float[9];
                    matrix.getValues(values);
                    float scaleX = values[0] * ratio,
                          transX = (values[2]-viewRect.left)*ratio,
                          transY = (values[5]-viewRect.top)*ratio,
                          skewX = values[1]*ratio,
                          skewY = values[3]*ratio;

                    // MSCALE_Y takes the scaled MSCALE_X. The touch and setSpiral code apply only
                    // translations, rotations and equal x/y scales, for which the two are equal.
                    values[0] = scaleX;
                    values[4] = scaleX;
                    values[2] = transX;
                    values[5] = transY;
                    values[1] = skewX;
                    values[3] = skewY;
                    Matrix drawMatrix = new Matrix();
                    drawMatrix.setValues(values);
                    if(primaryBitmap!=null) {
                        dstCanvas.drawBitmap(primaryBitmap,drawMatrix,paint);
                    }
                    if(secondaryBitmap!=null){
                        dstCanvas.drawBitmap(secondaryBitmap,drawMatrix,null);
                    }
                    dstCanvas.restore();
                    if(alphaMask!=null){
                        dstCanvas.drawBitmap(src,0.0f,0.0f,paint);
                    }
                    dstCanvas.restoreToCount(saved);
                }
                return dstBitmap;
            }
            else{
                return null;
            }
        }
        else{
            return null;
         }
    }

    /**
     * Static bridge the segmentation callback uses to reach the private setRegMask.
     */
    public static final void applyRegMask(MaskImageView2 view, Bitmap bitmap) {
        view.setRegMask(bitmap);
    }

    private final void setRegMask(Bitmap mask) {
            Bitmap bm = this.sourceBitmap;
            if (bm == null) {
                return;
            }
            // buildMask runs off the UI thread, and onMaskReady then runs on the UI thread with
            // the captured bm so it can tell whether the source changed.
            Task.callInBackground(() -> buildMask(bm, mask))
                          .continueWith(it -> onMaskReady(this, bm, it), Task.UI_THREAD_EXECUTOR);

        }

     public static final kotlin.Unit onMaskReady(MaskImageView2 view ,Bitmap bitmap ,Task it){
         Intrinsics.checkNotNullParameter(view,"this$0");
         Intrinsics.checkNotNullParameter(bitmap,"$bm");
         // A null result includes the case where buildMask found no pixel with alpha above 200.
         Bitmap mask = (Bitmap)it.getResult();
         if(mask!=null && view.sourceBitmap == bitmap){
             // A mask with alpha becomes a cut-out: the photo is drawn, then DST_IN keeps each
             // photo pixel at the mask's alpha, so the red tint never reaches alphaMask.
             if(mask.hasAlpha()){
                 Bitmap dstBitmap = Bitmap.createBitmap(mask.getWidth(),mask.getHeight(), Bitmap.Config.ARGB_8888);
                 if(dstBitmap != null){
                     // view.paint is shared with onDraw, which resets it before use, so the DST_IN
                     // mode left here doesn't carry over.
                     view.paint.reset();
                     Canvas dstCanvas = new Canvas(dstBitmap);
                     dstCanvas.drawBitmap(bitmap,0.0f,0.0f,view.paint);
                     view.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                     dstCanvas.drawBitmap(mask,0.0f,0.0f,view.paint);
                     view.alphaMask = dstBitmap;
                     // The red mask is recycled once copied into the cut-out; the else branch
                     // keeps the mask itself instead.
                     mask.recycle();
                     view.postInvalidate();
                 }
             }
             else{
                 view.alphaMask = mask;
                 view.postInvalidate();
             }
         }

         return Unit.INSTANCE;
     }

         // Tints the mask red, keeping its alpha; returns null unless some pixel is clearly opaque
         public static final Bitmap buildMask(Bitmap bm, Bitmap bmMask) {
             Intrinsics.checkNotNullParameter(bm, "$bm");
             // The array has bm's size but is filled row by row from bmMask, so the mask must not
             // be larger than bm. With a null mask every pixel stays 0 and the result is null.
             int[] pixels = new int[bm.getWidth()*bm.getHeight()];
             int hasColor = 0;
             if(bmMask!=null){
                 bmMask.getPixels(pixels,0,bmMask.getWidth(),0,0,bmMask.getWidth(),bmMask.getHeight());
             }

             int last = pixels.length  -1;
             if(last>=0){
                 int next = 0;
                 do{
                     int index = next++;
                     int alpha = Color.alpha(pixels[index]);
                     // Example: alpha 230 sets the flag and becomes red at 230, alpha 150 becomes
                     // red at 150, and alpha 15 becomes fully transparent.
                     if(alpha>200){
                         hasColor = 1;
                     }
                     pixels[index] = alpha>20?Color.argb(alpha,255,0,0):Color.argb(0,255,0,0);
                 }while(next <= last);
             }

             // The output takes bm's dimensions, so a mask of bm's size maps pixel for pixel.
             return hasColor != 0?Bitmap.createBitmap(pixels,bm.getWidth(),bm.getHeight(),Bitmap.Config.ARGB_8888):null;
         }
    /**
     * Counterpart of clear, which sets the view GONE.
     */
    public final void show(){
        this.setVisibility(View.VISIBLE);
    }

    public final void setImage( Bitmap bitmap, boolean directMask){
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // Only a different bitmap, by equals, resets state; emptying viewRect makes the next
        // onDraw refit for the new size.
        if (!Intrinsics.areEqual(this.sourceBitmap, bitmap)) {
            this.sourceBitmap = bitmap;
            this.viewRect.setEmpty();
            this.bitmapRect.setEmpty();
            this.bitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // With directMask, the image itself serves as alphaMask. Otherwise the previous
            // image's alphaMask is dropped, and segmentation of the new image sets a new one.
            if (!directMask) {
                this.alphaMask = null;
                this.loadRegMask();
            } else {
                this.alphaMask = bitmap;
            }
        }

    }

    public final void setSpiral( AgeItem styleInfo){
        Intrinsics.checkNotNullParameter(styleInfo, "spiral");
        // A style equal to the current one is ignored; otherwise both files are decoded again and
        // the transform starts over.
        if (!Intrinsics.areEqual(this.config, styleInfo)) {
            this.config = styleInfo;
            this.primaryBitmap = BitmapFactory.decodeFile(styleInfo.getBackPath());
            this.secondaryBitmap = BitmapFactory.decodeFile(styleInfo.getFrontPath());
            this.matrix.reset();
            ArraysKt.fill(this.matrixValues, 0.0F, 0, this.matrixValues.length);
            Bitmap bitmap = null;
            float scale = 0.0F;
            float dx = 0.0F;
            float dy = 0.0F;
            bitmap = this.primaryBitmap;
            if (bitmap == null) {
                bitmap = this.secondaryBitmap;
            }

            // The first non-null of primary and secondary is centred in the view. Example: a
            // 1080x1920 view and an 800x800 bitmap give dx 140 and dy 560. If onDraw hasn't fitted
            // viewRect yet, its centre is (0,0), and the pivot offsets follow from that.
            if (bitmap != null) {
                dx = ((float)(this.getWidth() - bitmap.getWidth())) / (float)2;
                dy = ((float)(this.getHeight() - bitmap.getHeight())) / (float)2;
                this.matrix.postTranslate(dx, dy);
                this.offsetX = (float)this.viewRect.centerX() - dx;
                this.offsetY = (float)this.viewRect.centerY() - dy;
            }

            scale = 0.8F;
            //bod phia trung tam
            this.matrix.postScale(scale, scale, (float)this.getWidth() / (float)2, (float)this.getHeight() / (float)2);
            this.invalidate();
        }
    }

    /**
     * Frees the overlays and forgets config, so the same style can be set again. sourceBitmap and
     * alphaMask are kept for the next style.
     */
    public final void clear(){
        setVisibility(View.GONE);
        Bitmap bitmap = primaryBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        primaryBitmap = null;
        bitmap = secondaryBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        secondaryBitmap = null;
        matrix.reset();
        ArraysKt.fill(matrixValues, 0.0F, 0, matrixValues.length);
        config = null;
    }
}
