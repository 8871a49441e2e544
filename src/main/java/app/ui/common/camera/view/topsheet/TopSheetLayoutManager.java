/*
 * A horizontal, non-reversed linear layout whose horizontal scrolling is switched on and off
 * through a ScrollController that is queried on every check.
 */
package app.ui.common.camera.view.topsheet;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class TopSheetLayoutManager extends LinearLayoutManager {
    public final ScrollController controller;

    public TopSheetLayoutManager(Context context, ScrollController controller) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
        this.controller = controller;
    }

    @Override
    public boolean canScrollHorizontally() {
        ScrollController controller = this.controller;
        Boolean scrollEnabled;
        if (controller == null) {
            scrollEnabled = null;
        } else {
            // A null controller leaves the value null, which fails the FALSE comparison below, so
            // the list cannot scroll.
            scrollEnabled = controller.isScrollEnabled();
        }

        // Scrolling is allowed only when the controller reports false.
        return Intrinsics.areEqual(scrollEnabled, Boolean.FALSE);
    }
}
