package app.home.main.ui.feed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.base.display.DisplayUtils;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
  @Override
  public void getItemOffsets(
      Rect outRect,
      View view,
      RecyclerView parent,
      RecyclerView.State state
  ) {
    if (parent.getChildAdapterPosition(view) < 2) {
      Context context = view.getContext();
      outRect.top = (int) DisplayUtils.dpToPx(context, 10.0F);
    }
  }
}
