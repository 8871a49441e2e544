/*
 * Binds a name cell that draws the display name, and for two special keys also a subtitle and a
 * divider, in the font chosen by the key. Selection, badge, typeface and text are set as for font
 * cells, and the layout then depends on the key. For "yourname1" the name, line and subtitle stack
 * vertically, and for "yourname2" they sit in a row. For any other key the line and subtitle are
 * hidden, and the name returns to the position the inflated layout gave it.
 */
package app.main.core.editor.ui.watermark;

import lib.runtime.checks.Checks;
import app.media.core.adloader.util.TextChecks;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.main.core.ui.edit.watermark.list.FontNameHelper;
import app.main.core.editor.feature.watermark.model.WatermarkItem;
import app.common.base.ui.BaseRecyclerAdapter;
import app.main.core.common.DpUtils;
import app.text.widget.adapter.TypefaceCache;

public final class NameHolder extends BaseRecyclerAdapter.ViewHolder {
    public final RelativeLayout containerLayout;
    public final TextView nameView;
    public final TextView subTitleView;
    public final ImageView badge;
    public final View lineView;
    /**
     * This is the only record of the name's original position once a special key has replaced its
     * params.
     */
    private final RelativeLayout.LayoutParams defaultNameParams;

    public NameHolder(final View itemView) {
        super(itemView);
        Checks.checkParam(itemView, "itemView");

        this.badge = itemView.findViewById(R.id.a2h);
        this.containerLayout = itemView.findViewById(R.id.a4r);
        this.nameView = itemView.findViewById(R.id.b0o);
        this.subTitleView = itemView.findViewById(R.id.awy);
        this.lineView = itemView.findViewById(R.id.line);
        // The cast needs the name view's parent to be a RelativeLayout. Taking a copy means later
        // changes to the live params cannot alter the saved ones.
        this.defaultNameParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) this.nameView.getLayoutParams());
    }

    public final void bind(final WatermarkItem item, String selectedKey) {
        if (item == null) return;
        this.containerLayout.setSelected(Checks.areEqual(item.getKey(), selectedKey));
        this.badge.setImageResource(R.drawable.alx);
        this.badge.setVisibility(item.getBadgeCount() > 0 ? View.VISIBLE : View.GONE);
        int fontIndex = FontNameHelper.Companion.getFontId(item.getKey());
        String[] stringArray = itemView.getContext().getResources().getStringArray(R.array.e);
        Context context = itemView.getContext();
        // The index must lie inside the array, as for font cells. The subtitle gets the same
        // typeface so both lines match.
        Typeface typeface = TypefaceCache.Companion.loadTypeface(context, stringArray[fontIndex]);
        if (typeface != null) {
            this.nameView.setTypeface(typeface);
            this.subTitleView.setTypeface(typeface);
        }
        String name = FontNameHelper.Companion.getDisplayName(item.getKey());
        this.nameView.setText(TextChecks.isEmpty(name) ? FontNameHelper.Companion.getDefaultName() : name);

        // Every branch builds new params instead of editing the old ones, so rules left by a
        // previous key never carry into this layout.
        if (Checks.areEqual(item.getKey(), "yourname1")) {
            this.subTitleView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.subTitleView.setLayoutParams(layoutParams);

            this.lineView.setVisibility(View.VISIBLE);
            // Builds a vertical stack from the bottom up: the subtitle sits on the parent's bottom
            // edge. Above it is a 50 dp by 1 dp rule with 4 dp above and below, and the name sits
            // above the rule. All three are centered horizontally.
            int lineWidth = (int) DpUtils.dpToPx(this.lineView.getContext(), 50);
            int lineHeight = (int) DpUtils.dpToPx(this.lineView.getContext(), 1);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(lineWidth, lineHeight);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams1.addRule(RelativeLayout.ABOVE, R.id.awy);
            layoutParams1.topMargin = (int) DpUtils.dpToPx(this.lineView.getContext(), 4);
            layoutParams1.bottomMargin = (int) DpUtils.dpToPx(this.lineView.getContext(), 4);
            this.lineView.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams2.addRule(RelativeLayout.ABOVE, R.id.line);
            this.nameView.setLayoutParams(layoutParams2);
        } else if (Checks.areEqual(item.getKey(), "yourname2")) {
            this.subTitleView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            this.subTitleView.setLayoutParams(layoutParams);

            this.lineView.setVisibility(View.VISIBLE);
            // Builds a row from the end: the subtitle sits at the parent's end. To its start is a
            // 1 dp wide, 6 dp tall bar with 5 dp on each side, and the name sits to the bar's
            // start. All three are vertically centered.
            int lineWidth = (int) DpUtils.dpToPx(this.lineView.getContext(), 1);
            int lineHeight = (int) DpUtils.dpToPx(this.lineView.getContext(), 6);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(lineWidth, lineHeight);
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams1.addRule(RelativeLayout.START_OF, R.id.awy);
            layoutParams1.leftMargin = (int) DpUtils.dpToPx(this.lineView.getContext(), 5);
            layoutParams1.rightMargin = (int) DpUtils.dpToPx(this.lineView.getContext(), 5);
            this.lineView.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams2.addRule(RelativeLayout.START_OF, R.id.line);
            this.nameView.setLayoutParams(layoutParams2);
        } else {
            this.lineView.setVisibility(View.GONE);
            this.subTitleView.setVisibility(View.GONE);
            // A fresh copy is made so the saved params are never handed to the view. The line and
            // subtitle keep their special params but stay hidden.
            this.nameView.setLayoutParams(new RelativeLayout.LayoutParams(this.defaultNameParams));
        }
    }
}
