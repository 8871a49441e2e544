/*
 * A ViewPager whose swiping can be switched off: while noScroll is true it neither intercepts nor
 * consumes touches, so they stay with child views or parents, while setCurrentItem still changes
 * pages.
 */
package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public boolean noScroll = false;

    public NoScrollViewPager(Context context) {
    super(context);
}

    public NoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
}

    public void setNoScroll(boolean noScroll) {
    this.noScroll = noScroll;
}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    if (noScroll){
        return false;
    }else {
        // Any exception from the base interception is treated as not intercepting.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }
}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    if (noScroll)
        return false;
    else {
        return super.onTouchEvent(event);
    }
}

    /**
     * These overrides only delegate to ViewPager.
     */
    @Override
    public void scrollTo(int x, int y) {
    super.scrollTo(x, y);
}

    @Override
    public void setCurrentItem(int item) {
    super.setCurrentItem(item);
}

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
    super.setCurrentItem(item, smoothScroll);
}

}
