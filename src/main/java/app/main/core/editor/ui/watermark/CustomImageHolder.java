/*
 * Binds one watermark cell that shows an add tile, a tile for key "0", or a user image loaded from
 * the item's file path. bind marks the container selected when the item key equals the adapter's
 * selected key. It shows the badge only for a positive badge count, then picks one of three
 * branches by key.
 */
package app.main.core.editor.ui.watermark;

import lib.runtime.checks.Checks;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

import app.main.core.editor.feature.watermark.model.WatermarkItem;
import app.common.core.util.prefs.AppSettings;
import app.common.base.ui.BaseRecyclerAdapter;
import app.main.core.common.DpUtils;

/**
 * ViewHolder for custom image item
 */
public final class CustomImageHolder extends BaseRecyclerAdapter.ViewHolder {
    public final ImageView iBadge;
    public final ImageView iImage;
    public final ConstraintLayout ctnItem;


    /**
     * Fails fast through checkParam on a null itemView, before any view lookup runs.
     */
    public CustomImageHolder(final View itemView) {
        super(itemView);
        Checks.checkParam(itemView, "itemView");
        iBadge = itemView.findViewById(R.id.a2h);
        iImage = itemView.findViewById(R.id.a04);
        ctnItem = itemView.findViewById(R.id.a4r);
    }

    public final void bind(final WatermarkItem item, String selectedKey) {
        // A null item leaves the cell exactly as its last bind left it.
        if (item == null) return;

        iBadge.setVisibility(item.getBadgeCount() > 0 ? View.VISIBLE : View.GONE);
        ctnItem.setSelected(Checks.areEqual(item.getKey(), selectedKey));
        // Each branch sets both the badge image and the padding, so a rebound holder carries
        // nothing over from an earlier item. The two fixed tiles get a 6 dp inset; photo tiles get
        // none.
        if (Checks.areEqual(item.getKey(), "add")) {
            iBadge.setImageResource(R.drawable.alx);
            final int padding = (int) (DpUtils.dpToPx(itemView.getContext(), 6));
            iImage.setPadding(padding, padding, padding, padding);
            iImage.setImageResource(R.drawable.amy);
        } else if (Checks.areEqual(item.getKey(), "0")) {
            // Only this tile chooses its badge drawable by the night mode setting.
            iBadge.setImageResource(AppSettings.isNightModeEnabled() ? R.drawable.am3 : R.drawable.alx);
            final int padding = (int) (DpUtils.dpToPx(itemView.getContext(), 6));
            iImage.setPadding(padding, padding, padding, padding);
            iImage.setImageResource(R.drawable.amz);
        } else {
            iBadge.setImageResource(R.drawable.alx);
            final int padding = 0;
            iImage.setPadding(padding, padding, padding, padding);
            // The file is kept out of Glide's disk cache and is center-cropped to fill the view.
            Glide.with(iImage.getContext()).load(item.getFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop().into(iImage);
        }
    }
}
