/*
 * A 136 dp bottom panel for picking a crop ratio. The ratio bar reports each chosen CropType to
 * the presenter through bindRow, starting with CROP_TYPE_FREE when the view is bound. The title
 * comes from the controller's titleRes and is set by onBind or by setController, whichever runs
 * once both the controller and the title view exist. The close icon slides the panel down and
 * calls presenter.close once the animation ends, while the other icon calls reset at once.
 */
package app.editor.core.feature.tools.panel.ratio;

import android.view.View;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.ui.anim.AnimUtils;
import app.base.ui.BaseFragment;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.framework.core.util.display.ScreenUtils;
import app.editor.core.feature.ui.contract.ItemView;
import app.camera.sdk.core.capture.crop.CropType;

import renriria.CropRatioBar;

public class CropRatioFragment extends BaseFragment<ItemView> implements View.OnClickListener, CropRatioBar.CropListener {
    public TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.yf;
    }

    @Override
    public int getPreferredHeight(View itemView) {
        return ScreenUtils.dp2px(itemView.getContext(), 136.0F);
    }

    @Override
    public void onBind() {

        View closeIcon = rootView.findViewById(R.id.ja);
        View applyIcon = rootView.findViewById(R.id.an6);

        titleView = rootView.findViewById(R.id.b0p);
        CropRatioBar cropRatioBar = rootView.findViewById(R.id.l8);

        applyIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        cropRatioBar.setCropListener(this);
        // The bar and the presenter are both given CROP_TYPE_FREE here so they start on the same
        // type; later choices arrive through onCropTypeSelected.
        cropRatioBar.setCropType(CropType.CROP_TYPE_FREE);

        if (controller != null) {
            titleView.setText(controller.titleRes);
        }

        if (presenter != null) {
            presenter.bindRow(CropType.CROP_TYPE_FREE);
        }
    }


    @Override
    public void setController(ProviderResult controller) {
        this.controller = controller;
        // Before onBind runs, titleView is still null, so the title is applied in onBind instead.
        if (controller != null && titleView != null) {
            titleView.setText(controller.titleRes);
        }
    }

    @Override
    public void onDestroyView() {
        AnimUtils.fadeOut(rootView);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ja:
                AnimUtils.animateOutDown(rootView, () -> {
                    if (presenter != null) {
                        presenter.close();
                    }
                });
                break;


            case R.id.an6:
                if (presenter != null) {
                    presenter.reset();
                }
                break;

        }
    }

    @Override
    public void onCropTypeSelected(CropType cropType) {
        if (presenter != null) {
            presenter.bindRow(cropType);
        }
    }


    @Override
    public void onDetach() {
    }
}
