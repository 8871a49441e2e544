/*
 * Shows a bitmap preview whose height is fitted to the bitmap's aspect ratio at the frame's
 * current width. The image and the preview container both get the same computed height. The bitmap
 * and the overlay appear only after a short delay, once the new heights have been applied.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import common.ui.widget.PreviewLayout;

import com.solvidor.xprojects.R;

/**
 * 图片预览视图
 */
public class ImagePreviewFrame extends FrameLayout {

    public ImageView imageView;
    public View overlayView;
    public PreviewLayout previewLayout;

    public ImagePreviewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation happens in the constructor, so the three child fields are set before any
        // setter runs.
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflates into this frame and caches the three children that setImageBitmap changes.
        inflate(context, R.layout.a5t, this);
        imageView = findViewById(R.id.afh);
        overlayView = findViewById(R.id.ayd);
        previewLayout = findViewById(R.id.ame);
    }

    public void setImageBitmap(final Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }

        // 按图片宽高比计算高度
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Multiplies before dividing so integer math keeps precision: a 1000x500 bitmap in a 720
        // px wide frame gives 500*720/1000 = 360. If the frame has not been laid out yet,
        // getWidth() is 0 and the height becomes 0.
        int newHeight = height * getWidth() / width;

        // We know the image ratio, so lock layout ratio for preview frame
        RelativeLayout.LayoutParams ivLayoutParam = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
        ivLayoutParam.height = newHeight;
        imageView.setLayoutParams(ivLayoutParam);

        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) previewLayout.getLayoutParams();
        param.height = newHeight;
        previewLayout.setLayoutParams(param);

        // The bitmap is set and the overlay shown 100 ms later, after the height changes above
        // have been posted.
        imageView.postDelayed(() -> {
            imageView.setImageBitmap(bitmap);
            overlayView.setVisibility(View.VISIBLE);
        }, 100);
    }

}
