/*
 * Fills a list row for an official watermark entry. A single icon view shows the entry's icon
 * resource and is itself marked selected when the entry's id matches the adapter's selected key. A
 * null entry leaves the row as it was.
 */
package app.main.core.ui.edit.watermark.list;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class OfficialHolder extends BaseRecyclerAdapter.ViewHolder {
    public final ImageView iconImage;

    public OfficialHolder(@NonNull View itemView) {
        super(itemView);
        iconImage = itemView.findViewById(R.id.a04);
    }

    public final void bind(WatermarkItem data, String selectedKey) {
        if (data == null) {
            return;
        }
        iconImage.setSelected(Intrinsics.areEqual(data.getId(), selectedKey));
        iconImage.setImageResource(data.getIconResId());
    }
}
