/*
 * Shows either the RecyclerView or a separate empty view, depending on whether the current adapter
 * has items, by keeping one data observer registered on whichever adapter is set.
 */
package com.bramerel.edit.free.wallpaper.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {

  public View emptyView;

  public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void setAdapter(RecyclerView.Adapter adapter) {
    final Adapter<?> oldAdapter = getAdapter();
    // Unregistering from the old adapter keeps its later changes from toggling visibility.
    if (oldAdapter != null) oldAdapter.unregisterAdapterDataObserver(dataObserver);
    super.setAdapter(adapter);
    if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
    // Runs the check at once so visibility matches the new adapter; setEmptyView alone does not
    // update visibility.
    dataObserver.onChanged();
  }

  public void setEmptyView(View v) {
    emptyView = v;
  }

  public RecyclerView.AdapterDataObserver dataObserver =
      new RecyclerView.AdapterDataObserver() {

        // Only onChanged is overridden, so range notifications such as notifyItemInserted leave
        // visibility as it was.
        @Override public void onChanged() {
          final Adapter<?> adapter = getAdapter();
          if (adapter != null) {
            if (emptyView != null) {
              if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                RecyclerViewEmptySupport.this.setVisibility(View.GONE);
              } else {
                emptyView.setVisibility(View.GONE);
                RecyclerViewEmptySupport.this.setVisibility(View.VISIBLE);
              }
            }
          }
        }
      };
}
