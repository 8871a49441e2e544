/*
 * Common base for feed view holders. bindData and release are empty hooks that subclasses call or
 * override, and itemPosition is a public field that callers set directly.
 */
package com.app.main.module.feed.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.base.common.util.support.ui.widget.Releasable;
import app.common.base.ui.BaseRecyclerAdapter;

public class BaseHolder<T> extends BaseRecyclerAdapter.ViewHolder implements Releasable {

    public int itemPosition;

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(T t) {

    }

    @Override
    public void release() {

    }

}
