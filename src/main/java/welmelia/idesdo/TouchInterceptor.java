/*
 * Contract that handles a touch event and answers with a three-valued Result.
 */
package welmelia.idesdo;

import android.view.MotionEvent;

public  interface TouchInterceptor {
	public static enum Result {
		TRUE, FALSE, SUPER;
	}

	Result dispatchTouchEvent(MotionEvent motionEvent);
}
