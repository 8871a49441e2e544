/*
 * Shows local templates as rows with an icon and a name, and lets the user pick one. Each bind
 * loads the icon with Glide from a path resolved by ImageLoadUtils, and hooks a click handler that
 * captures that row's position and template. A tap stores the position in selectedPosition, passes
 * the template to the callback, then redraws every row. On the redraw only the selected row shows
 * its highlight view in place of its title.
 */
package app.photo.editor.common.ui.template.picker.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvidor.xprojects.R;

import app.photo.editor.common.ImageLoadUtils;
import app.main.core.editor.ui.panel.template.LocalTemplate;

import java.util.List;

public final class LocalTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called with the tapped template itself, not its position, before the list is redrawn.
     */
    public final Function1<LocalTemplate, Unit> clickListener;
    public final Context context;
    /**
     * -1 means no row is selected, since adapter positions start at 0 and never match it.
     */
    public int selectedPosition;
    public final List<LocalTemplate> items;

    public LocalTemplateAdapter(Context mContext, List<? extends LocalTemplate> items , Function1<? super LocalTemplate, Unit> click ) {
        this.context = mContext;
        this.clickListener = (Function1<LocalTemplate, Unit>) click;
        this.selectedPosition = -1;
        this.items = (List<LocalTemplate>)items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        // The parent is passed so the layout's params apply, but attachToRoot is false because
        // RecyclerView attaches holder views itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_local_template, viewGroup, false);
        return new ItemViewHolder(inflate);
    }


    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final View root;
        public final ImageView icon;
        public final TextView title;
        public final View selectedView;

        public ItemViewHolder(View view) {
            super(view);
            this.root = view;
            this.icon = (ImageView) view.findViewById(R.id.iv_icon_view);
            this.selectedView = view.findViewById(R.id.view_selected);
            this.title = (TextView) view.findViewById(R.id.tv_name);
        }

        public final View getSelectedView() {
            return this.selectedView;
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getTitle() {
            return this.title;
        }


        public final View getRoot() {
            return this.root;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<LocalTemplate> list = this.items;
        // A null list yields zero rows, so onBindViewHolder is never reached with a null list.
        if (list == null) {
            return 0;
        }
        return list.size();
    }



    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i10) {
        if (viewHolder instanceof ItemViewHolder) {
            // Both branches set both views because holders are recycled, and a reused row must not
            // keep an earlier highlight. GONE also frees the title's space.
            if (this.selectedPosition == i10) {
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                holder.getSelectedView().setVisibility(View.VISIBLE);
                holder.getTitle().setVisibility(View.GONE);
            } else {
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                holder.getSelectedView().setVisibility(View.GONE);
                holder.getTitle().setVisibility(View.VISIBLE);
            }
            final LocalTemplate template = this.items.get(i10);
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            TextView textView = holder.getTitle();
            String name = template.getName();
            // A null name is replaced with an empty string before setText.
            if (name == null) {
                name = "";
            }
            textView.setText(name);
            Glide.with(this.context).load(ImageLoadUtils.resolveImagePath(template.getIconPath())).into(holder.getIcon());
            // A new listener is set on every bind so it captures this bind's position and
            // template; a click reports the values from the last bind.
            holder.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    LocalTemplateAdapter.onItemClicked(LocalTemplateAdapter.this, i10, template, view);
                }
            });
        }
    }

    /**
     * The selection is stored before the callback runs, and notifyDataSetChanged rebinds all rows
     * so the old highlight clears. For example, with row 2 selected, tapping row 5 sets
     * selectedPosition to 5, row 2 shows its title again and row 5 shows its highlight.
     */
    public static final void onItemClicked(LocalTemplateAdapter this$0, int i10, LocalTemplate dataBean, View view) {
        this$0.selectedPosition = i10;
        this$0.clickListener.invoke(dataBean);
        this$0.notifyDataSetChanged();
    }
}
