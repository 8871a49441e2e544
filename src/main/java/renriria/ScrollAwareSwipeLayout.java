/*
 * A SwipeRefreshLayout that stops intercepting a touch gesture once it turns mostly horizontal,
 * leaving the rest of that gesture to horizontally scrolling children. Vertical gestures go to the
 * normal refresh handling.
 */
package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ScrollAwareSwipeLayout extends SwipeRefreshLayout {
    public float downX;
    public float downY;
    public boolean isDragging;
    /**
     * System touch slop in pixels; a horizontal move must exceed it before the drag is handed to
     * the children.
     */
    public int touchSlop;

    public ScrollAwareSwipeLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Once isDragging is set, every further MOVE returns false without reaching super, until the
     * next DOWN, UP or CANCEL.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // DOWN records the start point,
        // and UP or CANCEL ends the drag.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action == MotionEvent.ACTION_CANCEL) {
                        this.isDragging = false;
                    }
                } else if (this.isDragging) {
                    return false;
                } else {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    float f = y - this.downY;
                    int signum = f < 0.0f ? -1 : f == 0.0f ? 0 : 1;
                    float abs = Math.abs(x - this.downX);
                    float abs2 = Math.abs(y - this.downY);
                    // a mostly horizontal drag is left to the children
                    if (((float) this.touchSlop) < abs && abs > abs2) {
                        this.isDragging = true;
                        return false;
                    }
                }
            } else {
                this.isDragging = false;
            }
        } else {
            this.isDragging = false;
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
        }
        // Exceptions thrown by the parent's interception are swallowed and treated as not
        // intercepting.
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (Exception unused) {
            return false;
        }
    }
}
