/*
 * Binds a title, an apply control, a close control and a curve tab layout from its layout, and
 * passes each curve touch-point edit to the panel's operation. onBind looks up the views, routes
 * both buttons to onClick, clears the operation, then attaches the touch listener and resets the
 * curve layout. Apply calls operation.apply directly, while close first plays the slide-out
 * animation and passes operation.close to it as the completion action. The title can be set by
 * setController or by onBind, so it is shown whichever of the two runs first.
 */
package app.studio.core.editor.adjust.panel.curve;

import android.view.View;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.ui.anim.AnimUtils;
import app.base.panel.ControllerPanel;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.feature.editor.util.display.DisplayUtils;
import app.editor.main.ui.filter.view.ListView;

import renriria.CurveTabLayout;

public class CropPanelView extends ControllerPanel<ListView> implements View.OnClickListener {

    public TextView titleText;
    public View applyButton;
    public View closeButton;
    public CurveTabLayout curveTabLayout;

    /**
     * Passes the channel index and its points to the operation; edits made while no operation is
     * set are dropped.
     */
    public TouchPointChangeListener touchPointListener = (index, points) -> {
        if (operation != null) {
            operation.setItems(index, points);
        }
    };

    /**
     * Needs onBind to have found curveTabLayout first, otherwise the call fails on a null field.
     */
    public final void setupTouchView() {
        curveTabLayout.setITouchPointChangeListener(touchPointListener);
        curveTabLayout.reset();
    }

    @Override
    public int getLayoutId() {
        return R.layout.uw;
    }

    @Override
    public int getPanelHeight(View parentView) {
        // The height is fixed at 252 dp and converted to pixels using the parent view's context.
        return DisplayUtils.dp(parentView.getContext(), 252.0F);
    }

    @Override
    public void setController(ProviderResult control) {
        // The title is only set here if onBind has already found titleText; otherwise onBind sets
        // it later.
        controller = control;
        if (controller != null && titleText != null) {
            titleText.setText(controller.titleRes);
        }
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close id takes the else branch; any id other than the close and apply ids is
        // ignored.
        if (id != R.id.ja) {
            if (id == R.id.an6 && operation != null) {
                operation.apply();
            }
        } else {
            // operation.close is handed to the animation as a callback rather than called at once.
            AnimUtils.animateOutUp(rootView, () -> {
                if (operation != null) {
                    operation.close();
                }
            });
        }
    }

    @Override
    public void onBind() {
        closeButton = rootView.findViewById(R.id.ja);
        applyButton = rootView.findViewById(R.id.an6);
        titleText = rootView.findViewById(R.id.b0p);
        curveTabLayout = rootView.findViewById(R.id.ql);

        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The operation is cleared on every bind, before the curve layout is reattached and reset.
        if (operation != null) {
            operation.clear();
        }
        setupTouchView();

        if (controller != null && titleText != null) {
            titleText.setText(controller.titleRes);
        }
    }
}
