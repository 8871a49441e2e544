package com.bramerel.app.ui.launch.holder;

import android.view.View;

import app.common.base.ui.BaseRecyclerAdapter;

/**
 * Holder of TemplateAdapter's placeholder rows (type 1794): the row only shows its layout.
 */
public final class DividerViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public DividerViewHolder(View view) {
        super(view);
    }
}
