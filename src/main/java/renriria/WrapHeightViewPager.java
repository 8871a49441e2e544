/*
 * A ViewPager whose height is that of its tallest child, while keeping the width from the normal
 * measure.
 */
package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class WrapHeightViewPager extends ViewPager {

    public WrapHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //重写onmeasure，测量出子view最大的高度
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = this.getChildCount();
        int maxHeight = 0;
        int h = 0;

        for(int i = 0; i < childCount; ++i) {
            View view = this.getChildAt(i);
            // Each child is measured against the parent's height spec and its own layout height.
            // Example: children of 300 and 450 give 450. With no children the height is 0.
            view.measure(widthMeasureSpec, ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, view.getLayoutParams().height));
            h = view.getMeasuredHeight();
            if (h > maxHeight) {
                maxHeight = h;
            }
        }

            this.setMeasuredDimension(this.getMeasuredWidth(), maxHeight);

    }
}
