/*
 * Mirrors View.dispatchTouchEvent so any implementer can receive forwarded motion events.
 */
package app.ui.common.camera.view.widget.touch;

import android.view.MotionEvent;

public interface TouchDispatcher {
    boolean dispatchTouchEvent(MotionEvent event);
}
