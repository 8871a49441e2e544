/*
 * Draws a photo tile and handles its two tap targets. bind loads the thumbnail and shows the check
 * control only outside single-choice mode. It sets a numbered badge from the picture's place in
 * the selected id list, and shows a cover when the picture is selected or multi-select is on. Both
 * taps pass ClickGuard first: the tile reports to the listener, while the check control toggles
 * the picture and refreshes the adapter.
 */
package com.tellerel.picker.gallery.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.gallery.core.album.DrawableIds;
import com.tellerel.picker.gallery.ViewIds;
import app.gallery.core.media.model.Picture;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;
import app.common.base.ui.BaseRecyclerAdapter;
import app.common.core.view.ImageLoader;
import app.common.base.ui.gameplay.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册中所有照片的ViewHolder视图.
 */
public final class ThumbViewHolder extends BaseRecyclerAdapter.ViewHolder {

  public final MediaSelectionListener listener;
  public final ImageView thumbView;
  public final FrameLayout coverView;
  public final TextView checkValueView;
  public final View checkView;

  public ThumbViewHolder(View v, MediaSelectionListener listener) {
    super(v);
    this.listener = listener;
    thumbView = v.findViewById(ViewIds.img_item_icon);
    coverView = v.findViewById(ViewIds.fl_cover_view);
    checkView = v.findViewById(ViewIds.check_view);
    checkValueView = v.findViewById(ViewIds.tv_check_value);
  }

  public final void bind(Picture picture, List<Long> sIds, int position, AlbumAdapter adapter) {
    if(thumbView != null) {
      ImageLoader.loadIntoView(thumbView, picture.path, 0, 0,
              null, false, false, 62, null);
    }
    if(checkView != null) {
      PictureSelectHelper selectHelper = SelectionState.getHelper();
      // Visible only when a helper exists and isSingleChoice returns false; with no helper the
      // control is hidden.
      checkView.setVisibility(Boolean.FALSE.equals(selectHelper == null ? null : selectHelper.isSingleChoice()) ? View.VISIBLE : View.GONE);
      checkView.setOnClickListener(view -> handleCheckClick(this, picture, sIds, position, adapter, view));
    }
    // Example: with ids [7, 3, 9], a picture with id 9 gets index 2 and shows badge 3, while an id
    // not in the list gets -1.
    int selectIndex;
    if(sIds.contains(picture.getId())) {
      selectIndex = sIds.indexOf(picture.getId());
    } else {
      selectIndex = -1;
    }
    setCheckValue(selectIndex);
    boolean isMultiSelect = listener == null ? false : listener.isMultiSelect();
    if(coverView != null) {
      if (sIds.contains(picture.getId()) || isMultiSelect) {
        // The cover stays visible for unselected tiles in multi-select mode, and its selected
        // state tells the two cases apart.
        coverView.setSelected(selectIndex > -1);
        coverView.setVisibility(View.VISIBLE);
      } else {
        coverView.setVisibility(View.GONE);
      }
    }
    itemView.setOnClickListener(view-> handleItemClick(this, position, view));
  }

  /**
   * Only indexes 0 to 9 get a red numbered badge. Index -1, and index 10 or more, show the plain
   * state with empty text.
   */
  public final void setCheckValue(int selectIndex) {
    if(selectIndex >= 0 && selectIndex <= 9) {
      if(checkValueView != null) {
        checkValueView.setBackgroundResource(DrawableIds.bg_circle_red);
        checkValueView.setText( String.valueOf((selectIndex + 1)));
      }
    } else {
      if(checkValueView != null) {
        checkValueView.setBackgroundResource(DrawableIds.ic_album_select_state_normal);
        checkValueView.setText("");
      }
    }
  }

  public static final void handleItemClick(ThumbViewHolder holder, int position, View view) {
    if (!ClickGuard.canClick()) {
      return;
    }
    MediaSelectionListener listener = holder.listener;
    if(listener != null) {
      listener.onSelectedPicturesChanged(new ArrayList<>(), position);
    }
  }

  public static final void handleCheckClick(ThumbViewHolder holder, Picture picture, List sIds, int position, AlbumAdapter adapter, View view) {
    if (ClickGuard.canClick()) {
      holder.toggleSelection(picture, sIds, position, adapter);
    }
  }

  /**
   * Deselecting in multi-select redraws the whole list because other tiles' badge numbers come
   * from their index in the id list. Selecting in multi-select only calls onSelectionChanged and
   * neither marks the picture nor refreshes here.
   */
  public final void toggleSelection(Picture picture, List<Long> sIds, int position, AlbumAdapter adapter) {
    MediaSelectionListener listener = this.listener;
    boolean isMultiSelectEnabled = listener == null ? false : listener.isMultiSelect();
    if (sIds.contains(picture.getId())) {
      picture.setChecked(false);
      if (listener != null) {
        listener.onItemDeselected(picture, position);
      }
      if(isMultiSelectEnabled) {
        adapter.notifyDataSetChanged();
      } else {
        adapter.notifyItemChanged(position);
      }
    } else {
      if(isMultiSelectEnabled) {
        if (listener != null) {
          listener.onSelectionChanged();
        }
      } else {
        if (listener != null) {
          listener.onItemSelected(picture, position);
        }
        picture.setChecked(true);
        // The mode is asked again after onItemSelected, so if that callback changed the mode, the
        // whole list is refreshed.
        if(listener != null ? listener.isMultiSelect() : false) {
          adapter.notifyDataSetChanged();
        } else {
          adapter.notifyItemChanged(position);
        }
      }
    }
  }
}
