/*
 * Adds gaps between RecyclerView items. Every item after the first gets leftSpacing on its left,
 * and the last item also gets rightSpacing on its right; both values are computed once in the
 * constructor.
 */
package app.text.widget.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int leftSpacing;
    public int rightSpacing;
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);
        int count = 0;
        RecyclerView.Adapter adapter;
        if ((adapter = parent.getAdapter()) != null) {
            count = adapter.getItemCount();
        }

        // With 4 items, positions 1 to 3 get left spacing and position 3 also gets right spacing;
        // a single item gets only right spacing.
        if (childPosition > 0) {
            outRect.left = this.leftSpacing;
        }

        if (childPosition == count - 1) {
            outRect.right = this.rightSpacing;
        }

    }
    
    public ItemSpacingDecoration(Context context) {
        super();
        this.leftSpacing = app.module.core.utils.display.DisplayUtils.dpToPx(context, 6.0F);
        this.rightSpacing = app.module.core.utils.display.DisplayUtils.dpToPx(context, 11.0F);
    }
}
