/*
 * Wraps a caller's drag-state listener so that each callback is forwarded to it, while state
 * changes also set the host layout's view_top visibility.
 */
package renriria;

import android.util.Log;
import android.view.View;

import app.lib.common.ui.drag.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class DragViewLayoutStateListener implements DragLayout.OnStateChangeListener {
    public final DragLayout.OnStateChangeListener listener;
    public final DragViewLayout layout;

    public DragViewLayoutStateListener(DragLayout.OnStateChangeListener listener, DragViewLayout layout) {
        this.listener = listener;
        this.layout = layout;
    }

    @Override
    public void onStateChanged(int state) {
        // The caller is notified before the strip's visibility is changed.
        listener.onStateChanged(state);
        if (DragViewLayout.DEBUG)
            Log.d("DragViewLayout", Intrinsics.stringPlus("state:", state));
        // State 0 sets view_top VISIBLE. States 1 and 2 set it GONE. Any other state
        // leaves it unchanged.
        switch (state) {
            case 0:
                this.layout.findViewById(ViewIds.view_top).setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                this.layout.findViewById(ViewIds.view_top).setVisibility(View.GONE);
        }
    }


    @Override
    public void onScrolled(int scrollViewTop, float scrollViewTouchY, int maxScrolledRange) {
        // Scroll events pass through unchanged and do not touch the strip.
        this.listener.onScrolled(scrollViewTop, scrollViewTouchY, maxScrolledRange);
    }
}
