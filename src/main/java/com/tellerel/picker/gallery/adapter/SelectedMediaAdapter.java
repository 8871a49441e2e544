/*
 * Shows the selected pictures as a reorderable strip. Each cell has a rounded cover, its 1-based
 * position and a delete icon. setData, addItem, removeItem and moveItem change the items list and
 * then notify RecyclerView. Kotlin function listeners let the host react to taps and moves, and
 * moveItem reports the pictures at both ends after shifting.
 */
package com.tellerel.picker.gallery.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.gallery.core.album.DrawableIds;
import soldenor.idaeo.deassof.idesdo.LayoutIds;
import app.gallery.core.media.model.Picture;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Selected media adapter
 */
public final class SelectedMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Function2<? super ArrayList<Picture>, ? super Integer, Unit> deleteListener;
    public Function1<? super Picture, Unit> clickListener;
    /**
     * Exposed directly through getItems and passed to the delete listener, so callers who change
     * it must notify the adapter themselves.
     */
    public final ArrayList<Picture> items = new ArrayList<>();

    public Function2<? super Picture, ? super Picture, Unit> moveListener;

    public final void setClickListener(Function1<? super Picture, Unit> clickListener) {
        this.clickListener = clickListener;
    }

    public final void setDeleteListener(Function2<? super ArrayList<Picture>, ? super Integer, Unit> deleteListener) {
        this.deleteListener = deleteListener;
    }

    public final void setMoveListener(Function2<? super Picture, ? super Picture, Unit> moveListener) {
        this.moveListener = moveListener;
    }

    
    /**
     * Unchecked cast from the wildcard type so callers can invoke it with a Picture.
     */
    public final Function1<Picture, Unit> getClickListener() {
        return (Function1) this.clickListener;
    }

    
    public final Function2<ArrayList<Picture>, Integer, Unit> getDeleteListener() {
        return (Function2) this.deleteListener;
    }

    
    public final ArrayList<Picture> getItems() {
        return this.items;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter.
     */
    public final void setData(List<? extends Picture> list) {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    public final void addItem(Picture picture) {
        this.items.add(picture);
        this.notifyDataSetChanged();
    }

    public final void removeItem(Picture picture) {
        int removeIndex = -1;
        int index = 0;

        // The loop has no break, so with duplicate paths the last match is removed, and only one
        // element goes per call.
        for (Iterator<Picture> iterator = this.items.iterator(); iterator.hasNext(); ++index) {
            Picture current = iterator.next();
            // Pictures match by path string, not by identity; TextUtils.equals treats two null
            // paths as equal.
            if (TextUtils.equals(current.path, picture.path)) {
                removeIndex = index;
            }
        }

        // With no path match, the list and views stay untouched.
        if (removeIndex != -1) {
            this.items.remove(removeIndex);
            this.notifyDataSetChanged();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.adapter_selected_album_media, parent, false);
        return (RecyclerView.ViewHolder)(new MediaViewHolder(view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getOrNull yields null for a stale position instead of throwing, and the cell is then
        // left unbound.
        final Picture item = CollectionsKt.getOrNull(this.items, position);
        if (item != null) {
            if (holder instanceof MediaViewHolder) {
                final MediaViewHolder mediaHolder = (MediaViewHolder)holder;
                ImageView coverView = mediaHolder.getCoverView();
                if (coverView != null) {
                    // The corner radius is 4 dp in pixels, e.g. density 2.75 gives round(11.0) =
                    // 11 px. CenterCrop runs first, so the corners are rounded on the cropped
                    // image.
                    Glide.with(mediaHolder.itemView.getContext())
                            .load(item.path)
                            .placeholder(DrawableIds.shape_album_cover_placeholder)
                            .error(DrawableIds.shape_album_cover_placeholder)
                            .transform(new Transformation[]{new CenterCrop(),
                                    new RoundedCorners(Math.round(4 * mediaHolder.itemView.getResources().getDisplayMetrics().density))})
                            .into(coverView);
                }

                TextView indicatorView = mediaHolder.getIndicatorView();
                if (indicatorView != null) {
                    // Numbering is 1-based, e.g. position 0 shows "1". Because the number depends
                    // on position, moveItem rebinds every row.
                    indicatorView.setText(String.valueOf(position + 1));
                }

                ImageView deleteView = mediaHolder.getDeleteView();
                if (deleteView != null) {
                    deleteView.setOnClickListener((v) -> {
                        onItemClick(this, item, v);
                    });
                }

                ImageView clickView = mediaHolder.getCoverView();
                if (clickView != null) {
                    clickView.setOnClickListener((v) -> {
                        onDeleteClick(this, position, v);
                    });
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final void onItemClick(SelectedMediaAdapter adapter, Picture item, View view) {
        Function1<Picture, Unit> getClickListener = adapter.getClickListener();
        if (getClickListener != null) {
            getClickListener.invoke(item);
        }

    }

    public static final void onDeleteClick(SelectedMediaAdapter adapter, int position, View view) {
        Function2<ArrayList<Picture>, Integer, Unit> getDeleteListener = adapter.getDeleteListener();
        if (getDeleteListener != null) {
            getDeleteListener.invoke(adapter.items, position);
        }

    }

    /**
     * Shifts the item one step at a time with adjacent swaps, so every item in between moves by
     * one. Example: moving from 1 to 3 swaps (1,2), then (2,3). The item from 1 lands at 3, and
     * those from 2 and 3 move up to 1 and 2.
     */
    public final void moveItem(int fromPosition, int toPosition) {
        int i;
        if (fromPosition < toPosition) {
            i = fromPosition;

            if (i < toPosition) {
                do {
                    Collections.swap(this.items, i, i + 1);
                    ++i;
                } while (i < toPosition);
            }
        } else {
            i = fromPosition;
            // Equal positions skip both loops and leave the list unchanged.
            if (toPosition + 1 <= fromPosition) {
                do {
                    Collections.swap(this.items, i, i - 1);
                    --i;
                } while (i != toPosition);
            }
        }

        Function2<? super Picture, ? super Picture, Unit> getlMoveListener = this.moveListener;
        if (getlMoveListener != null) {
            // Read after the swaps, so in the example above fromItem is the item originally at 2
            // and toItem is the moved item.
            Picture fromItem = this.items.get(fromPosition);
            Picture toItem = this.items.get(toPosition);
            getlMoveListener.invoke(fromItem, toItem);
        }

        // notifyItemMoved animates the single move, and the full range change refreshes the
        // position-based indicator numbers that shifted.
        this.notifyItemMoved(fromPosition, toPosition);
        this.notifyItemRangeChanged(0, this.items.size());
    }
}
