package soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.module.wallpaper.main.Layouts;
import app.feature.content.library.data.remote.model.ResourceItem;
import app.wallpaper.base.ui.feature.widget.WallpaperViewHolder;
import app.common.base.ui.BaseRecyclerAdapter;
import app.base.core.adapter.DataAdapter;
import com.common.lib.util.Strings;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperListAdapter extends DataAdapter<ResourceItem> {

    public ClassifyAdapter.OnItemClickListener selectionListener;

    public boolean tabMode;

    public WallpaperListAdapter(boolean tabMode) {
        this.tabMode = tabMode;
    }

    public final void setSelectionListener(ClassifyAdapter.OnItemClickListener listener) {
        selectionListener = listener;
    }

    public final java.util.ArrayList<ResourceItem> getItems() {
        return getDataList();
    }

    public final ClassifyAdapter.OnItemClickListener getSelectionListener() {
        return selectionListener;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, Strings.get(""));
        View view = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_template_wall_paper_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, Strings.get(""));
        return new WallpaperViewHolder(view, tabMode);
    }

    public final void onQuery(String content) {
        // Intentionally left empty.
    }

    public final void addItems(List<ResourceItem> items) {
        Intrinsics.checkNotNullParameter(items, Strings.get(""));
        getDataList().addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, Strings.get(""));
        if (holder instanceof WallpaperViewHolder) {
            final ResourceItem item = getData(position);
            if (item != null) {
                ((WallpaperViewHolder) holder).bind(item, new Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer position, String item) {
                        Intrinsics.checkNotNullParameter(item, Strings.get(""));
                        ClassifyAdapter.OnItemClickListener listener = getSelectionListener();
                        if (listener != null) {
                            listener.onItemClick(position, item);
                        }
                        return Unit.INSTANCE;
                    }

                });
            }
        }
    }

}
