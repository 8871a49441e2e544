/*
 * Bottom panel that hosts the watermark list, a title, a close button and an action button, and
 * forwards user actions to the panel's operation object. onBind looks up the views, shows the
 * controller's title, notifies the operation and calls bindWatermark. bindWatermark selects the
 * current watermark's id in the list and routes list clicks to applyFilter. setShown swaps the
 * action button's drawable, and the first setShown(true) after each onBind also schedules a tip
 * over that button.
 */
package app.main.core.ui.edit.watermark.list;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvidor.xprojects.R;

import app.editor.core.feature.ui.contract.SettingsView;
import app.main.core.ui.guide.stats.TipTracker;
import soldenor.oflfjased.deassof.mimerel.ed.sid.TipPopup;
import app.panel.bottom.BottomPanel;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.util.density.DensityHelper;

import renriria.WatermarkListView;

public class WatermarkDialog extends BottomPanel<SettingsView> implements View.OnClickListener {
    public ImageView actionButton;
    public WatermarkListView watermarkView;
    /**
     * Set by onBind and cleared by the first setShown(true), so the tip runs at most once per
     * bind.
     */
    public boolean firstShow = false;


    @Override
    public void onBind() {
        View close = rootView.findViewById(R.id.ja);
        actionButton = rootView.findViewById(R.id.an6);
        actionButton.setImageResource(R.drawable.a7k);
        actionButton.setOnClickListener(this);
        close.setOnClickListener(this);

        titleView = rootView.findViewById(R.id.b0p);
        if (controller != null) {
            titleView.setText(controller.title);
        }
        watermarkView = rootView.findViewById(R.id.b7y);
        if (operation != null) {
            operation.onShow();
        }
        // Resetting both flags on every bind lets the next setShown(true) show the tip again, and
        // shown=false matches the drawable set on the action button above.
        firstShow = true;
        shown = false;

        bindWatermark();
    }

    public final void bindWatermark() {
        // Null is passed as the selected tab when there is no operation or it has no current item.
        String exampleWatermarkId = operation != null && operation.getCurrentItem() != null
                ? operation.getCurrentItem().getWatermark().id : null;
        watermarkView.setSelectedTab(exampleWatermarkId);

        // Each tap on a list entry goes to the operation's applyFilter when an operation is
        // present; without one the tap does nothing.
        watermarkView.setOnWatermarkClick(item -> {
            if (operation != null) {
                operation.applyFilter(item);
            }
            return null;
        });
    }

    public TipPopup tipPopup;
    public boolean shown = false;

    public void setShown(boolean shown) {
        this.shown = shown;
        if (shown) {
            actionButton.setImageResource(R.drawable.am0);
            // On the first show, point at the button with a tip for a few seconds
            if (firstShow) {
                firstShow = false;
                // The tip appears 1 s after the panel is shown, and the second task dismisses it
                // at 4 s, so it stays about 3 s unless the user touches it first.
                actionButton.postDelayed(() -> {
                    showTip(actionButton);
                }, 1000);
                actionButton.postDelayed(() -> {
                    if (tipPopup != null) {
                        tipPopup.dismiss();
                        tipPopup = null;
                    }
                }, 4000);
            }
        } else {
            actionButton.setImageResource(R.drawable.a7k);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zd;
    }

    @Override
    public int getPeekHeight(View contentView) {
        // Peeks at 30% of the content height; a 1000 px view peeks at 300 px. Multiplying before
        // dividing avoids integer truncation, since 30 / 100 alone would be 0.
        return contentView.getHeight() * 30 / 100;
    }

    public final void showTip(View anchor) {
        // No tip is built for a hidden anchor, and TipTracker is not counted in that case.
        if (anchor.getVisibility() != View.VISIBLE) return;
        TipTracker.track();
        TipPopup.TipBuilder tipBuilder = new TipPopup.TipBuilder(anchor.getContext());
        tipBuilder.anchorTo(anchor);
        tipBuilder.setPosition(Gravity.TOP);
        tipBuilder.setBackgroundColor(ContextCompat.getColor(anchor.getContext(), R.color.c1));
        tipBuilder.setContentLayout(R.layout.xw);
        tipBuilder.setText(R.string.aab);
        // Text size and padding are converted from dp to pixels here, while the radius is passed
        // as a dimension resource id.
        tipBuilder.setTextSize(DensityHelper.dpToPx(13));
        tipBuilder.setPadding(DensityHelper.dpToPx(6));
        tipBuilder.setArrow(true);
        tipBuilder.setAlpha(1.0F);
        tipBuilder.setRadius(R.dimen.dy);
        tipBuilder.setShadow(true);
        tipBuilder.setOutside(true);
        tipBuilder.setDismissOnTouch(true);
        // The popup is kept in tipPopup so the 4 s task in setShown can dismiss and clear it.
        tipPopup = tipBuilder.build();
        tipPopup.show();

    }

    public boolean isShown() {
        return shown;
    }

    public void onHide() {

    }

    /**
     * Re-applies the selected tab from the operation's current watermark, the same lookup as
     * bindWatermark; it does nothing until onBind has set watermarkView.
     */
    public void refreshTitle() {
        if (watermarkView != null) {
            String exampleWatermarkId = operation != null && operation.getCurrentItem() != null
                    ? operation.getCurrentItem().getWatermark().id : null;
            watermarkView.setSelectedTab(exampleWatermarkId);
        }
    }

    @Override
    public void onDataChanged(ProviderResult controller) {
        // The base call runs first, and the title is then read from this.controller, not from the
        // parameter of the same name.
        super.onDataChanged(controller);
        if (this.controller != null) {
            if (titleView != null) {
                titleView.setText(this.controller.title);
            }
        }
    }

    public TextView titleView;

    @Override
    public void onDismiss() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These ids are the close view and action button that onBind wired to this listener; other
        // ids are ignored.
        if (id == R.id.ja) {
            if (operation != null) {
                operation.close();
            }
        } else if (id == R.id.an6) {
            if (operation != null) {
                operation.onSettingsClick();
            }
        }
    }


}
