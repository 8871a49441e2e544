/*
 * Draws a bitmap scaled to fit and centred in the view, cut out by a mask and tinted by a
 * brightness filter, and can export the same composite at the source's own size. setBitmap stores
 * a private copy and its full-size srcRect, setMaskBitmap and setOverlayBitmap supply the extra
 * layers, and setBrightness or setOverlayBitmap rebuild the shared colour filter. onDraw and
 * createMaskedBitmap paint the filtered source, then the mask, then the overlay or the source
 * again, all inside a saved layer.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Objects;

/**
 * Description: Cutout ImageView
 */
public final class MaskImageView extends View {

    public  Bitmap sourceBitmap;
    public  Bitmap overlayBitmap;
    public  Bitmap maskBitmap;
    public final Paint paint = new Paint();
    public boolean maskDisabled;

    /**
     * DST_ATOP keeps the pixels already drawn only where the incoming bitmap has alpha, and shows
     * the incoming bitmap where nothing was drawn; this is how the mask cuts the filtered source.
     */
    public final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
    public final Rect destRect = new Rect();
    public final Rect srcRect = new Rect();

    /**
     * Set on the first draw that has a source, so destRect keeps the view size seen then; only
     * releaseResources clears it.
     */
    public boolean rectComputed;
    public ColorMatrixColorFilter colorFilter;
    /**
     * The default of 50 gives a brightness scale of exactly 1.0, so the image is unchanged.
     */
    public int brightness = 50;

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public final void enableMask() {
        this.maskDisabled = false;
        this.invalidate();
    }

    public final void disableMask() {
        this.maskDisabled = true;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.sourceBitmap == null) {
            return;
        }

        int layer;
        if (!rectComputed) {
            this.rectComputed = true;
            destRect.setEmpty();

            // Example: a 1000x500 source gives 0.5; in a 400x400 view (ratio 1.0) the else branch
            // sets layer to (400 - 400 * 0.5) / 2 = 100 and destRect to (0, 100, 400, 300).
            float bmpHWRatio = (float) this.sourceBitmap.getHeight() * 1.0F / (float) this.sourceBitmap.getWidth();
            int viewHeight = this.getBottom() - this.getTop();
            int viewWidth = this.getRight() - this.getLeft();
            float viewHWRatio = 1.0F * (float) viewHeight / (float) viewWidth;
            // Center the bitmap inside the view while keeping its aspect ratio
            if (viewHWRatio <= bmpHWRatio) {
                // Example: a 500x1000 source (ratio 2.0) in an 800x400 view gives (800 - 400 /
                // 2.0) / 2 = 300, so destRect is (300, 0, 500, 400).
                layer = (int) (((float) viewWidth - (float) viewHeight / bmpHWRatio) / 2);
                destRect.set(layer, 0, viewWidth - layer, viewHeight);
            } else {
                layer = (int) (((float) viewHeight - (float) viewWidth * bmpHWRatio) / 2);
                destRect.set(0, layer, viewWidth, viewHeight - layer);
            }
        }

        // With the mask off, the source is drawn alone, with no brightness filter, mask or
        // overlay.
        if (maskDisabled) {
            this.paint.reset();
            canvas.drawBitmap(sourceBitmap, this.srcRect, this.destRect, this.paint);
        } else {
            // The offscreen layer makes DST_ATOP combine only with what is drawn here, not with
            // the window content beneath; restoreToCount composites it back.
            layer = canvas.saveLayer(0F, 0F, getWidth(), getHeight(), null);
            this.paint.reset();
            this.paint.setColorFilter(colorFilter);
            canvas.drawBitmap(sourceBitmap, this.srcRect, this.destRect, this.paint);

            this.paint.reset();
            // The mask and overlay are drawn with the source's srcRect, so they are sampled over
            // the source's dimensions.
            this.paint.setXfermode(this.xfermode);
            if (this.maskBitmap != null) {
                canvas.drawBitmap(this.maskBitmap, this.srcRect, this.destRect, this.paint);
            }
            if (overlayBitmap != null) {
                if (overlayBitmap != null) {
                    canvas.drawBitmap(overlayBitmap, this.srcRect, this.destRect, this.paint);
                }
            } else {
                canvas.drawBitmap(this.sourceBitmap, this.srcRect, this.destRect, this.paint);
            }

            canvas.restoreToCount(layer);
        }
    }

    /**
     * Stores a mutable ARGB_8888 copy, so the view can recycle it without touching the caller's
     * bitmap; the previous copy is recycled first. bitmap must be non-null unless the view has no
     * source yet, and no redraw is requested here.
     */
    public final void setBitmap(Bitmap bitmap) {
        if (!Objects.equals(sourceBitmap, bitmap)) {
            if (this.sourceBitmap != null) {
                this.sourceBitmap.recycle();
            }
            this.sourceBitmap = null;
            this.sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            this.srcRect.setEmpty();
            srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    public final void setMaskBitmap(Bitmap mask) {
        this.maskBitmap = mask;
    }

    /**
     * Maps brightness to an RGB scale of (27 + 2b) / 127, alpha untouched: 0 gives about 0.21, 50
     * gives 1.0, 100 gives about 1.79.
     */
    public final void setBrightness(int brightness) {
        this.brightness = brightness;
        float brightScale = (27F + brightness * 2.0F) / 127;
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(brightScale, brightScale, brightScale, 1.0F);
        colorFilter = new ColorMatrixColorFilter(matrix);
        this.invalidate();
    }

    /**
     * After this the next draw recomputes destRect, and the null filter matches the reset
     * brightness of 50, whose scale is 1.0.
     */
    public final void releaseResources() {
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            if (this.sourceBitmap != null) {
                this.sourceBitmap.recycle();
            }
            this.sourceBitmap = null;
        }

        if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
            if (this.overlayBitmap != null) {
                this.overlayBitmap.recycle();
            }
            this.overlayBitmap = null;
        }

        this.colorFilter = null;
        this.brightness = 50;
        this.rectComputed = false;
    }

    /**
     * Fills in defaults by bit: 2 keeps the view's current brightness and 4 forces blur to 0, so a
     * mask of 6 applies both.
     */
    public static void setOverlayBitmapDefault(MaskImageView view, Bitmap bm, int b, int blur, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            b = view.brightness;
        }

        if ((defaultsMask & 4) != 0) {
            blur = 0;
        }

        view.setOverlayBitmap(bm, b, blur);
    }

    /**
     * Rebuilds the filter with the setBrightness formula only when b changes, then takes mask as
     * the overlay, recycling a different previous overlay that is not yet recycled.
     */
    public final void setOverlayBitmap(Bitmap mask, int b, int blur) {
        if (b != this.brightness) {
            this.brightness = b;
            float brightScale = (27F + brightness * 2.0F) / 127;
            ColorMatrix matrix = new ColorMatrix();
            matrix.setScale(brightScale, brightScale, brightScale, 1.0F);
            colorFilter = new ColorMatrixColorFilter(matrix);
        }

        if (this.overlayBitmap != null && this.overlayBitmap != mask && !this.overlayBitmap.isRecycled()) {
            if (this.overlayBitmap != null) {
                this.overlayBitmap.recycle();
            }
            this.overlayBitmap = null;
        }

        this.overlayBitmap = mask;
        this.invalidate();
    }

    /**
     * Runs the same layer sequence as onDraw at the source's size with no scaling, reusing the
     * shared paint; the returned bitmap is new, and null comes back when there is no source.
     */
    public final Bitmap createMaskedBitmap() {
        Bitmap source = this.sourceBitmap;
        if (this.sourceBitmap == null) {
            return null;
        } else {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            int layerRestor = canvas.saveLayer(0F, 0F, width, height, null);
            paint.reset();
            paint.setColorFilter(colorFilter);
            canvas.drawBitmap(source, 0F, 0F, paint);

            paint.reset();
            paint.setXfermode(this.xfermode);
            if (this.maskBitmap != null) {
                canvas.drawBitmap(this.maskBitmap, 0F, 0F, paint);
            }
            if (overlayBitmap != null) {
                if (overlayBitmap != null) {
                    canvas.drawBitmap(overlayBitmap, 0F, 0F, paint);
                }
            } else {
                canvas.drawBitmap(source, 0F, 0F, paint);
            }
            canvas.restoreToCount(layerRestor);
            return result;
        }
    }

    /**
     * Turns drawing on so onDraw is called for this view.
     */
    public final void initView() {
        this.setWillNotDraw(false);
    }
}
