package app.ui.main.home.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.common.base.ui.LoadMoreAdapter;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A home template page's grid: cover and name of each template, with the load-more footer. A tap hands the template's id to the
 * listener; the row of the selected index is marked selected.
 */
public final class TemplateListAdapter extends LoadMoreAdapter<Sticker> {
    private Function1<? super String, ?> listener;
    private int selectedIndex = -1;

    public TemplateListAdapter() {
        setItemClickListener((view, position) -> {
            Sticker sticker = getData(position);
            if (sticker != null && listener != null) {
                listener.invoke(sticker.getId());
            }
            return Unit.INSTANCE;
        });
    }

    /** Off: the footer asks for no next page (the load-more listener is dropped). */
    public void setLoadMoreEnabled(boolean enabled) {
        if (!enabled) {
            setOnLoadMoreListener(null);
        }
    }

    public void setListener(Function1<? super String, ?> listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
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
        holder.itemView.setSelected(position == selectedIndex);
        TextView name = holder.itemView.findViewById(com.solvidor.xprojects.R.id.tv_template_name);
        name.setText(sticker.getTitle());
        ImageView cover = holder.itemView.findViewById(com.solvidor.xprojects.R.id.iv_template_cover);
        Glide.with(cover).load(sticker.getThumbnailUrl()).placeholder(com.solvidor.xprojects.R.drawable.ic_template_placeholder).into(cover);
    }
}
