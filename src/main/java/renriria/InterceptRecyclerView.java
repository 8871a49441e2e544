/*
 * A RecyclerView that asks its layout manager whether it can scroll along a gesture's main
 * direction before handing the event to RecyclerView's intercept logic, so moves across the scroll
 * axis stay with the children. It records the down position and compares each move's distance from
 * it on both axes. Exceptions from RecyclerView's logic become "do not intercept".
 */
package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import soldenor.oflfjased.deassof.mimerel.guide.ScrollStateListener;

/**
 * 按滑动方向判断布局能否沿该方向滚动，以此决定是否拦截触摸事件
 */
public final class InterceptRecyclerView extends RecyclerView {

    /**
     * Position of the last ACTION_DOWN; moves are measured from here, not from the previous move.
     */
    public float lastX;
    public float lastY;
    /**
     * When true, RecyclerView is shown each down event as an up event; it is set through the
     * static helper.
     */
    public boolean interceptEnabled = false;

    public InterceptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new ScrollStateListener(this));
    }

    public static final void setInterceptEnabled(InterceptRecyclerView view, boolean interceptEnabled) {
        view.interceptEnabled = interceptEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            try {
                return super.onInterceptTouchEvent(e);
            } catch (Exception exception) {
                return false;
            }
        }

        final int action = e.getActionMasked();
        boolean scrollAble = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下的位置
                lastX = e.getX();
                lastY = e.getY();
                // 开启拦截时，把按下事件改成抬起事件再交给父类判断
                if (interceptEnabled) {
                    // Only a copy is changed, so the original event still reaches the children as
                    // a down.
                    MotionEvent event = MotionEvent.obtain(e);
                    event.setAction(MotionEvent.ACTION_UP);
                    try {
                        return super.onInterceptTouchEvent(event);
                    } catch (Exception exception) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dX = Math.abs(e.getX() - lastX);
                float dY = Math.abs(e.getY() - lastY);
                // A tie goes to horizontal. For example, dX 30 and dY 10 in a vertical list asks
                // canScrollHorizontally, gets false, and the move is not intercepted.
                if (dY > dX) {
                    // 纵向滑动时，只有布局能纵向滚动才可能拦截
                    scrollAble = layoutManager.canScrollVertically();
                } else {
                    scrollAble = layoutManager.canScrollHorizontally();
                }
                break;
            default:
                break;
        }

        // 能沿滑动方向滚动时才交给父类判断是否拦截
        try {
            // Events other than down and move keep scrollAble true and go straight to
            // RecyclerView.
            return scrollAble ? super.onInterceptTouchEvent(e) : false;
        } catch (Exception exception) {

        }
        return false;
    }
}
