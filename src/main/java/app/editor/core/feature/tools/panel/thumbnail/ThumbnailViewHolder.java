/*
 * A thumbnail row that draws an ItemController's icon, label, badge and lock state, and reports
 * taps to a PanelAttachListener. bind stores the item as the row's tag and onClick reads it back,
 * so a tap refers to the item most recently bound to that row. Taps are dropped when ClickGuard
 * disallows them or when the item is locked.
 */
package app.editor.core.feature.tools.panel.thumbnail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.base.ui.ItemController;
import app.ui.panel.PanelAttachListener;
import app.studio.main.feature.config.badge.BadgeConfig;
import app.studio.core.editor.feature.sticker.ToolMenuProvider;
import app.common.core.util.gameplay.ClickGuard;
import app.unlock.core.store.data.lock.manager.UnlockChecker;

public class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView thumbnail;
    public ImageView badgeImage;
    public TextView labelView;
    public PanelAttachListener listener;

    public ThumbnailViewHolder(@NonNull View itemView, PanelAttachListener listener) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.zy);
        badgeImage = itemView.findViewById(R.id.a2h);
        labelView = itemView.findViewById(R.id.b0o);

        this.listener = listener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (!ClickGuard.isAllowedNow()) {
            return;
        }

        ItemController item = (ItemController) v.getTag();

        // Locked items are also dimmed in bind, so a row that looks disabled cannot be selected.
        if (item.getController().locked) {
            return;
        }

        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public void bind(ItemController item) {
        int checkedColor = itemView.getContext().getResources().getColor(R.color.gp);

        labelView.setTextColor(checkedColor);

        // Checked items show selectedIconRes instead of iconRes; the label is titleRes either way.
        if (item.isChecked()) {
            thumbnail.setImageResource(item.getController().selectedIconRes);
            labelView.setText(item.getController().titleRes);
        } else {
            thumbnail.setImageResource(item.getController().iconRes);
            labelView.setText(item.getController().titleRes);
        }


        // The badge shows only for ids the provider flags. Its image is one drawable when
        // UnlockChecker reports the id (passed as a string) locked, and otherwise one of two
        // drawables chosen by BadgeConfig.
        if (ToolMenuProvider.hasBadge(item.getController().id)) {
            badgeImage.setVisibility(View.VISIBLE);
            if (UnlockChecker.isLocked(String.valueOf(item.getController().id))) {
                badgeImage.setImageResource(R.drawable.ai_);
            } else if (BadgeConfig.Companion.useAlternateBadge()) {
                badgeImage.setImageResource(R.drawable.am3);
            } else {
                badgeImage.setImageResource(R.drawable.alx);
            }
        } else {
            badgeImage.setVisibility(View.GONE);
        }

        itemView.setTag(item);

        if (item.getController().locked) {
            // Locked rows use 0.3 label alpha and an image alpha of 128 out of 255. Unlocked rows
            // are reset to full opacity so recycled rows do not stay dimmed.
            labelView.setAlpha(0.3f);
            thumbnail.setImageAlpha(128);
        } else {
            labelView.setAlpha(1.f);
            thumbnail.setImageAlpha(255);
        }

        // For this one id the label set above is replaced, with the text picked by the showBadge
        // flag that the adapter writes before each bind.
        if (item.getController().id == 22020) {

            if (item.getController().showBadge) {
                labelView.setText(R.string.a1_);
            } else {
                labelView.setText(R.string.ar9);
            }
        }

    }
}
