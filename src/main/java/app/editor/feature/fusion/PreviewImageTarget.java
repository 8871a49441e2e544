/*
 * Glide target that shows each loaded bitmap in the owner's last-photo view, obtained through
 * PhotoCameraFragment.getLastPhoto. When animate is set, it also pops the image in by scaling it
 * from nothing to full size.
 */
package app.editor.feature.fusion;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class PreviewImageTarget extends BitmapImageViewTarget {
    public final boolean animate;
    public final PhotoCameraFragment owner;

    public PreviewImageTarget(PhotoCameraFragment owner, ImageView view, boolean animate) {
        super(view);
        this.owner = owner;
        this.animate = animate;
    }

    @Override
    public void setResource(Bitmap resource) {
        // The view is made visible and given the bitmap first, so it appears even when animate is
        // false.
        PhotoCameraFragment.getLastPhoto(owner).setVisibility(View.VISIBLE);
        PhotoCameraFragment.getLastPhoto(owner).setImageBitmap(resource);
        if (animate) {
            PhotoCameraFragment.getLastPhoto(owner).setVisibility(View.INVISIBLE);
            // Scales from 0 to 1 on both axes around the view's centre (0.5 relative to itself).
            // The animation runs once for 200 ms.
            ScaleAnimation animationToBig = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animationToBig.setDuration(200L);
            animationToBig.setRepeatCount(0);
            PhotoCameraFragment.getLastPhoto(owner).startAnimation(animationToBig);
            PhotoCameraFragment.getLastPhoto(owner).setVisibility(View.VISIBLE);
        }
    }
}
