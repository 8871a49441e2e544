/*
 * Fills a list row for a social watermark entry with a name, an icon and a count badge. The name
 * comes from FontNameHelper by entry id, with a fallback to its default name when blank. It is
 * drawn in the font whose index the helper gives, looked up in a string array resource and loaded
 * through TypefaceCache. The container is selected when the id matches the adapter's key.
 */
package app.main.core.ui.edit.watermark.list;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvidor.xprojects.R;

import app.text.widget.adapter.TypefaceCache;
import app.common.base.ui.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SocialHolder extends BaseRecyclerAdapter.ViewHolder {
    public final ImageView badgeImage;
    public final LinearLayout container;
    public final TextView nameText;
    public final ImageView iconImage;

    public SocialHolder(@NonNull View itemView) {
        super(itemView);
        badgeImage = itemView.findViewById(R.id.a2h);
        container = itemView.findViewById(R.id.a4r);
        nameText = itemView.findViewById(R.id.b0o);
        iconImage = itemView.findViewById(R.id.a2d);
    }

    public final void bind(WatermarkItem data, String selectedKey) {
        if (data == null) {
            return;
        }
        container.setSelected(Intrinsics.areEqual(data.getId(), selectedKey));
        // The badge is hidden for a count of zero or below, so only entries with a positive count
        // show it.
        badgeImage.setVisibility(data.getCount() > 0 ? View.VISIBLE : View.GONE);
        String name = FontNameHelper.Companion.getName(data.getId());
        if (kotlin.text.StringsKt.isBlank(name)) {
            name = FontNameHelper.Companion.getDefaultName();
        }
        nameText.setText(name);
        iconImage.setImageResource(data.getIconResId());

        // As in LineItemHolder, the index must lie inside the string array; a null typeface leaves
        // the name's current typeface in place.
        int fontId = FontNameHelper.Companion.getFontId(data.getId());
        String[] stringArray = itemView.getContext().getResources().getStringArray(R.array.e);
        Typeface typeface = TypefaceCache.Companion.loadTypeface(itemView.getContext(), stringArray[fontId]);
        if (typeface != null) {
            nameText.setTypeface(typeface);
        }
    }


}
