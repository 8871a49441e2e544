/*
 * Adapter for the operation entries that tracks a single selected index and a selected flag on
 * each entry. Taps on an entry become operation code 1 (select) or 0 (tap an already selected
 * entry, the add entry, or a template without cover), and taps on the delete icon become code 2;
 * each code goes to the listener. The entry at index 0 is treated as the header, and its template
 * is passed to every row's bind so layer rows can adjust their title.
 */
package studio.beldarex.module.photo.ui.panels.operation.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import common.widget.layout.ContainerLayout;

import com.solvidor.xprojects.R;

import kotlin.jvm.internal.Intrinsics;

import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import studio.beldarex.module.photo.template.TemplateModel;
import studio.beldarex.module.photo.ui.panels.operation.bean.OperationBean;

import java.util.List;

public final class OperationAdapter extends RecyclerView.Adapter<OperationAdapter.OperationViewHolder> {

    public interface OperationListener {
        void onOperation(int operation, OperationBean dataBean);
    }

    public List<? extends OperationBean> items;
    public OperationListener listener;
    /**
     * -1 means no selection; otherwise it is an index into items that should match the entry whose
     * selected flag is set.
     */
    public int selectedPosition = -1;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Does not reset selectedPosition, so an index kept from the old list now points into the new
     * list.
     */
    public final void setItems(List<? extends OperationBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final void setListener(OperationListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the current selection first; a template always selects index 0, otherwise the first
     * entry whose host equals the sticker is chosen, and if both arguments are null nothing is
     * selected.
     */
    public final void selectItem(TransformLayer sticker, TemplateModel template) {
        deselectItem(selectedPosition);
        if (sticker == null && template == null) {
            return;
        }
        if (template != null) {
            selectedPosition = 0;
        } else if (sticker != null && items != null) {
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                // Intrinsics.areEqual is a null-tolerant equals, so entries without a host never
                // match a non-null sticker.
                if (Intrinsics.areEqual(items.get(i).getHost(),sticker)) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        // The range check guards against the old index or -1 when no entry matched.
        if (selectedPosition >= 0 && selectedPosition < getItemCount() && items != null) {
            items.get(selectedPosition).setSelected(true);
            notifyItemChanged(selectedPosition);
        }
    }

    public final void deselectItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            if (items != null) {
                items.get(position).setSelected(false);
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public OperationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.y9, parent, false);
        return new OperationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OperationViewHolder holder, final int position) {
        OperationBean dataBean = items.get(position);
        OperationBean headData = items != null ? items.get(0) : null;
        holder.bind(dataBean, headData == null ? null : headData.getTemplate());
        holder.getContainerView().setOnClickListener(v -> {
            // Selection (code 1) happens only for an unselected entry that is not the add entry
            // and is either a layer or a template with a cover. For example, tapping an unselected
            // template without a cover clears the previous selection, sends code 0 and moves
            // selectedPosition without setting its flag.
            if (!dataBean.isSelected() && dataBean.getType() != 3) {
                if (dataBean.getType() != 1
                        || (dataBean.getTemplate() != null && dataBean.getTemplate().getCover() != null)) {
                    if (listener != null) {
                        listener.onOperation(1, dataBean);
                    }
                    deselectItem(selectedPosition);
                    dataBean.setSelected(true);
                    notifyItemChanged(position);
                    selectedPosition = position;
                    return;
                }
            }
            if (!dataBean.isSelected()) {
                deselectItem(selectedPosition);
            }
            if (listener != null) {
                listener.onOperation(0, dataBean);
            }
            selectedPosition = position;
        });
        holder.getDeleteView().setOnClickListener(v -> {
            // A template entry is cleared in place and redrawn before the listener is told, while
            // a layer entry is left for the listener to remove.
            if (dataBean.getType() == 1) {
                dataBean.setTemplate(null);
                dataBean.setSelected(false);
                notifyItemChanged(position);
            }
            if (listener != null) {
                listener.onOperation(2, dataBean);
            }
        });
    }

    public static final class OperationViewHolder extends RecyclerView.ViewHolder {

        public final ImageView deleteView;
        public final TextView titleView;
        public final TextView descView;
        public final ImageView iconView;
        public final ContainerLayout containerView;

        public OperationViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.a1b);
            titleView = view.findViewById(R.id.b1p);
            descView = view.findViewById(R.id.b3q);
            deleteView = view.findViewById(R.id.z7);
            containerView = view.findViewById(R.id.ak8);
        }

        public final void bind(final OperationBean dataBean,
                               final TemplateModel template) {
            // Comparing with true through areEqual also handles a null dataBean, which counts as
            // not selected.
            if (Intrinsics.areEqual(dataBean == null ? null : dataBean.isSelected(),
                    true)) {
                deleteView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(R.string.ey);
                // When the header template type and the layer style type are both 1, the selected
                // row shows an empty title.
                if (template != null && dataBean.getHost() != null && template.type == 1
                        && dataBean.getHost().getStyle().type == 1) {
                    titleView.setText("");
                }
            } else {
                deleteView.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.INVISIBLE);
            }
            // The background is reset on every bind because a recycled holder may still carry the
            // layer thumbnail background set below.
            iconView.setBackground(ContextCompat.getDrawable(iconView.getContext(),
                    R.color.ex));
            final Integer type = dataBean == null ? null : dataBean.getType();
            if (type != null && type == 1) {
                if (dataBean.getTemplate() != null && dataBean.getTemplate().getCover() != null) {
                    iconView.setImageBitmap(dataBean.getTemplate().getCover());
                } else {
                    iconView.setImageResource(R.drawable.al6);
                }
                descView.setText(descView.getContext().getString(R.string.cr));
            } else if (type != null && type == 2) {
                if (dataBean.getHost() != null && dataBean.getHost().getThumbnail() != null) {
                    iconView.setImageBitmap(dataBean.getHost().getThumbnail());
                    iconView.setBackground(ContextCompat.getDrawable(iconView.getContext(),
                            R.drawable.al8));
                } else {
                    iconView.setImageResource(R.drawable.a4n);
                }
                if (!TextUtils.isEmpty(dataBean.getTitle())) {
                    descView.setText(dataBean.getTitle());
                } else {
                    descView.setText(descView.getContext().getString(R.string.aav));
                }
            } else if (type != null && type == 3) {
                // The add entry never shows the delete icon or title, even if its selected flag is
                // set.
                deleteView.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.INVISIBLE);
                iconView.setImageResource(R.drawable.al7);
                // stringPlus joins the two strings with no separator between them.
                String tip = Intrinsics.stringPlus(descView.getContext().getString(R.string.ai)
                        , descView.getContext().getString(R.string.aav));
                descView.setText(tip);
            }
        }

        public final ImageView getDeleteView() {
            return this.deleteView;
        }

        public final ContainerLayout getContainerView() {
            return this.containerView;
        }
    }
}
