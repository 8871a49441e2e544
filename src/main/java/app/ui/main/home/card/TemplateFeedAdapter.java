package app.ui.main.home.card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.ui.home.main.banner.TagInfo;

import java.util.ArrayList;
import java.util.List;

public class TemplateFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnItemClickListener clickListener;
    public final List<TagInfo> items = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xn, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof CardViewHolder) {
            CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
            TagInfo tagInfo = items.get(i);
            cardViewHolder.setTitle(tagInfo.getTagName());
            cardViewHolder.setStyle(tagInfo.isChanged(), tagInfo.getNumberOfChanges() > 0);
            cardViewHolder.setOnItemClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public TemplateFeedAdapter(List<TagInfo> list) {
        items.addAll(list);
    }
}
