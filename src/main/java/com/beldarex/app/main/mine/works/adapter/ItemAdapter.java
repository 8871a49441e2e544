package com.beldarex.app.main.mine.works.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.base.ui.LoadMoreAdapter;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The template list's rows (cover and name of each template) with the load-more footer: the footer
 * asks for the next page while more may come, and a tap on it after a network error retries.
 */
public final class ItemAdapter extends LoadMoreAdapter<Sticker> {

    private Function1<? super Sticker, Unit> onItemClick;

    public ItemAdapter() {
        setItemClickListener((view, position) -> {
            Sticker sticker = getData(position);
            if (sticker != null && onItemClick != null) {
                onItemClick.invoke(sticker);
            }
            return Unit.INSTANCE;
        });
    }

    /** The footer's retry after a failed page. */
    public void setOnRefreshAction(Function0<Unit> action) {
        setOnRetryListener(action);
    }

    /** Asked for the next page when the footer shows while more may come. */
    public void setOnLoadMoreAction(Function0<Unit> action) {
        setOnLoadMoreListener(action);
    }

    public void setOnItemClickListener(Function1<? super Sticker, Unit> listener) {
        this.onItemClick = listener;
    }

    /**
     * Adds the templates not listed yet (by id) after the listed ones; the footer state follows from
     * the screen's onLoadResult.
     */
    public void appendItems(List<? extends Sticker> list, boolean hasMore) {
        Set<String> listed = new HashSet<>();
        for (Sticker sticker : items) {
            listed.add(sticker.getId());
        }
        List<Sticker> merged = new ArrayList<>(items);
        for (Sticker sticker : list) {
            if (listed.add(sticker.getId())) {
                merged.add(sticker);
            }
        }
        setData(merged, true);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater(parent.getContext()).inflate(com.solvidor.xprojects.R.layout.item_template_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        Sticker sticker = getData(position);
        if (sticker == null) {
            return;
        }
        TextView name = holder.itemView.findViewById(com.solvidor.xprojects.R.id.tv_template_name);
        name.setText(sticker.getTitle());
        ImageView cover = holder.itemView.findViewById(com.solvidor.xprojects.R.id.iv_template_cover);
        Glide.with(cover).load(sticker.getThumbnailUrl()).placeholder(com.solvidor.xprojects.R.drawable.ic_template_placeholder).into(cover);
    }
}
