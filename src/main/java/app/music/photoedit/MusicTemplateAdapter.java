/*
 * Binds MusicPhotoTask items into recycler cells that show a name, a thumbnail, a selected state
 * and a circular progress ring. Callers drive the display through setSelectedItem and the
 * setPlayingItem methods. Each of these stores state and redraws every row with
 * notifyDataSetChanged, and onBindItemViewHolder then compares each row's key with that state.
 * User clicks and a one-time automatic highlight both reach the base adapter's item click
 * listener. The highlight row index is static, so a single value is shared by all adapter
 * instances.
 */
package app.music.photoedit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.common.core.view.ImageLoader;
import app.common.base.ui.BaseRecyclerAdapter;

import java.util.List;

import renriria.CircleProgressView;

public final class MusicTemplateAdapter extends BaseRecyclerAdapter<MusicPhotoTask> {

    /**
     * Static, so a value set through Companion or setHighlightIndex applies to every instance of
     * this adapter.
     */
    public static int highlightIndex = 0;
    public static final Companion companion = new Companion(null);
    /**
     * Row whose progress state is applied on the next bind. It is cleared once that row binds, and
     * from then on progressRowKey carries the state.
     */
    public MusicPhotoTask playingItem;
    public MusicPhotoTask selectedItem;
    public int playingProgress;
    /**
     * Key of the row whose progress ring stays visible after playingItem has been used up; null
     * when no ring should show.
     */
    private Object progressRowKey;
    /**
     * Stays true until the highlight row has been bound once after the latest setData.
     */
    public boolean pendingHighlight = true;

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.y3, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n                .inflate(R.layout.item_music_photo_template, parent, false)");
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, final int position) {
        Object playingKey = null;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        MusicPhotoTask data = getData(position);
        if (data == null) {
            return;
        }
        ViewHolder holder = viewHolder instanceof ViewHolder ? (ViewHolder) viewHolder : null;
        if (holder == null) {
            return;
        }
        TextView titleView = holder.getTitleView();
        if (titleView != null) {
            String displayName = data.displayName;
            if (displayName == null) {
                displayName = "";
            }
            titleView.setText(displayName);
        }
        boolean showProgress = true;
        // The first bind of the highlight row after setData fires the click listener once, as if
        // the user had tapped it. The flag is cleared before posting so that rebinds do not repeat
        // it, and the post makes the call run after this bind returns rather than from inside it.
        if (position == highlightIndex && pendingHighlight) {
            pendingHighlight = false;
            ViewHolder viewHolder2 = holder;
            viewHolder2.itemView.post(() -> {
                notifyHighlighted(this, viewHolder2, position);
            });
        }
        ImageView thumbView = holder.getThumbView();
        if (thumbView != null) {
            ImageLoader.loadIntoView(thumbView, data.description, R.drawable.a4r, R.drawable.a4r, null, false, false, 56, null);
        }
        holder.itemView.setOnClickListener(view -> {
            handleItemClick(this, data, position, view);
        });
        MusicPhotoTask selectedItem = this.selectedItem;
        // Selection compares keys, not object identity, so another instance with the same key is
        // drawn as selected. The root view, the title's selected state and fake bold are switched
        // together, so a recycled cell never keeps the previous row's look.
        if (Intrinsics.areEqual(selectedItem == null ? null : selectedItem.getKey(), data.getKey())) {
            View rootView = holder.getRootView();
            if (rootView != null) {
                rootView.setSelected(true);
            }
            TextView titleView2 = holder.getTitleView();
            if (titleView2 != null) {
                titleView2.setSelected(true);
            }
            TextView titleView3 = holder.getTitleView();
            TextPaint paint = titleView3 == null ? null : titleView3.getPaint();
            if (paint != null) {
                paint.setFakeBoldText(true);
            }
        } else {
            View rootView2 = holder.getRootView();
            if (rootView2 != null) {
                rootView2.setSelected(false);
            }
            TextView titleView4 = holder.getTitleView();
            if (titleView4 != null) {
                titleView4.setSelected(false);
            }
            TextView titleView5 = holder.getTitleView();
            TextPaint paint2 = titleView5 == null ? null : titleView5.getPaint();
            if (paint2 != null) {
                paint2.setFakeBoldText(false);
            }
        }
        MusicPhotoTask playingItem = this.playingItem;
        if (playingItem != null) {
            playingKey = playingItem.getKey();
        }
        // For the row named by playingItem, the ring shows (0, VISIBLE) while playingProgress is
        // below 100 and hides (8, GONE) at 100 or more, and progressRowKey keeps the key only
        // while the ring shows. Example: setPlayingItemStart sets 0, so the ring appears and
        // progressRowKey becomes that key; setPlayingItemComplete sets 100, so the ring hides and
        // the key is cleared.
        if (Intrinsics.areEqual(playingKey, data.getKey())) {
            View progressView = holder.getProgressBar();
            if (progressView != null) {
                if (this.playingProgress >= 100) {
                    showProgress = false;
                }
                int visibility = 8;
                if (showProgress) {
                    visibility = 0;
                }
                progressView.setVisibility(visibility);
                this.progressRowKey = showProgress ? data.getKey() : null;
            }
            CircleProgressView progressView2 = holder.getProgressBar();
            if (progressView2 != null) {
                progressView2.setProgress(100);
            }
            // Used up after one bind, so later rebinds of this row fall to the else branch and
            // follow progressRowKey instead.
            this.playingItem = null;
        } else {
            // Every other bind shows the ring only when the row's key equals the remembered
            // progressRowKey, which keeps the ring on the right row as cells are recycled.
            View progressView3 = holder.getProgressBar();
            if (progressView3 != null) {
                progressView3.setVisibility(progressRowKey != null && Intrinsics.areEqual(progressRowKey, data.getKey()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setSelectedItem(MusicPhotoTask data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.selectedItem = data;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setPlayingItem(MusicPhotoTask data, int progress) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.playingItem = data;
        this.playingProgress = progress;
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<? extends MusicPhotoTask> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        super.setData(data);
        // Re-arms the one-time automatic highlight for the new list.
        pendingHighlight = true;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setPlayingItemStart(MusicPhotoTask data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.playingItem = data;
        this.playingProgress = 0;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setPlayingItemComplete(MusicPhotoTask data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.playingItem = data;
        this.playingProgress = 100;
        notifyDataSetChanged();
    }

    public static final class ViewHolder extends BaseRecyclerAdapter.ViewHolder {
        public final ImageView thumbView;
        public final View rootView;
        public final TextView titleView;
        public final CircleProgressView progressBar;

        /**
         * findViewById gives null for a view the layout lacks, so every use in
         * onBindItemViewHolder null-checks these fields, and the ring's mode is set only when the
         * ring exists.
         */
        public ViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            this.rootView = v.findViewById(R.id.aon);
            this.titleView = (TextView) v.findViewById(R.id.b3f);
            this.thumbView = (ImageView) v.findViewById(R.id.a2u);
            this.progressBar = (CircleProgressView) v.findViewById(R.id.anc);
            CircleProgressView circleProgressView = this.progressBar;
            if (circleProgressView == null) {
                circleProgressView = null;
            } else {
                circleProgressView.setMode(1001);
            }
        }

        public final ImageView getThumbView() {
            return this.thumbView;
        }

        public final View getRootView() {
            return this.rootView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final CircleProgressView getProgressBar() {
            return this.progressBar;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public void setHighlightIndex(int index) {
            MusicTemplateAdapter.setHighlightIndex(index);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final void setHighlightIndex(int index) {
        MusicTemplateAdapter.highlightIndex = index;
    }

    /**
     * Target of the posted highlight: fires the item click listener with the highlighted cell's
     * view and position, and does nothing when no listener is set.
     */
    public static final void notifyHighlighted(MusicTemplateAdapter this$0, ViewHolder holder, int position) {
        Function2<View, Integer, Unit> itemClickListener;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        if ((itemClickListener = this$0.getItemClickListener()) == null) {
            return;
        }
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        itemClickListener.invoke(view, Integer.valueOf(position));
    }

    /**
     * A click on the item that is already selectedItem is ignored. MusicPhotoTask does not
     * override equals, so this is an identity check, and a copy with the same key still reaches
     * the listener.
     */
    public static final void handleItemClick(MusicTemplateAdapter this$0, MusicPhotoTask data, int position, View it) {
        Function2<View, Integer, Unit> itemClickListener;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        if (Intrinsics.areEqual(this$0.selectedItem, data) || (itemClickListener = this$0.getItemClickListener()) == null) {
            return;
        }
        Intrinsics.checkNotNullExpressionValue(it, "it");
        itemClickListener.invoke(it, Integer.valueOf(position));
    }
}
