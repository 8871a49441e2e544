/*
 * Holds a header row: the adapter passes the string item, which becomes the row's title text, and
 * the update is skipped when the layout has no title view.
 */
package com.tellerel.picker.gallery.adapter;

import android.view.View;
import android.widget.TextView;

import com.tellerel.picker.gallery.ViewIds;
import app.common.base.ui.BaseRecyclerAdapter;

public final class HeaderViewHolder extends BaseRecyclerAdapter.ViewHolder {

    public final TextView titleView;

    public HeaderViewHolder(View v, MediaSelectionListener listener) {
        super(v);
        this.titleView = itemView.findViewById(ViewIds.titleView);
    }

	public final void bind(String bean) {
        if(titleView != null) {
            titleView.setText(bean);
        }
	}
}
