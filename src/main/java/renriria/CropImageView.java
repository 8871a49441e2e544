/*
 * Stacks an ImageView under a CroppingView so a crop region can be chosen over a bitmap, and
 * serves as the ImageSource registered as the cropping view's listener. setImage keeps the
 * original bitmap, displays a reduced ARGB_4444 copy, and defers switching to free crop mode until
 * after the new image is set. A bitmap passed to processImage replaces sourceBitmap and is
 * forwarded to the OnCropListener. clear drops both references but recycles only the display copy,
 * the one this class created.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.common.image.widget.cropping.CroppingView;
import app.camera.sdk.core.capture.crop.CropType;
import soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl.BaseModel2;
import soldenor.oflfjased.deassof.mimerel.fif.ImageSource;

public class CropImageView extends FrameLayout implements ImageSource {
    /**
     * The bitmap given to setImage or processImage and returned by getCurrentImage; it is never
     * recycled here, because the caller supplied it.
     */
    public Bitmap sourceBitmap;
    /**
     * A copy made in setImage only for display; this class owns it and recycles it in clear.
     */
    public Bitmap displayBitmap;

    /**
     * Errors are ignored: nothing is logged and the crop listener is not told.
     */
    @Override
    public void onError(String err) {

    }

    public interface OnCropListener {
        void onCropChanged(Bitmap bitmap);
    }

    public OnCropListener listener;

    @Override
    public Bitmap getCurrentImage() {
        return sourceBitmap;
    }

    public ImageView imageView;
    public CroppingView cropView;

    public CropImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        cropView = new CroppingView(context);

        // One params instance makes both children fill the frame, so the cropping overlay covers
        // the same area the image is drawn in.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        addView(imageView, params);
        params.gravity = Gravity.CENTER;
        addView(cropView, params);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Registering this view lets results reach processImage, and handing over imageView gives
        // the cropping view the image it works over.
        cropView.setListener(this);
        cropView.setCroppingImageView(imageView);

    }

    // 释放资源
    public void clear() {
        sourceBitmap = null;
        imageView.setImageBitmap(null);
        // The check avoids recycling twice when clear runs repeatedly.
        if (displayBitmap != null && !displayBitmap.isRecycled()) {
            displayBitmap.recycle();
        }
        displayBitmap = null;
    }

    /**
     * Sets the ratio lock and ratio for the chosen type, then always shows the overlay.
     */
    public void setCrop(CropType type) {
        switch (type) {
            case CROP_TYPE_FREE:
                // Free mode unlocks the ratio; 1:1 is only a starting value and is not locked.
                cropView.setFixedAspectRatio(false);
                cropView.setAspectRatio(1, 1);
                break;
            case CROP_TYPE_1_1:
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(1, 1);
                break;
            case CROP_TYPE_4_3:
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 3);
                break;
            case CROP_TYPE_16_9:
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(16, 9);
                break;
            case CROP_TYPE_3_4:
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(3, 4);
                break;
            case CROP_TYPE_9_16:
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(9, 16);
                break;
            // Unlisted types keep the previous ratio settings, yet the overlay is still made
            // visible.
            default:
                break;

        }
        cropView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置裁剪的图片
     */
    public void setImage(OnCropListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.sourceBitmap = bitmap;
        // ARGB_4444 uses 2 bytes per pixel instead of 4, so a 1000x1000 image takes about 2 MB
        // here rather than 4 MB; the copy is immutable, and a null bitmap throws here.
        this.displayBitmap = bitmap.copy(Bitmap.Config.ARGB_4444, false);
        displayBitmap.setHasAlpha(true);
        // Alpha 0 keeps the ImageView laid out and sized while hiding it from view.
        imageView.setAlpha(0);
        imageView.setImageBitmap(displayBitmap);
        // Posting runs the free crop setup later on the UI thread, after the new bitmap has been
        // handed to the ImageView.
        imageView.post(new Runnable() {

            @Override
            public void run() {
                setCrop(CropType.CROP_TYPE_FREE);
            }
        });
    }

    public void reset() {
        cropView.reset();
    }

    @Override
    public void processImage(Bitmap bitmap, BaseModel2 model) {
        // The result replaces the source, so getCurrentImage now returns it, while displayBitmap
        // still shows the copy made in setImage.
        this.sourceBitmap = bitmap;
        if (listener != null) {
            listener.onCropChanged(bitmap);
        }
    }
}
