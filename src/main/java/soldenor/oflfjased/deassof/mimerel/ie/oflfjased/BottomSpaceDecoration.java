/*
 * Adds a 16 dp gap below the last item of a list and nowhere else. For each child view it compares
 * the view's adapter position with the item count of the adapter on the recycler view given to the
 * constructor. The fragment supplies the context for the dp-to-pixel conversion, so it must be
 * attached whenever layout runs.
 */
package soldenor.oflfjased.deassof.mimerel.ie.oflfjased;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.util.display.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
    public final ClassifyTabFragment fragment;
    public final RecyclerView recyclerView;

    public BottomSpaceDecoration(RecyclerView recyclerView, ClassifyTabFragment fragment) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Integer num;
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int adapterPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        // With no adapter set, the count stays null and no offset is added to any item.
        if (adapter == null) {
            num = null;
        } else {
            num = Integer.valueOf(adapter.getItemCount());
        }
        // Extra bottom space after the last item.
        if (num != null && adapterPosition == num.intValue() - 1) {
            // requireContext throws if the fragment is detached. Every other item keeps whatever
            // bottom offset outRect already holds.
            outRect.bottom = DensityUtils.dpToPx(this.fragment.requireContext(), 16.0f);
        }
    }
}
