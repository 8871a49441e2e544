package app.home.ui.mine.header.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.feature.home.mine.content.model.ContentItem;
import com.bramerel.edit.free.present.MinePresenter;

/** The mine page header's row of the user's works: each shows its saved picture; a tap previews it. */
public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.WorkHolder> {
    public final MinePresenter presenter;
    public final List<ContentItem> list = new ArrayList<>();

    public HeaderAdapter(MinePresenter presenter) {
        this.presenter = presenter;
    }

    public final void setList(List<ContentItem> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public WorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (parent.getResources().getDisplayMetrics().density * 72);
        ImageView imageView = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = size / 8;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new WorkHolder(imageView);
    }

    @Override
    public void onBindViewHolder(WorkHolder holder, int position) {
        ContentItem item = list.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        String path = item.getFinishFilePath() != null ? item.getFinishFilePath() : item.getCoverUrl();
        Glide.with(imageView).load(path).into(imageView);
        imageView.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.openItem(item, false);
            }
        });
    }

    public static final class WorkHolder extends RecyclerView.ViewHolder {
        public WorkHolder(View itemView) {
            super(itemView);
        }
    }
}
