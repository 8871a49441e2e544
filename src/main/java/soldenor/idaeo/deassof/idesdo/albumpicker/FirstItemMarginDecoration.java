/*
 * Gives the RecyclerView item at adapter position 0 a left inset read from a dimension resource,
 * leaving every other item with zero offsets.
 */
package soldenor.idaeo.deassof.idesdo.albumpicker;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.core.gallery.DimenIds;

public class FirstItemMarginDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns NO_POSITION (-1) for views not bound to an adapter item,
        // so those never get the inset.
        if (parent.getChildAdapterPosition(view) == 0) {
            Context context = view.getContext();
            rect.left = context.getResources().getDimensionPixelSize(DimenIds.album_select_rv_margin_left);
        }
    }
}
