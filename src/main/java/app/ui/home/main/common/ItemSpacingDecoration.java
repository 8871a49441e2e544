/*
 * Adds horizontal gaps between RecyclerView items so that each item has a gap on its left and the
 * last item also gets one on its right.
 */
package app.ui.home.main.common;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.home.base.util.DensityUtils;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public ItemSpacingDecoration(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        // Converted from 13dp to pixels once, so a later density change needs a new decoration.
        spacing = DensityUtils.dp2px(context, 13.0f);
    }
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int itemCount = adapter == null ? 0 : adapter.getItemCount();
        // With 5 items, positions 0 to 3 get left spacing only and position 4 gets both sides. A
        // view with no adapter position (-1) also falls through and gets both sides.
        if (childAdapterPosition >= 0 && childAdapterPosition < (itemCount - 1)) {
            rect.left = spacing;
            rect.right = 0;
            return;
        }
        rect.left = spacing;
        rect.right = spacing;
    }
}
