/*
 * Binds an icon-only cell whose image view itself carries the selected state when the item key
 * matches the selected key.
 */
package app.main.core.editor.ui.watermark;

import lib.runtime.checks.Checks;

import android.view.View;
import android.widget.ImageView;

import com.solvidor.xprojects.R;

import app.main.core.editor.feature.watermark.model.WatermarkItem;
import app.common.base.ui.BaseRecyclerAdapter;

public final class OfficialHolder extends BaseRecyclerAdapter.ViewHolder {

    public final ImageView iImage;

    public OfficialHolder(final View itemView) {
        super(itemView);
        Checks.checkParam(itemView, "itemView");
        iImage = itemView.findViewById(R.id.a04);
    }

    public final void bind(final WatermarkItem item, String selectedKey) {
        // Selection is set on the image rather than on a container, and no badge is shown.
        if (item == null) return;
        iImage.setSelected(Checks.areEqual(item.getKey(), selectedKey));
        iImage.setImageResource(item.getIconRes());
    }
}
