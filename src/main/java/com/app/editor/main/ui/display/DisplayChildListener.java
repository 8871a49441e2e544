/*
 * Contract through which a page's adapter and fragment get counts, view types, holders and
 * bindings from the host, each keyed by page index. They report clicks, page-load requests and
 * native-ad insertions or updates back through it.
 */
package com.app.editor.main.ui.display;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.editor.main.ads.nativead.NativeAdItem;

public interface DisplayChildListener {

    int getPageItemCount(int pageIndex);

    void onPageLoadRequested(int pageIndex);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onNativeAdUpdated(int pageIndex, int position, NativeAdItem nativeAdItem);

    void onNativeAdInserted(int pageIndex, int position, NativeAdItem nativeAdItem, boolean animate);

    int getItemViewType(int pageIndex, int position);

    void bindViewHolder(int pageIndex, int position, RecyclerView.ViewHolder holder);

    void onItemClicked(int pageIndex, int position);
}
