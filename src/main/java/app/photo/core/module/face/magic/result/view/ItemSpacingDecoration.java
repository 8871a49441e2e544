/*
 * Adds horizontal spacing between RecyclerView items, with each inset converted from 20dp to
 * pixels by DisplayUtils.dpToPx using the held context.
 */
package app.photo.core.module.face.magic.result.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
  public final Context context;

  public ItemSpacingDecoration(Context context) {
    this.context = context;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(outRect, "outRect");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    // Only adapter position 0 gets a left inset, so the list opens with a 20dp gap while each
    // later item sits 20dp from the previous item's right inset rather than 40dp; a view without
    // an adapter position gets no left inset.
    if (parent.getChildAdapterPosition(view) == 0) {
      outRect.left = DisplayUtils.dpToPx(this.context, 20.0f);
    }
    outRect.right = DisplayUtils.dpToPx(this.context, 20.0f);
  }
}
