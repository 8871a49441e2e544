/*
 * Lets the user blur an image behind a mask that protects the segmented subject. setOriginBitmap
 * stores the source and its size. setReadyCallback runs ImageSegmenter on it, turns the result
 * into a red alpha mask on a background task, and reports hasPickPixel to the callback on the UI
 * thread. showView, moves of the embedded BlurView and setDefaultBlur all end in applyBlur.
 * applyBlur builds a blurred bitmap for the current blurType, then after 500 ms hands it to the
 * MaskImageView, hides the BlurView, and shows it again 500 ms later.
 */
package renriria;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import bolts.Task;

import com.bramerel.editor.feature.adjust.model.AdjustBean;
import app.studio.core.editor.feature.sticker.StickerImageUtils;
import app.photo.editor.feature.cutout.core.ImageSegmenter;
import com.solvidor.xprojects.R;

public final class BlurView2 extends FrameLayout {
    /**
     * Runs on a background thread through setRegMask. Each mask pixel keeps its alpha but becomes
     * pure red, and alpha of 20 or less becomes fully transparent. For example, alpha 150 gives
     * argb(150,255,0,0) and alpha 10 gives argb(0,255,0,0). hasPickPixel is only ever set to true
     * here, never cleared.
     */
    public static final Bitmap buildMask(BlurView2 this$0, Bitmap mask) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The buffer is sized from the stored origin width and height, not the mask's, so a null
        // mask leaves every pixel zero and produces a fully transparent mask.
        int[] pixels = new int[this$0.width * this$0.height];
        if (mask != null) {
            mask.getPixels(pixels, 0, mask.getWidth(), 0, 0, mask.getWidth(), mask.getHeight());
        }
        int lastIndex = pixels.length - 1;
        if (0 <= lastIndex) {
            int i = 0;
            while (true) {
                int index = i;
                i++;
                int alpha = Color.alpha(pixels[index]);
                // Any pixel above 200, such as alpha 230, counts as a confidently picked subject
                // pixel.
                if (alpha > 200) {
                    this$0.setHasPickPixel(true);
                }
                if (alpha > 20) {
                    pixels[index] = Color.argb(alpha, 255, 0, 0);
                } else {
                    pixels[index] = Color.argb(0, 255, 0, 0);
                }
                if (index == lastIndex) {
                    break;
                }
            }
        }
        Bitmap createBitmap = Bitmap.createBitmap(pixels, this$0.width, this$0.height, Bitmap.Config.ARGB_8888);
        if (this$0.originBitmap != null) {
            Boolean hasAlpha;
            if (this$0.originBitmap == null) {
                hasAlpha = null;
            } else {
                hasAlpha = Boolean.valueOf(this$0.originBitmap.hasAlpha());
            }

            // Only a source with an alpha channel is combined. The origin is drawn first, and
            // DST_IN then keeps it only where the red mask is opaque, so the transparent parts of
            // the source stay transparent in the result.
            if (Intrinsics.areEqual(hasAlpha, true)) {
                Bitmap createBitmap2 = Bitmap.createBitmap(this$0.width, this$0.height, Bitmap.Config.ARGB_8888);
                if (createBitmap2 != null) {
                    Paint paint = new Paint();
                    Canvas canvas = new Canvas(createBitmap2);
                    Bitmap bitmap2 = this$0.originBitmap;
                    Intrinsics.checkNotNull(bitmap2);
                    canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    canvas.drawBitmap(createBitmap, 0.0f, 0.0f, paint);
                  // The plain red mask is recycled once it has been composited, and the composited
                  // bitmap is returned in its place.
                  createBitmap.recycle();
                    createBitmap = createBitmap2;
                }
            }
        }
        return createBitmap;
    }

    public static final Function1 getReadyCallbackOf(BlurView2 blurView2) {
        return blurView2.readyCallback;
    }

    /**
     * Called by the BlurView's move listener set in initViews, so every finished move rebuilds the
     * blur for the new position.
     */
    public static final void onMoveFinished(BlurView2 this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.applyBlur();
    }

    /**
     * Posted by showView so it runs after layout. The aspect ratio is height over width, for
     * example 1920/1080 ≈ 1.78. It then resets the blur settings, which may trigger applyBlur.
     */
    public static final void onScaleChanged(BlurView2 this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BlurView blurView = this$0.blurView;
        if (blurView != null) {
            blurView.setAspectRatio(((float) this$0.height) * 1.0f / ((float) this$0.width));
        }
        this$0.setDefaultBlur();
    }

    public static final boolean onTouchMask(BlurView2 this$0, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The mask is hidden while a finger is down and
        // restored on release or cancel. Returning true consumes every event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MaskImageView maskImageView = this$0.blurMaskView;
                if (maskImageView != null) {
                    maskImageView.disableMask();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MaskImageView maskImageView2 = this$0.blurMaskView;
                if (maskImageView2 != null) {
                    maskImageView2.enableMask();
                    break;
                }
                break;
        }
        return true;
    }

    /**
     * Continuation of the buildMask task, run on the UI thread. It stores the mask and gives it to
     * the mask view. It reports hasPickPixel as it stood after buildMask.
     */
    public static final Unit onMaskTaskDone(BlurView2 this$0, Task it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.maskBitmap = (Bitmap) it.getResult();
        MaskImageView maskImageView = this$0.blurMaskView;
        if (maskImageView != null) {
            Object result = it.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "it.result");
            maskImageView.setMaskBitmap((Bitmap) result);
        }
        Function1 readyCallback = this$0.readyCallback;
        if (readyCallback != null) {
            readyCallback.invoke(this$0.getHasPickPixel());
        }
        return Unit.INSTANCE;
    }

    public static final void showBlurView(BlurView2 this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BlurView blurView = this$0.blurView;
        if (blurView != null) {
            blurView.setVisibility(View.VISIBLE);
        }
    }

    private final void setRegMask(Bitmap bitmap) {
        // Chains buildMask on a background thread with onMaskTaskDone on Task.UI_THREAD_EXECUTOR,
        // so pixel work stays off the UI thread and view updates stay on it.
        Task.callInBackground(() -> buildMask(BlurView2.this, bitmap)).continueWith((bolts.Continuation<Bitmap , Object>) (it -> (Unit) onMaskTaskDone(BlurView2.this, it)), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Runs 500 ms after applyBlur. A null element, as with blurType 0, does nothing. Otherwise it
     * hides the BlurView, applies the bitmap with the current brightness, and schedules the
     * BlurView to reappear.
     */
    public static final void onRegBlurReady(Ref.ObjectRef finalBitmap, BlurView2 this$0) {
        Float f;
        Intrinsics.checkNotNullParameter(finalBitmap, "$finalBitmap");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Bitmap bitmap = (Bitmap) finalBitmap.element;
        if (bitmap != null) {
            this$0.hideMoveView();
            MaskImageView maskImageView = this$0.blurMaskView;
            if (maskImageView != null) {
                AdjustBean adjustBean = this$0.getAdjustBean();
                if (adjustBean == null) {
                    f = null;
                } else {
                    f = Float.valueOf(adjustBean.brightness);
                }
                // Brightness is truncated to an int, so 62.7 becomes 62.
                maskImageView.setBlurredBitmap(bitmap, (int) (f == null ? 0.0f : f.floatValue()), this$0.getBlurType());
            }
            this$0.scheduleShowMove();
        }
    }

    public static final void applyRegMask(BlurView2 $this, Bitmap bitmap) {
        $this.setRegMask(bitmap);
    }

    /**
     * Starts segmentation of originBitmap. On success the segmenter's bitmap becomes the mask
     * through setRegMask. On failure the callback fires at once with the current hasPickPixel.
     */
    public final void setReadyCallback(Function1<? super Boolean, Unit> callback) {
        final class SegmentCallback extends Lambda implements Function3{
            public final void onResult(boolean success, byte[] bitmaskArray, Bitmap bitmaskBitmap) {
                if (success) {
                    applyRegMask(BlurView2.this, bitmaskBitmap);
                } else {
                    Function1 callback1 = BlurView2.this.readyCallback;
                    if (callback1 != null) {
                        callback1.invoke(BlurView2.this.getHasPickPixel());
                    }
                }
            }

            @Override
            public Object invoke(Object o1, Object o2, Object o3) {
                onResult(((Boolean) o1).booleanValue(), (byte[]) o2, (Bitmap) o3);
                return Unit.INSTANCE;
            }

            public SegmentCallback() {
                super(3);
            }
        }
        // The callback is stored before the bitmap check, so it is still kept when no bitmap is
        // set, but then it is never invoked by this call.
        readyCallback = callback;
        Bitmap it = originBitmap;
        if (it == null) {
            return;
        } else {
            SegmentCallback segmentCallback = new SegmentCallback();
            ImageSegmenter.INSTANCE.segment(it, segmentCallback);
        }

    }

    public Function1<? super Boolean, Unit> readyCallback;


    /**
     * Shows the BlurView 500 ms later, which is the same delay applyBlur uses before
     * onRegBlurReady.
     */
    public final void scheduleShowMove() {
        postDelayed(() -> BlurView2.this.showBlurView(BlurView2.this), 500);
    }

    public AdjustBean adjustBean;
    /**
     * Stores the settings and pushes the brightness, truncated to an int, to the mask view. The
     * BlurView is hidden and then re-shown after the usual delay.
     */
    public final void setAdjustBean(AdjustBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        adjustBean = bean;
        hideMoveView();
        MaskImageView maskImageView = blurMaskView;
        if (maskImageView != null) {
            int i = (int) bean.brightness;
            maskImageView.setBrightness(i);
        }
        scheduleShowMove();
    }

    public boolean needRecut = true;
    /**
     * Creates settings lazily with brightness 50. hideAll nulls the field, so the next call starts
     * again from that default.
     */
    public final AdjustBean getAdjustBean() {
        AdjustBean current = adjustBean;
        if (current == null) {
            current = new AdjustBean();
            AdjustBean bean = current;
            bean.brightness = 50.0f;
            adjustBean = bean;
        }
        return adjustBean;
    }

    public final int getBlurRadius() {
        return blurRadius;
    }

    public final int getBlurType() {
        return blurType;
    }

    public final boolean getNeedRecut() {
        return needRecut;
    }

    /**
     * Resets to strength 1, brightness 50, blurType 1 and radius 13, and re-applies the blur only
     * when at least one of them differs. Because blurRadius starts at 10, the first call always
     * triggers applyBlur.
     */
    public final void setDefaultBlur() {
        float brightness = getAdjustBean().brightness;
        if(!(brightness == 50.0f && getAdjustBean().strength == 1.0f
                && blurType == 1 && blurRadius == 13)) {
            getAdjustBean().strength = 1;
            getAdjustBean().brightness = 50.0f;
            blurType = 1;
            blurRadius = 13;
            applyBlur();
        }

    }

    /**
     * Clears both child views and hides this view. The source and mask bitmaps are left for
     * recycleBitmaps.
     */
    public final void hideAll() {
        adjustBean = null;
        MaskImageView maskImageView = blurMaskView;
        if (maskImageView != null) {
            maskImageView.clear();
        }
        BlurView blurView = this.blurView;
        if (blurView != null) {
            blurView.releaseBitmap();
        }
        setVisibility(View.GONE);

    }

    public BlurView blurView;
    public MaskImageView blurMaskView;
    public View touchView;
    /**
     * Inflates the child layout and keeps references to the mask view, the touch view and the
     * BlurView. The touch view receives the touch listener and the BlurView receives the move
     * listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        inflate(getContext(), com.solvidor.xprojects.R.layout.v1, this);
        blurMaskView = findViewById(R.id.vu);
        touchView = findViewById(R.id.b75);
        touchView.setOnTouchListener((v, event) -> BlurView2.this.onTouchMask(BlurView2.this, v, event));
        View findViewById = findViewById(R.id.em);
        BlurView blurView = (BlurView) findViewById;
        blurView.setOnMoveListener(() -> BlurView2.onMoveFinished(BlurView2.this));
        this.blurView = blurView;

    }

    public boolean hasPickPixel;

    public final boolean getHasPickPixel() {
        return hasPickPixel;
    }

    /**
     * The scale update is posted so that it runs after the view, now visible, has been laid out.
     */
    public final void showView() {
        setVisibility(View.VISIBLE);
        post(() -> onScaleChanged(BlurView2.this));
    }

    public final void hideMoveView() {
        BlurView blurView = this.blurView;
        if (blurView != null) {
            blurView.setVisibility(View.GONE);
        }
    }

    public Bitmap originBitmap;
    /**
     * These are copied from originBitmap in setOriginBitmap. buildMask sizes its pixel buffer with
     * them.
     */
    public int width;
    public int height;
    public Bitmap maskBitmap;
    public int blurType;
    /**
     * The starting value of 10 differs from the default of 13, which guarantees that
     * setDefaultBlur applies a blur the first time.
     */
    public int blurRadius = 10;

    public final void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public final void setBlurType(int blurType) {
        this.blurType = blurType;
    }

    public final void setHasPickPixel(boolean hasPickPixel) {
        this.hasPickPixel = hasPickPixel;
    }

    public final void setNeedRecut(boolean needRecut) {
        this.needRecut = needRecut;
    }

    /**
     * The mask view always gets the bitmap. Passing the same bitmap again only sets needRecut to
     * false and keeps the stored size. A new bitmap replaces the stored one and its dimensions but
     * does not change needRecut.
     */
    public final void setOriginBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        MaskImageView maskImageView = blurMaskView;
        if (maskImageView != null) maskImageView.setBitmap(bitmap);
        if (Intrinsics.areEqual(originBitmap,bitmap)) {
            needRecut=false;
            return;
        }
        originBitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    /**
     * Returns the mask view's result bitmap, not the maskBitmap field, and returns null when there
     * is no mask view.
     */
    public final Bitmap getMaskBitmap() {
        MaskImageView maskImageView = blurMaskView;
        Bitmap bitmap = null;
        if (maskImageView != null) {
            bitmap = maskImageView.getResultBitmap();
        }
        return bitmap;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBitmaps();
    }

    /**
     * Each bitmap is recycled and its field nulled only when it is non-null and not already
     * recycled, so repeated calls are harmless.
     */
    public final void recycleBitmaps() {
        if (Intrinsics.areEqual((Object) originBitmap == null ? null : originBitmap.isRecycled(), false)) {
            Bitmap bitmap2 = originBitmap;
            if (bitmap2 != null) {
                bitmap2.recycle();
            }
            originBitmap = null;
        }
        if (Intrinsics.areEqual((Object) maskBitmap == null ? null : maskBitmap.isRecycled(), false)) {
            Bitmap bitmap = maskBitmap;
            if (bitmap != null) {
                bitmap.recycle();
            }
            maskBitmap = null;
        }
    }

    /**
     * The source bitmap itself is used as the mask, and hasPickPixel is forced true. Nothing
     * happens when no source is set.
     */
    public final void applyMaskBitmap() {
        Bitmap bitmap = originBitmap;
        if (bitmap == null) {
            return;
        }
        hasPickPixel=true;
        MaskImageView maskImageView = blurMaskView;
        if (maskImageView !=null) maskImageView.setMaskBitmap(bitmap);
    }

    /**
     * Needs the BlurView, its work rectangle and originBitmap, and returns early if any of them is
     * missing. Each non-zero type produces a full-resolution result, and onRegBlurReady is posted
     * for it.
     */
    public final void applyBlur() {
        BlurView blurView2 = blurView;
        if (blurView2 != null) {
            blurView2.setBlurType(getBlurType());
            Rect workRect = blurView2.getWorkRect();
            if (workRect == null) {
                return;
            }
            Bitmap it = originBitmap;
            if (it == null) {
                return;
            } else {
                // The scale maps view coordinates to bitmap pixels. A 2000-pixel-wide bitmap shown
                // in a 500-wide work rectangle gives 4, so a centre 250 px from the rectangle's
                // left edge maps to x = 1000.
                float scale = (((float) it.getWidth()) * 1.0f) / ((float) workRect.width());
                Ref.ObjectRef<Bitmap> finalBitmap = new Ref.ObjectRef<>();

                switch (getBlurType()) {
                    case 0:
                        MaskImageView maskImageView = blurMaskView;
                        if (maskImageView != null) {
                            // Type 0 clears the blurred bitmap at once and leaves finalBitmap
                            // null, so the delayed callback does nothing.
                            MaskImageView.setBlurredBitmap$default(maskImageView, null, 0, 0, 6, null);
                            break;
                        }
                        break;
                    case 1:
                        finalBitmap.element = StickerImageUtils.blurBitmap(blurView2.getContext(), it, getBlurRadius());
                        break;
                    case 101:
                        float left = blurView2.getCenterX() - workRect.left;
                        float centerX = left * scale;
                        float top = blurView2.getCenterY() - workRect.top;
                        float f = top * scale;
                        float radius = blurView2.getRadius();
                        float maskRadius = radius * scale;
                        // The blurred copy and the source go to applyCircleMask with the scaled
                        // radius and centre. The intermediate blurred bitmap is then recycled.
                        Bitmap creviceReg = StickerImageUtils.blurBitmap(blurView2.getContext(), it, getBlurRadius());
                        finalBitmap.element = StickerImageUtils.applyCircleMask(blurView2.getContext(), it, creviceReg, maskRadius,centerX, f);
                        creviceReg.recycle();
                        break;
                    case 102:
                        float left2 = blurView2.getCenterX() - workRect.left;
                        float centerX2 = left2 * scale;
                        float top2 = blurView2.getCenterY() - workRect.top;
                        float centerY = top2 * scale;
                        // The BlurView's line height, scaled the same way, is passed together with
                        // its angle and the scaled centre to applyLineMask.
                        float xW = blurView2.getLineHeight();
                        float xHeight = xW * scale;
                        Bitmap creviceL = StickerImageUtils.blurBitmap(blurView2.getContext(), it, getBlurRadius());
                        finalBitmap.element = StickerImageUtils.applyLineMask(blurView2.getContext(), it, creviceL, xHeight, blurView2.getAngle(),centerX2, centerY);
                        creviceL.recycle();
                        break;
                    // Any other type returns without posting a callback.
                    default:
                        return;
                }
                blurView2.postDelayed(() -> BlurView2.this.onRegBlurReady(finalBitmap, BlurView2.this), 500);
                return;
            }
        }
    }

    /**
     * The child views are inflated here, so every setter that reads them can be used right after
     * construction.
     */
    public BlurView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }
}
