/*
 * Adapts a Kotlin (view, position) function call into the layout's plain element click listener. A
 * click is passed on only when TopSheetLayout.checkItemVisible accepts the position and a listener
 * is set. Otherwise it is dropped.
 */
package app.ui.common.camera.view.topsheet;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import renriria.TopSheetLayout;

public final class ClickHandler extends Lambda implements Function2 {
    public final TopSheetLayout layout;

    public ClickHandler(TopSheetLayout layout) {
        super(2);
        this.layout = layout;
    }

    public final void panic(View view, int position) {
        if (TopSheetLayout.checkItemVisible(this.layout, position)) {
            View.OnClickListener listener = TopSheetLayout.getElementClickListener(this.layout);
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }

    @Override
    public Object invoke(Object view, Object position) {
        // Position arrives boxed, so any Number is unwrapped. Unit satisfies the Kotlin return
        // type.
        panic((View) view, ((Number) position).intValue());
        return Unit.INSTANCE;
    }
}
