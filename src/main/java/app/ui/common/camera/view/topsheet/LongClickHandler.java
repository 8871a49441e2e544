/*
 * Passes a Kotlin (view, position) call to the layout's long-click listener, gated by
 * TopSheetLayout.checkItemVisible, and reports whether the press was consumed.
 */
package app.ui.common.camera.view.topsheet;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import renriria.TopSheetLayout;

public final class LongClickHandler extends Lambda implements Function2 {
    public final TopSheetLayout layout;

    public LongClickHandler(TopSheetLayout layout) {
        super(2);
        this.layout = layout;
    }

    public final boolean panic(View view, int position) {
        // Stays false when the item is not visible or no listener is set, so the press is left
        // unconsumed for other handlers.
        boolean consumed = false;
        if (TopSheetLayout.checkItemVisible(this.layout, position)) {
            View.OnLongClickListener listener = TopSheetLayout.getElementLongClickListener(this.layout);
            if (listener != null) {
                consumed = listener.onLongClick(view);
            }
        }
        return consumed;
    }

    @Override
    public Object invoke(Object view, Object position) {
        return panic((View) view, ((Number) position).intValue());
    }
}
