/*
 * Lists watermarks, shows the current provider result's title, and forwards user actions to the
 * controller from the WatermarkDialog base. onBind must run first: it finds the views, wires the
 * close and up/down buttons, tells the controller the panel is showing, and hooks the list to the
 * current item and to applyFilter. Afterwards, onRefresh re-syncs the highlighted key, setShown
 * swaps the up/down icon, and onHide releases the list.
 */
package app.main.core.editor.ui.watermark;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.main.core.ui.edit.watermark.list.WatermarkDialog;

import renriria.WatermarkListLayout;

public class WatermarkPanel extends WatermarkDialog {
    public TextView titleView;
    public WatermarkListLayout watermarkList;
    /**
     * Reset to false by onBind, changed in this class by setShown, and reported by isShown.
     */
    public boolean shown = false;
    public ImageView ivUpDown;


    @Override
    public int getLayoutId() {
        return R.layout.ye;
    }


    @Override
    public void setShown(boolean show) {
        this.shown = show;
        if (show) {
            ivUpDown.setImageResource(R.drawable.am0);
        } else {
            ivUpDown.setImageResource(R.drawable.a7k);
        }
    }

    @Override
    public int calculateHeight(final View parentView) {
        // Multiplying before dividing keeps integer precision: a 1920 px parent gives 1920 * 30 /
        // 100 = 576 px.
        return parentView.getHeight() * 30 / 100;
    }


    @Override
    public void onHide() {
        if (watermarkList != null) {
            watermarkList.release();
        }
    }

    @Override
    public boolean isShown() {
        return shown;
    }


    @Override
    public void onRefresh() {
        if (watermarkList != null) {
            // The highlighted key is the current item's provider result title. It is null when
            // there is no controller or no current item.
            String currentKey = null;
            if (controller != null && controller.getCurrentItem() != null) {
                currentKey = controller.getCurrentItem().getProviderResult().title;
            }
            watermarkList.setCurrentKey(currentKey);
        }
    }

    @Override
    public void setProviderResult(ProviderResult providerResult) {
        super.setProviderResult(providerResult);
        // The title view exists only after onBind, and onBind sets the title itself, so either
        // call order shows it.
        if (this.providerResult != null && titleView != null) {
            titleView.setText(this.providerResult.title);
        }

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.ja) {
            if (controller != null) {
                controller.close();
            }
        } else if (id == R.id.an6) {
            if (controller != null) {
                controller.onEditClick();
            }
        }
    }

    @Override
    public void onReset() {

    }


    @Override
    public void onBind() {
        View panelClose = rootView.findViewById(R.id.ja);
        ivUpDown = rootView.findViewById(R.id.an6);
        ivUpDown.setImageResource(R.drawable.a7k);
        ivUpDown.setOnClickListener(this);
        panelClose.setOnClickListener(this);

        titleView = rootView.findViewById(R.id.b0p);
        if (providerResult != null) {
            titleView.setText(providerResult.title);
        }
        watermarkList = rootView.findViewById(R.id.b7y);
        if (controller != null) {
            controller.onShow();
        }
        shown = false;
        bindWatermark();
    }

    private void bindWatermark() {
        String currentKey = null;
        if (controller != null && controller.getCurrentItem() != null) {
            currentKey = controller.getCurrentItem().getProviderResult().title;
        }
        watermarkList.setCurrentKey(currentKey);
        // Clicks are dropped while no controller is set.
        watermarkList.setOnWatermarkClick(item -> {
            if (controller != null) {
                controller.applyFilter(item);
            }
            return null;
        });
    }
}
