/*
 * A ViewPager that lets a listener, given the raw down position, keep horizontal moves from being
 * intercepted, and that reports short taps to a second listener. With BOTH no move is intercepted,
 * LEFT spares rightward moves, RIGHT spares leftward moves, and NONE leaves every move to
 * ViewPager. A page transformer fades and shrinks the page to the right of the current one. Both
 * touch methods return false when there is nothing to page through, and turn any exception from
 * ViewPager into false.
 */
package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

public class SwipeViewPager extends ViewPager {
	public float downX;
	public float downRawX;
	public float downRawY;
	public int activePointerId;
	public OnInterceptTouchListener interceptListener;
	public OnSingleTapListener singleTapListener;
	/**
	 * Static, so it is shared by all instances and set again in each constructor.
	 */
	public static int tapTimeout;
	public MotionEvent downEvent = null;

	public SwipeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPageTransformer();
	}

	public final void initPageTransformer() {
		tapTimeout = ViewConfiguration.getTapTimeout();
		setPageTransformer(true, new PageTransformer() {
			@Override
			public void transformPage(View view, float position) {
				// Only the page at position [0,1) is transformed, and every other page is reset.
				// Example: at position 0.5, translation cancels the slide, alpha is 0.5 and scale
				// is 1-0.15 = 0.85.
				if (position < 0 || position >= 1) {
					view.setTranslationX(0);
					view.setAlpha(1);
					view.setScaleX(1);
					view.setScaleY(1);
				} else {
					view.setTranslationX(-position * view.getWidth());
					view.setAlpha(Math.max(0.0f, 1 - position));
					float scale = Math.max(0.0f, 1 - position * 0.3f);
					view.setScaleX(scale);
					view.setScaleY(scale);
				}
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (getCurrentItem() == 0 && getChildCount() == 0) {
			return false;
		}
		if (getAdapter() == null || getAdapter().getCount() == 0) {
			return false;
		}
		SwipeDirection swipeDirection = SwipeDirection.NONE;
		if (this.interceptListener != null) {
			// Queried before the switch below updates the down position, so on ACTION_DOWN it
			// receives the values stored from the previous down.
			swipeDirection = this.interceptListener.onIntercept(downRawX, downRawY);
		}
		boolean canSwipeLeft = swipeDirection == SwipeDirection.BOTH || swipeDirection == SwipeDirection.LEFT;
		boolean canSwipeRight = swipeDirection == SwipeDirection.BOTH || swipeDirection == SwipeDirection.RIGHT;
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		switch(action) {
		// Clears the pointer on UP or CANCEL; the ACTION_UP case in the next switch still runs
		// afterwards.
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = -1;
			break;
		}
		switch(action) {
		case MotionEvent.ACTION_DOWN: {
			// The down event is kept for its event time, which ACTION_UP compares against to
			// detect a tap.
			this.downEvent = ev;
			downX = ev.getX();
			downRawX = ev.getRawX();
			downRawY = ev.getRawY();
			activePointerId = MotionEventCompat.getPointerId(ev, 0);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (canSwipeLeft || canSwipeRight) {
				// Any move while a direction is allowed ends tap detection for this gesture.
				downEvent = null;
			}
			if (canSwipeLeft || canSwipeRight) {
				if (activePointerId != -1) {
					float x = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
					// downX follows the last non-intercepted x, so each move is judged against the
					// previous one rather than the original down.
					if (canSwipeLeft && canSwipeRight) {
						downX = x;
						return false;
					} else if (canSwipeLeft && x > downX) {
						downX = x;
						return false;
					} else if (canSwipeRight && x < downX) {
						downX = x;
						return false;
					}
				}
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (downEvent != null && singleTapListener != null) {
				long touchingTime = ev.getEventTime() - downEvent.getEventTime();
				// Example: with a 100 ms tap timeout, a release 80 ms after the down counts as a
				// single tap.
				if (touchingTime < tapTimeout) {
					singleTapListener.onSingleTap(ev);
				}
			}
			break;
		}
		case MotionEventCompat.ACTION_POINTER_UP: {
			int index = MotionEventCompat.getActionIndex(ev);
			final int pointerId = MotionEventCompat.getPointerId(ev, index);
			if (pointerId == activePointerId) {
				// When the tracked pointer lifts, the other one takes over, using index 1 if index
				// 0 lifted and index 0 otherwise.
				final int newPointerIndex = index == 0 ? 1 : 0;
				downX = MotionEventCompat.getX(ev, newPointerIndex);
				activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
			}
			break;
		}
		}
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no pages there is nothing to scroll, so the event is declined before ViewPager sees
		// it.
		if (getCurrentItem() == 0 && getChildCount() == 0) {
			return false;
		}
		if (getAdapter() == null || getAdapter().getCount() == 0) {
			return false;
		}
		try {
			return super.onTouchEvent(event);
		} catch (Exception e) {
			return false;
		}
	}

	public static enum SwipeDirection {
		NONE,
		LEFT,
		RIGHT,
		BOTH;
	}

	public static interface OnInterceptTouchListener {
		SwipeDirection onIntercept(float downRawX, float downRawY);
	}

	public static interface OnSingleTapListener {
		void onSingleTap(MotionEvent event);
	}

	public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
		this.interceptListener = listener;
	}

	public void setOnSingleTapListener(OnSingleTapListener listener) {
		this.singleTapListener = listener;
	}
}
