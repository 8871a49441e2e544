/*
 * Binds a guide row: it shows the sample label and the guide icon fitted to center. A tap on the
 * icon is reported to the listener as a selection change with an empty list and the row position.
 */
package com.tellerel.picker.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellerel.picker.gallery.ViewIds;
import app.gallery.core.media.model.GalleryGuideInfo;
import app.common.base.ui.BaseRecyclerAdapter;

import java.util.ArrayList;

public final class FilterViewHolder extends BaseRecyclerAdapter.ViewHolder {

  public final MediaSelectionListener listener;
  public final ImageView iconView;
  public final TextView sampleView;

  public FilterViewHolder(View v, MediaSelectionListener listener) {
    super(v);
    this.listener = listener;
    iconView = v.findViewById(ViewIds.image_view);
    sampleView = v.findViewById(ViewIds.tv_sample);
  }

  public final void bind(GalleryGuideInfo info, int position) {
    // Both views are null-checked because the inflated layout may not contain these ids.
    if(sampleView != null) {
      sampleView.setVisibility(View.VISIBLE);
    }
    if(iconView != null) {
      iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      iconView.setImageResource(info.getIconRes());
      // The position is captured at bind time.
      iconView.setOnClickListener(view -> handleClick(this, position, view));
    }
  }

  public final static void handleClick(FilterViewHolder holder, int position, View view) {
    MediaSelectionListener listener = holder.listener;
    if(listener != null) {
      listener.onSelectedPicturesChanged(new ArrayList<>(), position);
    }
  }
}
