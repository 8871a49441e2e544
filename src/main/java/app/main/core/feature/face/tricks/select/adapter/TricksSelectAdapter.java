package app.main.core.feature.face.tricks.select.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.photo.core.module.face.magic.result.ResultItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The tricks picker's horizontal list of plays: a card a play (its picture and name), the selected
 * one marked. expectedCount is the number of plays the page expects.
 */
public final class TricksSelectAdapter extends RecyclerView.Adapter<TricksSelectAdapter.Holder> {
    private final int expectedCount;
    private final List<ResultItem> items = new ArrayList<>();
    private ResultItem selected;
    private Function2<Integer, ResultItem, Unit> onItemClick;

    public TricksSelectAdapter(int expectedCount) {
        this.expectedCount = expectedCount;
    }

    public void setOnItemClickListener(Function2 listener) {
        this.onItemClick = listener;
    }

    public void setData(List<ResultItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setSelected(ResultItem item) {
        selected = item;
        notifyDataSetChanged();
    }

    public int getExpectedCount() {
        return expectedCount;
    }

    public ResultItem getSelected() {
        return selected;
    }

    /** The gap between two cards: 8dp. */
    public int getSpacing() {
        return spacing;
    }

    private int spacing = -1;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        if (spacing < 0) {
            spacing = (int) (8 * density);
        }
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setLayoutParams(new RecyclerView.LayoutParams((int) (72 * density),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (64 * density)));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        card.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(card, image, name);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ResultItem item = items.get(position);
        holder.name.setText(item.getName());
        holder.itemView.setSelected(item == selected);
        holder.itemView.setAlpha(selected == null || item == selected ? 1f : 0.6f);
        if (item.getImageUrl() != null) {
            Glide.with(holder.image).load(item.getImageUrl()).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (onItemClick != null && at != RecyclerView.NO_POSITION) {
                onItemClick.invoke(at, items.get(at));
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View itemView, ImageView image, TextView name) {
            super(itemView);
            this.image = image;
            this.name = name;
        }
    }
}
