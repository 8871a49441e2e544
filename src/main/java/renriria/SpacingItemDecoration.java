/*
 * Adds horizontal padding only at the two ends of a RecyclerView list so the end items can scroll
 * toward the screen center; every other item keeps the offsets set by the base call. The padding
 * is half the screen width minus 35 dp, worked out again on each getItemOffsets call.
 */
package renriria;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import core.feature.editor.common.util.DimensionUtils;

/**
 * Pads the first and last items so they can be scrolled to the middle of the screen.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == 0) {
            // On a 1080 px wide screen at 3 px per dp, this is 540 − 105 = 435 px. A list with a
            // single item gets only this left padding, because position 0 skips the last-item
            // branch.
            outRect.left = (DimensionUtils.getScreenWidth(parent.getContext()) / 2) - DimensionUtils.dpToPx(parent.getContext(), 35.0f);
        } else if (parent.getAdapter() != null) {
            int nextPosition = childAdapterPosition + 1;
            RecyclerView.Adapter adapter = parent.getAdapter();
            Integer itemCount = adapter != null ? Integer.valueOf(adapter.getItemCount()) : null;
            // The last item is the one whose position plus one equals the item count.
            if (itemCount != null && nextPosition == itemCount.intValue()) {
                outRect.right = (DimensionUtils.getScreenWidth(parent.getContext()) / 2) - DimensionUtils.dpToPx(parent.getContext(), 35.0f);
            }
        }
    }
}
