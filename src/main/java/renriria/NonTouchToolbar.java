/*
 * A toolbar that still runs the standard toolbar touch handling but never reports a touch as
 * consumed, so the gesture can go on to views around it.
 */
package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

public final class NonTouchToolbar extends Toolbar {
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        return false;
    }

    public NonTouchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
