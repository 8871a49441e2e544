/*
 * Feeds one page's grid from a DisplayChildListener: item count, view types, holder creation and
 * binding are all asked of the listener, with this adapter's pageIndex added. Clicks and native-ad
 * insertions or updates are forwarded the same way. With no listener set, the adapter reports zero
 * items and view type -1, and the forwarding methods do nothing.
 */
package com.app.editor.main.ui.display;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.editor.main.ads.nativead.NativeAdItem;

public final class DisplayChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final boolean DEBUG = false;

    public final int pageIndex;
    public DisplayChildListener listener;

    public DisplayChildAdapter(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setCallback(DisplayChildListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the other methods this one has no null check, so setCallback must run before the
        // RecyclerView creates holders.
        return listener.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (listener != null) {
            listener.bindViewHolder(pageIndex, position, holder);
        }
        // The click handler keeps the position given at bind time and reports it together with
        // pageIndex.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }
    public void updateNativeAd(int position, NativeAdItem nativeAd) {
        if (listener != null) {
            listener.onNativeAdUpdated(pageIndex, position, nativeAd);
        }
    }
    public void insertNativeAd(int position, NativeAdItem nativeAdItem, boolean anim) {
        if (listener != null) {
            listener.onNativeAdInserted(pageIndex, position, nativeAdItem, anim);
        }
    }

    public boolean isFullSpan(int position) {
        // View type 1 marks a full-width item; the page fragment's span lookup gives it all three
        // grid columns.
        return getItemViewType(position) == 1;
    }

    private void onItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemClicked(pageIndex, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (listener == null) {
            return -1;
        }
        return listener.getItemViewType(pageIndex, position);
    }

    @Override
    public int getItemCount() {
        int count = listener == null ? 0 : listener.getPageItemCount(pageIndex);
        if (DEBUG) {
            Log.d("DisplayChildAdapter", "childContentCount:" + count);
        }
        return count;
    }
}
