package ioi.deassof.deassof.deassof.wsjsd;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the zoomable image view's base of the image-zoom library (renamed here; no registry
 * serves it): an image view with a display type. Only the members the app calls.
 */
public class wsjsd extends AppCompatImageView {
    /** How the image is fitted into the view. */
    public enum sssiswod_2 {
        NONE,
        FIT_TO_SCREEN,
        FIT_IF_BIGGER
    }

    private sssiswod_2 displayType = sssiswod_2.FIT_IF_BIGGER;

    public wsjsd(Context context) {
        super(context);
    }

    public wsjsd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayType(sssiswod_2 type) {
        displayType = type;
        setScaleType(type == sssiswod_2.NONE ? ScaleType.MATRIX : ScaleType.FIT_CENTER);
    }

    public sssiswod_2 getDisplayType() {
        return displayType;
    }
}
