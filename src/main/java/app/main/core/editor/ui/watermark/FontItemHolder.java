/*
 * Binds a font cell with its selection state, a badge shown only for a positive badge count, the
 * item's icon, and the font's display name drawn in that font. The key is resolved twice through
 * FontNameHelper. One lookup gives a display name; the other gives an index into a string array
 * resource whose entry is passed to TypefaceCache.
 */
package app.main.core.editor.ui.watermark;

import lib.runtime.checks.Checks;
import app.media.core.adloader.util.TextChecks;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.main.core.ui.edit.watermark.list.FontNameHelper;
import app.main.core.editor.feature.watermark.model.WatermarkItem;
import app.common.base.ui.BaseRecyclerAdapter;
import app.text.widget.adapter.TypefaceCache;

public final class FontItemHolder extends BaseRecyclerAdapter.ViewHolder {
    public final ImageView iconView;
    public final TextView nameView;
    public final ImageView badge;
    public final LinearLayout containerLayout;

    public FontItemHolder(final View itemView) {
        super(itemView);
        Checks.checkParam(itemView, "itemView");

        this.badge = itemView.findViewById(R.id.a2h);
        this.containerLayout = itemView.findViewById(R.id.a4r);
        this.nameView = itemView.findViewById(R.id.b0o);
        this.iconView = itemView.findViewById(R.id.a2d);
    }

    public final void bind(final WatermarkItem item, String selectedKey) {
        if (item == null) return;
        this.containerLayout.setSelected(Checks.areEqual(item.getKey(), selectedKey));
        this.badge.setVisibility(item.getBadgeCount() > 0 ? View.VISIBLE : View.GONE);
        String name = FontNameHelper.Companion.getDisplayName(item.getKey());
        // An empty display name falls back to the helper's default name.
        this.nameView.setText(TextChecks.isEmpty(name) ? FontNameHelper.Companion.getDefaultName() : name);

        this.iconView.setImageResource(item.getIconRes());
        int fontIndex = FontNameHelper.Companion.getFontId(item.getKey());
        // getFontId must return an index inside this array, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        String[] stringArray = itemView.getContext().getResources().getStringArray(R.array.e);
        Context context = itemView.getContext();
        Typeface typeface = TypefaceCache.Companion.loadTypeface(context, stringArray[fontIndex]);
        // A null typeface leaves the name in whatever typeface it already had.
        if (typeface != null) {
            this.nameView.setTypeface(typeface);
        }
    }

}
