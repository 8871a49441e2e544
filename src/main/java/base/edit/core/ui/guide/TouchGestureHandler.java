/*
 * Turns a stream of MotionEvents into tap, pan, swipe and pinch-zoom callbacks on a Listener. The
 * state field drives a small state machine, and every ACTION_DOWN resets it to STATE_NONE. A
 * second pointer moves it to STATE_ZOOM, where events go to the ScaleGestureDetector. Once the
 * zoom ends, the rest of the gesture is ignored. onTouch must get every event of a gesture,
 * starting with ACTION_DOWN. It keeps copies of the down event and of the previous event to
 * measure swipe distance and pan deltas.
 */
package base.edit.core.ui.guide;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.solvidor.xprojects.R;

public class TouchGestureHandler implements ScaleGestureDetector.OnScaleGestureListener {



    public interface Listener {

        /**
         * Returning true consumes the event before any classification; onTouchDown has already
         * been called for a DOWN.
         */
        boolean onInterceptTouch(MotionEvent e);

        /**
         * Tap: press screen sharply and release.
         *
         */
        void onTap(int x, int y);
        void onTouchDown();


        void onPan(float dx, float dy);
        /**
         * Zooming: reports the zoom phase (0 begin, 1 scaling, 2 end) and the detector.
         *
         */
        void onScaleState(int zoomType, ScaleGestureDetector zoomPos);

        /**
         * Receives one of the DIR_ constants.
         */
        void onSwipe(int direction);

    }

    public Listener listener = null;
    /**
     * Static, so each constructor overwrites the value for all instances.
     */
    public static int tapTimeout;

    // Common parameters
    public int touchSlop;

    /**
     * Holds one of the STATE_ constants.
     */
    public int state;
    public MotionEvent downEvent;                      // first DOWN
    /**
     * Copy of the previous handled event, used as the base for pan deltas.
     */
    public MotionEvent lastEvent;

    public MotionEvent currentEvent;                   // currently handled event

    public ScaleGestureDetector scaleDetector;

    public TouchGestureHandler(Context context, Listener listener) {

        this.listener = listener;
        touchSlop = (int) context.getResources().getDimension(R.dimen.oa);

        tapTimeout = ViewConfiguration.getTapTimeout();
        scaleDetector = new ScaleGestureDetector(context, this);
        state = STATE_NONE;
    }

    /**
     * Returns false for events after a finished zoom and for an UP that is not a tap; returns true
     * otherwise.
     */
    public boolean onTouch(MotionEvent e) {
        currentEvent = e;
        if (listener == null)
            return true;

        if(e.getActionMasked() == MotionEvent.ACTION_DOWN)
            listener.onTouchDown();

        if(listener.onInterceptTouch(e)) {
            return true;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {

            state = STATE_NONE;

            // Copied with obtain because the passed-in event may be reused by the framework after
            // dispatch.
            downEvent = MotionEvent.obtain(e);
            scaleDetector.onTouchEvent(e);
        } else if (state == STATE_ZOOM_FINISHED)
            return false;
        else if (state == STATE_ZOOM) {
            scaleDetector.onTouchEvent(e);

            // The zoom counts as over only when the detector has stopped and a pointer lifts; the
            // remaining events of the gesture then return false.
            if (!scaleDetector.isInProgress() && MotionEvent.ACTION_POINTER_UP == e.getActionMasked()) {
                state = STATE_ZOOM_FINISHED; // need finish
                onScaleEnd(scaleDetector);
            }

            return true;
        } else {

            // Ignores events until a DOWN has been recorded.
            if (null == downEvent) {
                return true;
            }

            if (MotionEvent.ACTION_POINTER_DOWN == e.getActionMasked()) {
                scaleDetector.onTouchEvent(e);
                // Called directly so state becomes STATE_ZOOM on the second finger's DOWN.
                onScaleBegin(scaleDetector);
            } else if (state == STATE_ZOOM && !scaleDetector.isInProgress() && MotionEvent.ACTION_POINTER_UP == e.getActionMasked()) {
                scaleDetector.onTouchEvent(e);
                onScaleEnd(scaleDetector);
            } else {
                // state stable
                if (MotionEvent.ACTION_UP == e.getActionMasked()) {
                    // A tap is an UP within tapTimeout of the DOWN with no swipe in between, e.g.
                    // down at 1000 ms and up at 1080 ms with a 100 ms timeout; the DOWN position
                    // is reported.
                    if ((e.getEventTime() - downEvent.getEventTime()) < tapTimeout && state == STATE_NONE) {
                        // TAP FINISHED
                        listener.onTap((int) downEvent.getX(), (int) downEvent.getY());
                        return true;
                    } else {
                        state = STATE_NONE;

                        return false;
                    }
                } else if (MotionEvent.ACTION_MOVE == e.getActionMasked()) {
                   // Delta from the previous event, e.g. last x 100 and current x 112 gives dx 12.
                   listener.onPan(e.getX() - lastEvent.getX(), e.getY() - lastEvent.getY());
                    // Movement beyond touchSlop from the stored DOWN counts as a swipe; e.g. slop
                    // 24, down x 100, move x 130 is a swipe to the right.
                    if ((Math.abs(e.getX() - downEvent.getX()) > touchSlop) || Math.abs(e.getY() - downEvent.getY()) > touchSlop) {
                        int swipeDir = getSwipeDirection(e);
                        listener.onSwipe(swipeDir);
                        // Resets the base point so the next swipe is measured from here; the new
                        // state keeps the later UP from counting as a tap.
                        downEvent = MotionEvent.obtain(e);
                        state = STATE_SWIPE_CONTINUE;
                    }
                }
            }
        }
        lastEvent = MotionEvent.obtain(e);
        return true;
    }

    // 获取当前的滑动方向

    /**
     * Swipe direction: left, right, up or down.
     */

    public final int getSwipeDirection(MotionEvent curEvent) {
        // Positive dx means the finger moved left; when the absolute dx and dy are equal, the
        // vertical branch wins.
        float dx = downEvent.getX() - curEvent.getX();
        float dy = downEvent.getY() - curEvent.getY();

        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? DIR_RIGHT : DIR_LEFT;
        }

        return dy < 0 ? DIR_DOWN : DIR_UP;
    }

    /**
     * 1 : continued scaling gesture
     */

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

            listener.onScaleState(1, detector);

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {

        if (state != STATE_ZOOM)
            state = STATE_ZOOM;

        // Begin and end are not reported to the listener when they arise from a MOVE event.
        if(currentEvent.getActionMasked() == MotionEvent.ACTION_MOVE)
            return true;
        listener.onScaleState(0, detector);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

        if(currentEvent.getActionMasked() == MotionEvent.ACTION_MOVE)
            return;
        listener.onScaleState(2, detector);
    }


    private static final int STATE_NONE = 0;
    private static final int STATE_ZOOM = 1; // zoom and pan
    private static final int STATE_SWIPE_CONTINUE = 2; // swipe
    /**
     * Lasts until the next ACTION_DOWN.
     */
    private static final int STATE_ZOOM_FINISHED = 3; // zoom ended, rest of gesture ignored


    public static final int DIR_LEFT = 0;
    public static final int DIR_RIGHT = 1;
    public static final int DIR_UP = 2;
    public static final int DIR_DOWN = 3;

}
