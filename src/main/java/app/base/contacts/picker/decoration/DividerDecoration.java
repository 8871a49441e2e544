package app.base.contacts.picker.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lib.base.strings.decoder.StringDecoder;

/**
 * 分界线
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    public final int height;

    public final Paint paint;

    static {
        StringDecoder.decode("");
    }

    public DividerDecoration(int color, int height) {
        this.height = height;
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, itemView, parent, state);
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + rlp.bottomMargin;
            int bottom = top + height;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

}
