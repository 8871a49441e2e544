/*
 * Fills a list row for an image watermark entry. The check mark shows only when the entry's count
 * is above zero, and the container is marked selected when the entry's id equals the adapter's
 * selected key. The badge is filled one of three ways by id: the ids "add" and "0" get fixed
 * drawables with a 6 dp inset, and "0" also swaps its check drawable in night mode. Any other id
 * loads the entry's file path through Glide, center-cropped and unpadded.
 */
package app.main.core.ui.edit.watermark.list;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import app.base.common.widget.DimenUtils;
import app.common.core.util.prefs.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public final class CustomImageHolder extends BaseRecyclerAdapter.ViewHolder {
    public final ImageView checkImage;
    public final ImageView badgeImage;
    public final ConstraintLayout container;

    public CustomImageHolder(@NonNull View itemView) {
        super(itemView);
        checkImage = itemView.findViewById(R.id.a2h);
        badgeImage = itemView.findViewById(R.id.a04);
        container = itemView.findViewById(R.id.a4r);
    }

    public final void bind(WatermarkItem data, String selectedKey) {
        if (data == null) {
            return;
        }
        checkImage.setVisibility(data.getCount() > 0 ? View.VISIBLE : View.GONE);
        container.setSelected(Intrinsics.areEqual(data.getId(), selectedKey));

        // String ids are compared with Intrinsics.areEqual, so a null id takes the last branch
        // rather than throwing.
        if (Intrinsics.areEqual(data.getId(), "add")) {
            checkImage.setImageResource(R.drawable.alx);
            int padding = (int) DimenUtils.dpToPx(itemView.getContext(), 6);
            badgeImage.setPadding(padding, padding, padding, padding);
            badgeImage.setImageResource(R.drawable.amy);
        } else if (Intrinsics.areEqual(data.getId(), "0")) {
            checkImage.setImageResource(AppSettings.isNightModeEnabled() ? R.drawable.am3 : R.drawable.alx);
            int padding = (int) DimenUtils.dpToPx(itemView.getContext(), 6);
            badgeImage.setPadding(padding, padding, padding, padding);
            badgeImage.setImageResource(R.drawable.amz);
        } else {
            checkImage.setImageResource(R.drawable.alx);
            // Padding is reset to zero because holders are reused, and a holder that last showed
            // "add" or "0" would otherwise keep its 6 dp inset around the loaded picture.
            int padding = 0;
            badgeImage.setPadding(padding, padding, padding, padding);
            // Only Glide's disk cache is turned off here, so each bind decodes the file at its
            // path again unless the picture is still held in memory.
            Glide.with(badgeImage.getContext())
                    .load(data.getFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(badgeImage);
        }
    }
}
