/*
 * Recycler view holder for an ad cell. Its bind does nothing, so binding fills nothing unless a
 * subclass overrides it.
 */
package app.feature.ads.nativead.common;

import android.view.View;

import androidx.annotation.NonNull;

import app.common.base.ui.BaseRecyclerAdapter;

public class NativeAdViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public void bind(int row) {
    }

    public NativeAdViewHolder(@NonNull View v) {
        super(v);
    }
}
