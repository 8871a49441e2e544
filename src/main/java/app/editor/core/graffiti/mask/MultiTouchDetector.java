package app.editor.core.graffiti.mask;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Feeds one touch stream to a pan detector and a pinch detector that report to one listener. */
public class MultiTouchDetector {
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    public MultiTouchDetector(Context context, Listener listener) {
        gestureDetector = new GestureDetector(context, listener);
        scaleDetector = new ScaleGestureDetector(context, listener);
    }

    public boolean handleEvent(MotionEvent event) {
        boolean scaled = scaleDetector.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event) || scaled;
    }

    /** Pan (onScroll) and pinch (onScaleBegin, onScale, onScaleEnd) callbacks. */
    public abstract static class Listener extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
