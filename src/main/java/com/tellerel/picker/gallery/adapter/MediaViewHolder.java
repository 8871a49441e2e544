/*
 * Looks up the delete icon, cover image and order indicator of a selected-media cell once, so
 * SelectedMediaAdapter can bind them without repeated lookups.
 */
package com.tellerel.picker.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.picker.gallery.ViewIds;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    
    
    public final ImageView deleteView;
    public final ImageView coverView;
    public final TextView indicatorView;

    public MediaViewHolder(View view) {
        super(view);
        View root = this.itemView;
        // findViewById returns null for an id missing from the layout, and SelectedMediaAdapter
        // null-checks each of these views before use.
        this.deleteView = root.findViewById(ViewIds.iv_delete);
        root = this.itemView;
        this.indicatorView = root.findViewById(ViewIds.tv_indicator);
        root = this.itemView;
        this.coverView = root.findViewById(ViewIds.iv_album_cover);
    }
    
    public final ImageView getCoverView() {
        return this.coverView;
    }


    public final TextView getIndicatorView() {
        return this.indicatorView;
    }


    public final ImageView getDeleteView() {
        return this.deleteView;
    }
}
