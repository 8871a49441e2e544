/*
 * Shows stickers as template tiles with a thumbnail, a status tag and a selected state, and
 * reports taps by adapter position rather than by sticker. The list comes in through setTemplates
 * and the selection through setSelectedPosition; both redraw every tile. Each holder attaches one
 * click listener at creation. That listener reads the boundPosition written by the most recent
 * bind, so a tap always reports the position the tile currently shows. A holder that was never
 * bound keeps -1 and ignores taps.
 */
package app.photo.editor.common.ui.template.picker.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

import app.photo.editor.common.ImageLoadUtils;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.common.base.util.gameplay.VipStatus;

import java.util.List;

public final class OperationTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Receives the tapped tile's adapter position, which the caller maps back to a sticker in its
     * own list.
     */
    public final Function1<Integer, Unit> onTemplateClick;
    public int selectedPosition;
    /**
     * Null until setTemplates is called; while null, getItemCount returns 0.
     */
    public List<? extends Sticker> templates;
    /** Set by the picker when its preview ("simple play") is on; kept for the rows. */
    public boolean simplePlay;

    public OperationTemplateAdapter(Context mContext, Function1<? super Integer, Unit> onItemTemplateClick) {
        this.context = mContext;
        this.onTemplateClick = (Function1<Integer, Unit>) onItemTemplateClick;
        this.selectedPosition = -1;
    }

    public static final class TemplateViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        /**
         * Starts at -1 so taps before the first bind are dropped by handleClick.
         */
        public int boundPosition;
        public final ImageView newBadge;
        public final ImageView needBuyBadge;
        public final View insBadge;
        public final View selectView;
        public final View lockLayout;
        public final Function1<Integer, Unit> templateClickListener;

        public TemplateViewHolder(View view, Function1<? super Integer, Unit> onItemTemplateClick) {
            super(view);
            this.templateClickListener = (Function1<Integer, Unit>) onItemTemplateClick;
            View findViewById = view.findViewById(R.id.iv_icon_view);
            this.iconView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.iv_new);
            this.newBadge = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.iv_need_buy_tip);
            this.needBuyBadge = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.iv_icon_select_view);
            this.selectView = findViewById4;
            View findViewById5 = view.findViewById(R.id.ll_unlock);
            this.lockLayout = findViewById5;
            View findViewById6 = view.findViewById(R.id.iv_ins_tip);
            this.insBadge = findViewById6;
            this.boundPosition = -1;
            // Set once per holder rather than on each bind; the position is read at tap time from
            // boundPosition.
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View clickedView) {
                    OperationTemplateAdapter.TemplateViewHolder.handleClick(OperationTemplateAdapter.TemplateViewHolder.this, clickedView);
                }
            });
        }

        /**
         * Only non-negative positions are forwarded, which excludes the initial -1.
         */
        public static final void handleClick(TemplateViewHolder this$0, View view) {
            int position = this$0.boundPosition;
            if (position > -1) {
                this$0.templateClickListener.invoke(Integer.valueOf(position));
            }
        }

        /**
         * selected tells whether this row is selected. Every badge visibility is set on every bind
         * because holders are recycled and must not carry an earlier sticker's state.
         */
        public final void bind(boolean selected, Sticker dataBean, int position) {
            this.boundPosition = position;
            this.lockLayout.setVisibility(View.GONE);
            // Selection is shown through the view's selected state rather than its visibility.
            this.selectView.setSelected(selected);

            this.lockLayout.setVisibility(View.GONE);
            // Status 1 shows the "new" tag and status 2 the alternate tag. Any other value, for
            // example 0 or 3, hides the badge.
            int iconStatus = dataBean.getIconStatus();
            if (iconStatus != 1) {
                if (iconStatus != 2) {
                    this.newBadge.setVisibility(View.GONE);
                } else {
                    this.newBadge.setVisibility(View.VISIBLE);
                    this.newBadge.setImageResource(R.drawable.ic_tag_alt);
                }
            } else {
                this.newBadge.setVisibility(View.VISIBLE);
                this.newBadge.setImageResource(R.drawable.ic_tag_new);
            }
            this.needBuyBadge.setVisibility(View.GONE);
            this.insBadge.setVisibility(View.GONE);
            // For stickers with an unlock type above 0, the badge image is chosen by VIP status:
            // the paid image for VIP users and the unpaid image otherwise.
            if (dataBean.getUnlockType() > 0) {
                if (VipStatus.Companion.isVip()) {
                    this.needBuyBadge.setVisibility(View.GONE);
                    this.needBuyBadge.setImageResource(R.drawable.ic_need_buy_paid);
                } else {
                    this.needBuyBadge.setVisibility(View.GONE);
                    this.needBuyBadge.setImageResource(R.drawable.ic_need_buy_unpaid);
                }
            }
            ImageView imageView = this.iconView;
            String thumbnailUrl = dataBean.getThumbnailUrl();
            // Glide's ALL strategy caches both the fetched data and the decoded result, so tiles
            // scrolled back into view can reload from disk.
            DiskCacheStrategy DiskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
            // mask 96 leaves the two trailing flags at their default values
            ImageLoadUtils.loadImage$default(imageView, thumbnailUrl, R.drawable.ic_template_placeholder, R.drawable.ic_template_placeholder, DiskCacheStrategy, false, false, 96, null);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<? extends Sticker> list = this.templates;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Redraws every tile. Any value that matches no position, such as -1, leaves no tile selected.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        List<? extends Sticker> list = this.templates;
        // getOrNull gives null for a position outside the list. The bind is then skipped, and the
        // holder keeps whatever it showed before.
        Sticker dataBean = list == null ? null : CollectionsKt.getOrNull(list, position);
        if (dataBean == null) {
            return;
        }
        if (viewHolder instanceof TemplateViewHolder) {
            ((TemplateViewHolder) viewHolder).bind(this.selectedPosition == position, dataBean, position);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the adapter's context rather than the parent's, with attachToRoot false
        // because RecyclerView attaches the view.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_operation_template_view, viewGroup, false);
        return new TemplateViewHolder(inflate, this.onTemplateClick);
    }

    /**
     * Only stores the flag; it does not redraw the list.
     */
    public final void setSimplePlay(boolean simplePlay) {
        this.simplePlay = simplePlay;
    }

    /**
     * Replaces the list reference and redraws all tiles; passing null empties the list.
     */
    public final void setTemplates(List<? extends Sticker> list) {
        this.templates = list;
        notifyDataSetChanged();
    }
}
