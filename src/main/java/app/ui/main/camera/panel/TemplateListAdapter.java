/*
 * Shows an OptionGroup's items as a row of text labels, taking both the items and the selected
 * index from the group and sending clicks back through group.selectItem. The selected label gets a
 * drawable background and white text; the others get a clear background with dark or white text,
 * as the group asks. On tall screens, judged once at construction, the item at position 1 is
 * collapsed to zero size. Nothing is listed until setGroup supplies a group.
 */
package app.ui.main.camera.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.core.common.util.view.DisplayUtils;
import app.filter.core.data.source.screen.ScreenLayout;
import base.edit.core.ui.panel.option.selector.Item;
import camera.ui.main.toolbar.panel.menu.base.OptionGroup;

import java.util.List;

/**
 * Panel menu recycler view adapter
 */
public class TemplateListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Item> items;
    public OptionGroup group;
    /**
     * Computed once in the constructor and read through isSupported on every bind.
     */
    public Boolean tallScreen;

    public TemplateListAdapter(@NonNull Context context) {
        this.context = context;
        tallScreen = ScreenLayout.isTallScreen(context);
    }

    public void setGroup(OptionGroup group) {
        this.group = group;
        // Caches the list for getItemCount, while bind reads group.getItems() afresh.
        this.items = group.getItems();
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled){

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns an ItemHolder, so this check always passes.
        if (holder instanceof ItemHolder)
            ((ItemHolder) holder).bind(group, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.d7, parent, false));
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        public View clickArea;
        public TextView titleView;
        public OptionGroup group;
        public int position;

        public ItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Only this child view takes clicks, not the whole row.
            clickArea = itemView.findViewById(R.id.a85);
            titleView = itemView.findViewById(R.id.b2y);
            clickArea.setOnClickListener(this);
        }

        public void bind(OptionGroup group, int position) {
            this.group = group;
            this.position = position;
            this.titleView.setText(group.getItems().get(this.position).getName());
            if (group.getSelectedIndex() == position) {
                titleView.setBackgroundResource(R.drawable.eu);
                titleView.setTextColor(0xFFFFFFFF);
            } else {
                titleView.setBackgroundColor(0x0);
                if (group.isDarkText()) {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.ha));
                } else {
                    titleView.setTextColor(0xFFFFFFFF);
                }
            }

            // On other screens the layout params from inflation are left unchanged.
            if (TemplateListAdapter.isSupported(TemplateListAdapter.this)){
                updateLayout(this.position);
            }
        }

        @Override
        public void onClick(View v) {
            // group is null until the first bind, so an earlier click is ignored.
            if (null != group) {
                group.selectItem(position);
            }
        }

        // On tall screens the second item is hidden
        public final void updateLayout(int position) {
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            // Holders are recycled, so the else branch must restore visibility and size, or a
            // holder that once showed position 1 would stay hidden at another position.
            if(position==1) {
                rootView.setVisibility(View.GONE);
                params.height=0;
                params.width=0;
            }else {
                rootView.setVisibility(View.VISIBLE);
                params.height = DisplayUtils.dp2px(CameraApp.getGlobalContext(), 40.0F);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            rootView.setLayoutParams(params);
        }
    }

    /**
     * Returns the adapter's tallScreen flag, which is unboxed when used as a condition.
     */
    public static Boolean isSupported(TemplateListAdapter templateListAdapter){
        return templateListAdapter.tallScreen;
    }
}
