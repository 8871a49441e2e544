/*
 * Adds horizontal spacing outside the two ends of a RecyclerView row. Only the first item's left
 * edge and the last item's right edge get the spacing, so items themselves sit edge to edge.
 */
package app.editor.feature.filter.panel.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Offset in pixels applied to the outer edges. It is read on every layout pass, so changing it
     * takes effect on the next invalidation.
     */
    public int spacing;

    public EdgeSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes outRect, so every side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        // Only the outer edges of the first and last item get the spacing.
        if (position == 0) {outRect.left = spacing;}
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Example: with 3 items, position 0 gets left spacing and position 2 gets right spacing. A
        // single item gets both.
        if (adapter != null) {if (position == adapter.getItemCount() - 1) {outRect.right = spacing;}}
    }
}
