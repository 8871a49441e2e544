/*
 * Adds vertical dragging to a tab strip, so that a vertical finger movement goes to a nested
 * scrolling parent instead of the tabs. ACTION_DOWN records the start point and clears both
 * direction flags. Each later move is then treated as horizontal, which goes to the tab strip, or
 * vertical, which goes to the parent through the lazily created NestedScrollingChildHelper. The
 * flags stay set until the next down, so a gesture never switches direction, and ACTION_UP or
 * ACTION_CANCEL ends the nested scroll.
 */
package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.NestedScrollingChildHelper;

import com.google.android.material.tabs.TabLayout;

public final class DragTabLayout extends TabLayout {

    public static final boolean DEBUG = false;

    /**
     * Computed in a field initializer, which runs after the TabLayout constructor, so getContext()
     * is already set; it is the minimum travel in pixels before either direction is chosen.
     */
    public final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    public float downX;
    public float downY;
    /**
     * Both flags are cleared on each ACTION_DOWN; horizontalDrag keeps moves going to the tabs,
     * while scrolled keeps them going to the nested parent and blocks the horizontal branch.
     */
    public boolean horizontalDrag;
    public boolean scrolled;
    public NestedScrollingChildHelper scrollingChildHelper;

    public DragTabLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTabLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // The helper must be enabled for the startNestedScroll call in dragBy to find a parent;
        // getScrollingChildHelper creates it here on first use.
        setNestedScrollingEnable(true);
        this.setTabRippleColor(null);
    }

    private final void setNestedScrollingEnable(boolean enabled) {
        getScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    private final NestedScrollingChildHelper getScrollingChildHelper() {
        if (scrollingChildHelper == null) {
            scrollingChildHelper = new NestedScrollingChildHelper(this);
        }
        return scrollingChildHelper;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                scrolled = false;
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // Both offsets are measured from the down point; once a vertical scroll has
                // started, dy is measured from the previous scrolled move.
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;

                // Checked before the vertical case, so once horizontalDrag is set, every later
                // move in the gesture goes to the tab strip and returns false.
                if (canHorizontalDrag(dy, dx)) {
                    if (DEBUG) {
                        Log.d("DragTabLayout", "canHorizontalDrag");
                    }
                    horizontalDrag = true;
                    // The tab strip still gets the move so it can scroll its tabs, but false is
                    // reported to the caller.
                    super.dispatchTouchEvent(ev);
                    return false;
                }

                // Example with a slop of 16: dx 30 and dy 20 fits neither rule, since 30 is not
                // over twice 20 and 20 is not over 30, so the move never reaches the tabs and
                // scrolled, still false, is returned.
                if (isVerticalDrag(dy, dx)) {
                    dragBy((int) dy);
                    // Resetting downY makes the next move send only the new delta rather than the
                    // total since the touch began; downX stays at the down point.
                    downY = ev.getY();
                    return true;
                } else {
                    return scrolled;
                }
            }
            case MotionEvent.ACTION_UP:
                getScrollingChildHelper().stopNestedScroll(0);
                // After a vertical drag the up event is consumed here, so the tab strip never sees
                // the end of the gesture.
                if (scrolled) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getScrollingChildHelper().stopNestedScroll(0);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final boolean canHorizontalDrag(float dy, float dx) {
        if (scrolled) {
            return false;
        }
        // Horizontal needs more than the slop and more than twice the vertical offset: dx 40, dy
        // 15, slop 16 gives 40 > 16 and 20 > 15, so true; dx 40, dy 25 gives 20 < 25, so false.
        boolean condition = (Math.abs(dx) > touchSlop) && Math.abs(dx) * 0.5f > Math.abs(dy);
        return horizontalDrag || condition;
    }

    public final boolean isVerticalDrag(float dy, float dx) {
        // Vertical needs more than the slop and a larger vertical than horizontal offset; once
        // scrolled is true, every move counts as vertical however small.
        return scrolled || Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx);
    }

    public final void dragBy(final int dy) {
        // Called on every vertical move, so the start is repeated each time before the offset is
        // sent.
        startScroll(2, 0);
        // The whole finger offset goes out as unconsumed with its sign flipped, so a downward move
        // of 12 pixels reports dyUnconsumed of -12; the returned flag is ignored.
        nestedScroll(0, 0, 0, -dy, null, 0);
        scrolled = true;
    }

    public final boolean nestedScroll(int dxConsumed, int dyConsumed,
                                       int dxUnconsumed, int dyUnconsumed,
                                       int[] offsetInWindow, int type) {
        return getScrollingChildHelper().dispatchNestedScroll(
                dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, offsetInWindow, type
        );
    }

    public final boolean startScroll(int axes, int type) {
        return getScrollingChildHelper().startNestedScroll(axes, type);
    }
}
