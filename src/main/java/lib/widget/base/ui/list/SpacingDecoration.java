package lib.widget.base.ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Room before the first item and after the last one (at lastIndex). */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int start;
    private final int end;
    private final int lastIndex;

    public SpacingDecoration(int start, int end, int lastIndex) {
        this.start = start;
        this.end = end;
        this.lastIndex = lastIndex;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? start : 0;
        outRect.right = position == lastIndex ? end : 0;
    }
}
