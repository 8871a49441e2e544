/*
 * Interface with one fling callback receiving both MotionEvents and the two velocities.
 */
package app.lib.base.widget.photo;

import android.view.MotionEvent;

public interface JobHelper {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
