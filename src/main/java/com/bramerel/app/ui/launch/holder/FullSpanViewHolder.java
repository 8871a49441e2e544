/*
 * Wraps an item view so that, when it is created with staggered-grid layout params, it is marked
 * full span; under any other layout it is a plain holder.
 */
package com.bramerel.app.ui.launch.holder;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common.base.ui.BaseRecyclerAdapter;

public final class FullSpanViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public FullSpanViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");

        // In a staggered grid this item takes the whole row
        ViewGroup.LayoutParams params2 = itemView.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutManagerLp;
        // The params are read once, at construction; a null value or any other params type is left
        // untouched instead of being cast.
        if (params2 instanceof StaggeredGridLayoutManager.LayoutParams) {
            staggeredGridLayoutManagerLp = ((StaggeredGridLayoutManager.LayoutParams) params2);
        } else {
            staggeredGridLayoutManagerLp = null;
        }
        if (staggeredGridLayoutManagerLp != null) {
            staggeredGridLayoutManagerLp.setFullSpan(true);
        }
    }
}
