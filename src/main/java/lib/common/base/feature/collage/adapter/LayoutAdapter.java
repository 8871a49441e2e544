package lib.common.base.feature.collage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.photo.collage.editor.layout.model.Pattern;

/**
 * The collage editor's layout strip: one thumbnail a layout (its cells drawn on a square), the
 * chosen one framed. A tap on another layout selects it; a tap on the chosen one reports a change.
 */
public class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.Holder> {

    public interface OnLayoutSelectedListener {
        void onLayoutSelected(Pattern layout, int pos, int type, int sliderValue);

        void onLayoutChanged(Pattern layout, int pos, int type, int sliderValue);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(@NonNull ImageView itemView) {
            super(itemView);
            image = itemView;
        }
    }

    private final Context context;
    private final List<Pattern> layouts = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private int selected = -1;
    private OnLayoutSelectedListener listener;

    public LayoutAdapter(Context context) {
        this.context = context;
    }

    public void setOnLayoutSelectedListener(OnLayoutSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<Pattern> layouts, List<Bitmap> bitmaps) {
        this.layouts.clear();
        if (layouts != null) this.layouts.addAll(layouts);
        this.bitmaps.clear();
        if (bitmaps != null) this.bitmaps.addAll(bitmaps);
        notifyDataSetChanged();
    }

    public void selectPosition(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selected;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        view.setLayoutParams(params);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Pattern layout = layouts.get(position);
        holder.image.setImageBitmap(thumbnail(layout, position == selected));
        holder.image.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || listener == null) return;
            boolean same = pos == selected;
            selectPosition(pos);
            if (same) {
                listener.onLayoutChanged(layouts.get(pos), pos, 1, pos);
            } else {
                listener.onLayoutSelected(layouts.get(pos), pos, 1, pos);
            }
        });
    }

    private Bitmap thumbnail(Pattern layout, boolean chosen) {
        int size = 96;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(chosen ? 0xFFFF4081 : Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        for (RectF cell : layout.getCells()) {
            RectF r = new RectF(cell.left * size, cell.top * size, cell.right * size, cell.bottom * size);
            r.inset(3, 3);
            canvas.drawRect(r, paint);
        }
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return layouts.size();
    }
}
