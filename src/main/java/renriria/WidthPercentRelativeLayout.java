/*
 * Keeps a RelativeLayout square and sizes it from the width it is offered. With no percent set,
 * the height is made equal to the offered width; with a percent, both sides become that fraction
 * of it. The percent is read once at construction from a styleable attribute (default 0, meaning
 * square mode) and can later be raised through the setter, which requests a new layout. All three
 * constructors end in the three-argument one, so the attribute is always read.
 */
package renriria;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import core.feature.editor.resources.EventLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WidthPercentRelativeLayout extends RelativeLayout {
    public float widthPercent;

    public WidthPercentRelativeLayout(Context context, AttributeSet attrs) {
        // Mask 4 selects the default defStyleAttr of 0 and keeps attrs as given.
        this(context, attrs, 0, 4, null);
    }

    // Fills in defaults for the arguments flagged in defaultsMask.
    public WidthPercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public WidthPercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, EventLogger.SquareRelativeLayout, defStyleAttr, 0);
        // A missing attribute yields 0, which selects square mode in onMeasure.
        widthPercent = array.getFloat(EventLogger.SquareRelativeLayout_width_percent_of_parent, 0.0f);
        array.recycle();
    }

    // Without a percent the layout is square; otherwise both sides are that share of the given width.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        if (widthPercent != 0.0f) {
            // Both sides come from the offered width: width 1000 with percent 0.8 gives an exact
            // 800 by 800, and the parent's height spec is ignored.
            int side = (int) (size * widthPercent);
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY));
        } else {
            // Height is forced to the width spec's size whatever that spec's mode, while the width
            // spec is passed through unchanged.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        }
    }

    public final void setWidthPercentOfParent(float widthPercent) {
        // Zero and negative values are ignored, so once a percent is set this setter cannot switch
        // back to square mode.
        if (widthPercent <= 0.0f) {
            return;
        }
        this.widthPercent = widthPercent;
        requestLayout();
    }
}
