/*
 * Snaps a horizontal list so the settled item's leading edge lines up with the padded start,
 * instead of centring it as LinearSnapHelper does. findSnapView picks the item, and
 * calculateDistanceToFinalSnap gives the scroll needed to align it. Both share one cached
 * horizontal OrientationHelper.
 */
package app.ui.common.camera.view.topsheet;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TopSheetSnapHelper extends LinearSnapHelper {
    public OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // The vertical entry stays 0, so no vertical correction is ever requested.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = this.distanceFromStart(targetView, this.getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return this.findClosestView(layoutManager, this.getHorizontalHelper(layoutManager));
    }

    public final int distanceFromStart(View view, OrientationHelper orientationHelper) {
        // A positive result scrolls forward. For example, an item starting at 130 with 16 of
        // padding needs a scroll of 114.
        return orientationHelper.getDecoratedStart(view) - orientationHelper.getStartAfterPadding();
    }

    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Built once from the first layout manager passed, then reused for every later call.
        if (this.horizontalHelper == null) {
            this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        OrientationHelper helper = this.horizontalHelper;
        Intrinsics.checkNotNull(helper);
        return helper;
    }

    // Snaps to the first visible item, or to the next one once less than half of it is shown.
    public final View findClosestView(RecyclerView.LayoutManager layoutManager, OrientationHelper horizontalHelper) {
        View view;
        if (layoutManager instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (first == -1) {
                view = null;
            } else {
                view = layoutManager.findViewByPosition(first);
                // With an item 100 wide, a decorated end at 40 is under half, so the next item is
                // chosen. At 60, the first item stays.
                if (horizontalHelper.getDecoratedEnd(view) <= 0 || horizontalHelper.getDecoratedEnd(view) < horizontalHelper.getDecoratedMeasurement(view) / 2) {
                    view = layoutManager.findViewByPosition(first + 1);
                }
            }
        } else {
            view = super.findSnapView(layoutManager);
        }

        return view;
    }
}
