/*
 * Holds a grid cell's image view and, once bindClickListener is called, forwards taps on it to the
 * shared MediaSelectionListener as a preview request.
 */
package com.tellerel.picker.gallery.adapter;

import android.view.View;
import android.widget.ImageView;

import com.tellerel.picker.gallery.ViewIds;
import app.common.base.ui.BaseRecyclerAdapter;

public final class ImageViewHolder extends BaseRecyclerAdapter.ViewHolder {

    public final MediaSelectionListener listener;
    public final ImageView imageView;

    public ImageViewHolder(View view, MediaSelectionListener listener) {
        super(view);
        this.listener = listener;
        // Null when the inflated layout lacks this id, and bindClickListener then wires nothing.
        this.imageView = view.findViewById(ViewIds.image_view);
    }

    public final void bindClickListener() {
        if (this.imageView != null) {
            this.imageView.setOnClickListener(v -> {
                onImageClick(ImageViewHolder.this, v);
            });
        }
    }

    /**
     * A null listener makes the tap a no-op.
     */
    public final static void onImageClick(ImageViewHolder holder, View view) {
        MediaSelectionListener listener = holder.listener;
        if (listener != null) {
            listener.onPreviewClick();
        }
    }
}
