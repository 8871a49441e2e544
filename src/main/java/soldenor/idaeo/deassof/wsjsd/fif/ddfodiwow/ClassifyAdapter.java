package soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.module.wallpaper.main.Layouts;
import com.app.module.wallpaper.main.data.model.ClassifyTab;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean staticTab;
    public final List<ClassifyTab> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public ClassifyAdapter(List<ClassifyTab> items, boolean staticTab) {
        this.items.addAll(items);
        this.staticTab = staticTab;
    }

    public static OnItemClickListener getItemClickListener(ClassifyAdapter adapter) {
        return adapter.itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(Layouts.item_wallpaper_classify_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TabViewHolder) {
            TabViewHolder tabHolder = (TabViewHolder) holder;
            ClassifyTab item = items.get(position);

            if (staticTab) {
                tabHolder.setStaticTabSelected(item.isSelected());
            } else {
                tabHolder.setTabSelected(item.isSelected());
            }

            tabHolder.setLabel(item.getName());

            tabHolder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItemClickListener(ClassifyAdapter.this) != null) {
                        getItemClickListener(ClassifyAdapter.this).onItemClick(position, "");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String tag);
    }
}
