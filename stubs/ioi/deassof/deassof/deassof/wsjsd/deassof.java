package ioi.deassof.deassof.deassof.wsjsd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the zoomable image view of the image-zoom library (renamed here; no registry serves
 * it). ddifiid() resets the view to its display type's fit. Only the members the app calls.
 */
public class deassof extends wsjsd {
    public deassof(Context context) {
        super(context);
    }

    public deassof(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void ddifiid() {
        setDisplayType(getDisplayType());
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0f);
        setTranslationY(0f);
        invalidate();
    }
}
