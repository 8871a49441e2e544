package app.editor.main.feature.ui.marquee;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramerel.edit.free.view.marquee.MarqueeView;
import com.solvidor.xprojects.R;

import app.common.lib.base.Strings;

import java.util.List;

public final class MarqueeAdapter extends RecyclerView.Adapter<MarqueeAdapter.ViewHolder> {
    public List<MarqueeView.MarqueeItem> items;

    public final void setItems(List<MarqueeView.MarqueeItem> list) {
        Intrinsics.checkNotNullParameter(list, Strings.text(""));
        this.items = list;
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, Strings.text(""));
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xz, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, Strings.text(""));
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, Strings.text(""));
        List<MarqueeView.MarqueeItem> list = this.items;
        if (list != null && !list.isEmpty()) {
            if (i > list.size() - 1) {
                viewHolder.bind(list.get(i % list.size()));
            } else {
                viewHolder.bind(list.get(i));
            }
        }
    }

    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView title;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, Strings.text(""));
            View imageView = view.findViewById(R.id.a0o);
            Intrinsics.checkNotNullExpressionValue(imageView, Strings.text(""));
            this.image = (ImageView) imageView;
            View titleView = view.findViewById(R.id.b0_);
            Intrinsics.checkNotNullExpressionValue(titleView, Strings.text(""));
            this.title = (TextView) titleView;
        }

        public final void bind(MarqueeView.MarqueeItem marqueeItem) {
            Intrinsics.checkNotNullParameter(marqueeItem, Strings.text(""));
            boolean hasTitle = true;
            if (marqueeItem.getTitle().length() <= 0) {
                hasTitle = false;
            }
            if (hasTitle) {
                Glide.with(this.itemView.getContext()).load(marqueeItem.getTitle()).into(this.image);
            }
            this.title.setText(marqueeItem.getSubtitle());
        }
    }
}
