/*
 * Combines a gesture-driven crop image view with a crop overlay and keeps the two in sync. The
 * overlay's crop rectangle is pushed to the image view, and the image view's aspect ratio is
 * pushed to the overlay. The view also flips the image horizontally by swapping between the source
 * and a lazily built mirrored copy. setOriginalBitmap must be called before toggleFlip, because
 * the mirror is built from the stored source.
 */
package renriria;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.R;
import com.yalantis.ucrop.callback.CropBoundsChangeListener;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;
import com.yalantis.ucrop.view.TransformImageView;

public class FlipCropView extends FrameLayout {

    /**
     * This is final and created once in the constructor. The gesture view can be replaced by
     * recreateCropView.
     */
    public final CropOverlayView mOverlayView;
    public GestureCropView mGestureCropView;

    public boolean isFlipped=false;
    public Bitmap originalBitmap;
    public Bitmap flippedBitmap;

    public FlipCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The new image view has no listeners and no crop rectangle, so both are set again. It is
     * added at index 0 so that it stays beneath the overlay.
     */
    public void recreateCropView() {
        removeView(mGestureCropView);
        mGestureCropView = new GestureCropView(getContext());
        getOverlayView().setGestureCropImageView(mGestureCropView);
        setupListeners();
        mGestureCropView.setCropRect(getOverlayView().getCropViewRect());
        addView(mGestureCropView,0);
    }

    /**
     * Registers two-way sync between the views. It must run again whenever mGestureCropView is
     * replaced, because the listeners belong to that instance.
     */
    public final void setupListeners() {
        mGestureCropView.setCropBoundsChangeListener(new CropBoundsChangeListener() {
            @Override
            public void onCropAspectRatioChanged(float f) {
                mOverlayView.setTargetAspectRatio(f);
            }
        });
        mOverlayView.setOverlayViewChangeListener(new OverlayViewChangeListener() {
            @Override
            public void onCropRectUpdated(RectF cropRect) {
                mGestureCropView.setCropRect(cropRect);
            }
        });
    }

    public void resetCropState() {
        mGestureCropView.reset();
    }

    /**
     * The same styled attributes are applied to both the overlay and the image view before the
     * TypedArray is recycled, so any further attribute reading has to happen before that recycle.
     */
    public FlipCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ucrop_view, this, true);
        mGestureCropView = (GestureCropView) findViewById(R.id.image_view_crop);
        mOverlayView = (CropOverlayView) findViewById(R.id.view_overlay);

        mOverlayView.setGestureCropImageView(mGestureCropView);
        int[] ucrop_uk = R.styleable.ucrop_UCropView;
        TypedArray a = context.obtainStyledAttributes(attrs, ucrop_uk);
        mOverlayView.applyAttributes(a);
        mGestureCropView.applyAttributes(a);
        a.recycle();

        setupListeners();
    }


    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @NonNull
    public GestureCropView getCropImageView() {
        return mGestureCropView;
    }

    @NonNull
    public CropOverlayView getOverlayView() {
        return mOverlayView;
    }

    public void applyCrop() {
        mGestureCropView.confirmCrop();
    }

    /**
     * The mirrored copy is built only once per source and is cached until setOriginalBitmap clears
     * it. Each call toggles between the source and the mirror.
     */
    public void toggleFlip() {
        isFlipped=!isFlipped;
        if (flippedBitmap == null) {
            flippedBitmap = flipBitmap(originalBitmap);
        }
        if(isFlipped)
            mGestureCropView.setImageBitmap(flippedBitmap);
        else mGestureCropView.setImageBitmap(originalBitmap);
    }


    /**
     * Only a rotation of exactly 90 re-fits the image to the crop bounds. Other angles only
     * rotate.
     */
    public void rotateImage(float angle) {
        mGestureCropView.rotate(angle);
        if(angle==90)
            mGestureCropView.setImageToWrapCropBounds(true);
    }


    public void setFreestyleCropMode(int freestyleCropMode) {
        mOverlayView.setFreestyleCropMode(freestyleCropMode);
    }

    public void setTransformImageListener(TransformImageView.TransformImageListener listener) {
        mGestureCropView.setTransformImageListener(listener);
    }

    public Bitmap getCroppedBitmap() {
        // 获取裁剪后的 Bitmap
        return mGestureCropView.getCroppedBitmap();
    }

    /**
     * Makes a mutable ARGB_8888 copy, clears it, and redraws the source mirrored about its
     * vertical centre line. For a width of 100, x = 10 lands at x = 90.
     */
    public final Bitmap flipBitmap(Bitmap bitmap) {
        Bitmap flippedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(flippedBitmap);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.save();
        canvas.scale(-1, 1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        canvas.restore();

        return flippedBitmap;
    }

    // 设置原始 Bitmap
    public void setOriginalBitmap(Bitmap bitmap) {
        originalBitmap = bitmap;
        flippedBitmap = null;
        isFlipped = false;
        mGestureCropView.setImageBitmap(bitmap);
        mGestureCropView.setTargetAspectRatio(0);
    }
}
