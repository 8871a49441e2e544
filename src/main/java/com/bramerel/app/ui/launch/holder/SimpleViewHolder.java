/*
 * Wraps an item view in a BaseRecyclerAdapter holder with no binding logic and, unlike the
 * full-span holders, no layout changes.
 */
package com.bramerel.app.ui.launch.holder;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.common.base.ui.BaseRecyclerAdapter;

public final class SimpleViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
