/*
 * Fills a list row for a name-style watermark entry and draws the name in the font that
 * FontNameHelper picks for the entry's id. Selection and the count-gated check mark follow the
 * same rules as the other holders. Two ids rearrange the row's RelativeLayout: "yourname1" stacks
 * name, divider and subtitle from the bottom up, and "yourname2" places subtitle, divider and name
 * from the end backwards. All other ids hide the divider and subtitle.
 */
package app.main.core.ui.edit.watermark.list;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvidor.xprojects.R;

import app.text.widget.adapter.TypefaceCache;
import app.common.base.ui.BaseRecyclerAdapter;
import app.base.common.widget.DimenUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LineItemHolder extends BaseRecyclerAdapter.ViewHolder {
    public final ImageView checkImage;
    public final RelativeLayout container;
    public final TextView nameText;
    public final TextView subtitleText;
    public final View divider;

    public LineItemHolder(@NonNull View itemView) {
        super(itemView);
        checkImage = itemView.findViewById(R.id.a2h);
        container = itemView.findViewById(R.id.a4r);
        nameText = itemView.findViewById(R.id.b0o);
        subtitleText = itemView.findViewById(R.id.awy);
        divider = itemView.findViewById(R.id.line);
    }

    public final void bind(WatermarkItem data, String selectedKey) {
        if (data == null) {
            return;
        }

        container.setSelected(Intrinsics.areEqual(data.getId(), selectedKey));
        checkImage.setImageResource(R.drawable.alx);
        checkImage.setVisibility(data.getCount() > 0 ? View.VISIBLE : View.GONE);

        // The font index picks an entry from the string array resource, so it must fall inside
        // that array or the lookup throws ArrayIndexOutOfBoundsException.
        int fontId = FontNameHelper.Companion.getFontId(data.getId());
        String[] stringArray = itemView.getContext().getResources().getStringArray(R.array.e);
        Typeface typeface = TypefaceCache.Companion.loadTypeface(itemView.getContext(), stringArray[fontId]);
        // When the cache returns null, both text views keep the typeface they already had, which
        // on a reused holder is whatever an earlier bind set.
        if (typeface != null) {
            nameText.setTypeface(typeface);
            subtitleText.setTypeface(typeface);
        }

        String name = FontNameHelper.Companion.getName(data.getId());
        // A name that is empty or only whitespace falls back to the helper's default name.
        if (kotlin.text.StringsKt.isBlank(name)) {
            name = FontNameHelper.Companion.getDefaultName();
        }
        nameText.setText(name);

        // "yourname1": subtitle below the name with a horizontal divider between;
        // "yourname2": subtitle at the end with a vertical divider before it
        String id = data.getId();
        if (Intrinsics.areEqual(id, "yourname1")) {
            subtitleText.setVisibility(View.VISIBLE);
            // The rules chain off the subtitle: the subtitle sits at the parent's bottom, the
            // divider sits above the subtitle (R.id.awy), and the name sits above the divider
            // (R.id.line), all centred horizontally.
            RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            nameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            subtitleText.setLayoutParams(nameParams);

            divider.setVisibility(View.VISIBLE);
            // This horizontal divider is 50 dp wide and 1 dp tall, with 4 dp above and below it
            // separating name and subtitle.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) DimenUtils.dpToPx(divider.getContext(), 50),
                    (int) DimenUtils.dpToPx(divider.getContext(), 1));
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ABOVE, R.id.awy);
            params.topMargin = (int) DimenUtils.dpToPx(divider.getContext(), 4);
            params.bottomMargin = (int) DimenUtils.dpToPx(divider.getContext(), 4);
            divider.setLayoutParams(params);

            RelativeLayout.LayoutParams nameParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            nameParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            nameParams2.addRule(RelativeLayout.ABOVE, R.id.line);
            nameText.setLayoutParams(nameParams2);
        } else if (Intrinsics.areEqual(id, "yourname2")) {
            subtitleText.setVisibility(View.VISIBLE);
            // Here the subtitle sits at the parent's end, the divider just before it, and the name
            // just before the divider, all centred vertically.
            RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            nameParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
            subtitleText.setLayoutParams(nameParams);

            divider.setVisibility(View.VISIBLE);
            // This vertical divider is 1 dp wide and 6 dp tall, with 5 dp left and right margins
            // as gaps on both sides.
            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams((int) DimenUtils.dpToPx(divider.getContext(), 1),
                    (int) DimenUtils.dpToPx(divider.getContext(), 6));
            lineParams.addRule(RelativeLayout.CENTER_VERTICAL);
            lineParams.addRule(RelativeLayout.START_OF, R.id.awy);
            lineParams.leftMargin = (int) DimenUtils.dpToPx(divider.getContext(), 5);
            lineParams.rightMargin = (int) DimenUtils.dpToPx(divider.getContext(), 5);
            divider.setLayoutParams(lineParams);

            RelativeLayout.LayoutParams nameParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            nameParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            nameParams2.addRule(RelativeLayout.START_OF, R.id.line);
            nameText.setLayoutParams(nameParams2);
        } else {
            // Only visibility is changed here, so layout params from an earlier "yourname" bind
            // stay on a reused holder.
            divider.setVisibility(View.GONE);
            subtitleText.setVisibility(View.GONE);
        }
    }
}
