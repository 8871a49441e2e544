/*
 * Shows a RecyclerView row of string labels in which one selected position is drawn at full
 * opacity and the rest are faded. Each bind truncates long labels, wires a click that reports the
 * row's position to the click listener, and scales the text size from the item width. Changing the
 * selection rebinds every row so the opacities update. Rows are built as TextViewHolder views.
 */
package app.editor.core.ui.filter.preview.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import app.core.common.util.display.DensityUtils;

public final class TextAdapter extends BaseRecyclerAdapter<String> {
    public Function1<? super Integer, Unit> itemClickListener;
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    public int selectedPosition;
    /**
     * Compared against a dp value converted to pixels, so it is used as a pixel width.
     */
    public final int itemWidth;

    public TextAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public final void setItemClickListener(Function1<? super Integer, Unit> listener) {
        this.itemClickListener = listener;
    }

    public final Function1<Integer, Unit> getTextClickListener() {
        return (Function1<Integer, Unit>) this.itemClickListener;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // The whole list is rebound because both the old and new selected rows change opacity.
        notifyDataSetChanged();
    }

    public final int getItemWidth() {
        return this.itemWidth;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vm, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new TextViewHolder(inflate);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, final int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Positions with no data are left as they were, without text, click handling or styling.
        String data = getData(position);
        if (data != null) {
            TextViewHolder textViewHolder = viewHolder instanceof TextViewHolder ? (TextViewHolder) viewHolder : null;
            if (textViewHolder != null) {
                TextView textView2 = textViewHolder.getTextView();
                if (textView2 != null) {
                    // Labels over 30 characters keep their first 30 plus "...": a 35-character
                    // label becomes 33 characters.
                    if (data.length() > 30) {
                        String substring = data.substring(0, 30);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                        data = Intrinsics.stringPlus(substring, "...");
                    }
                    textView2.setText(data);
                }
                TextView textView3 = textViewHolder.getTextView();
                if (textView3 != null) {
                    // The position is captured at bind time, while the listener is read at click
                    // time, so replacing the listener affects rows already bound.
                    textView3.setOnClickListener(v -> {
                        Intrinsics.checkNotNullParameter(this, "this$0");
                        Function1<Integer, Unit> listener = getTextClickListener();
                        if (listener != null) {
                            listener.invoke(position);
                        }
                    });
                }
                TextView textView4 = textViewHolder.getTextView();
                if (textView4 != null) {
                    // Selected row at full opacity, every other row at 0.4.
                    textView4.setAlpha(this.selectedPosition == position ? 1.0f : 0.4f);
                }
                TextView textView5 = textViewHolder.getTextView();
                if (textView5 == null) {
                    return;
                }
                // Text size scales with the item width relative to a 360dp reference width
                float itemWidth2 = (float) getItemWidth();
                Context context = textViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                float referenceWidth = DensityUtils.dpToPx(context, 360.0f);
                // Widths up to the reference keep 13; wider items scale up, e.g. itemWidth 1440 px
                // on a density of 3 (reference 1080 px) gives 13 × 1440 / 1080 ≈ 17.3.
                float textSize = 13.0f;
                if (!(itemWidth2 <= referenceWidth)) {
                    Context context2 = textViewHolder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
                    textSize = 13.0f * (((float) getItemWidth()) / DensityUtils.dpToPx(context2, 360.0f));
                }
                // The one-argument setTextSize takes the value in scaled pixels (sp).
                textView5.setTextSize(textSize);
            }
        }
    }
}
