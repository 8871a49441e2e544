/*
 * Binds a list of PhotoFrame items to FrameViewHolder cells inflated from one layout, and tracks
 * which frame id is selected. Changing the selection through setSelectedId redraws every cell, so
 * the old selection mark clears and the new one appears.
 */
package app.editor.core.common.store.resource.frame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;

/**
 * 画面框适配器
 */
public final class FrameAdapter extends BaseRecyclerAdapter<PhotoFrame> {

    /**
     * Starts at the same special frame id that FrameViewHolder.bind handles apart from the others.
     */
    public int selectedId = 1500000;


    @Override
    public FrameViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = getLayoutInflater2(context).inflate(R.layout.yn, parent, false);
        return new FrameViewHolder(view);
    }


    public final void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }


    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FrameViewHolder) {
            ((FrameViewHolder) viewHolder).bind(getData(position), this.selectedId);
        }
    }
}
