package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of page points (its child views): the point of the current page is the selected one. */
public class PointIndicator extends LinearLayout {

    public PointIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setSelectPoint(0);
    }

    public void setSelectPoint(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
