/*
 * Rotation panel built around a RotateWheel, an angle label and close, apply, reset and
 * right-rotate buttons. Wheel scrolling is scaled and passed to the presenter. A scroll start
 * dismisses, and a scroll end commits. The presenter reports angles back through angleListener,
 * which refreshView registers with it. Button clicks are dispatched by view id in onClick.
 */
package app.editor.main.edit.menu.panel.rotate;

import android.view.View;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.ui.anim.AnimUtils;
import app.base.page.BasePage;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.editor.main.edit.menu.contract.RotateController;
import app.widget.wheel.angle.callback.AngleListener;

import java.util.Locale;

import renriria.RotateWheel;

public class RotatePanel extends BasePage<RotateController> implements View.OnClickListener {

    public View closeButton;
    public View applyButton;
    public View resetButton;
    public View rightButton;
    public TextView angleText;
    public TextView titleView;

    public RotateWheel wheel;

    @Override
    public int getLayoutId() {
        return R.layout.yt;
    }

    @Override
    public int getPeekHeight(View view) {
        // The host's height is taken in integer percent; e.g. a height of 2000 gives 560.
        return view.getHeight() * 28 / 100;
    }

    @Override
    public void onPagePause() {
    }

    /**
     * Sets the title only when both the controller and the title view exist, and registers
     * angleListener with the presenter.
     */
    public final void refreshView() {
        if (controller != null && titleView != null) {
            titleView.setText(controller.titleRes);
        }

        if (presenter != null) {
            presenter.setParams(angleListener);
        }
    }

    @Override
    public void onPageEnter() {
        AnimUtils.fadeIn(rootView);
    }

    @Override
    public void onBind() {
        closeButton = rootView.findViewById(R.id.ja);
        applyButton = rootView.findViewById(R.id.an6);
        resetButton = rootView.findViewById(R.id.a5b);
        rightButton = rootView.findViewById(R.id.ajj);
        angleText = rootView.findViewById(R.id.ast);
        // The leading space matches the format used for non-negative angles.
        angleText.setText(" 0.0°");
        wheel = rootView.findViewById(R.id.aln);
        titleView = rootView.findViewById(R.id.b0p);

        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        wheel.setScrollingListener(new RotateWheel.ScrollingListener() {
            @Override
            public void onScrollStart() {
                if (presenter != null) {
                    presenter.dismiss();
                }
            }

            @Override
            public void onScroll(float delta, float totalDistance) {
                if (presenter != null) {
                    // Each scroll delta is divided by 42; e.g. a delta of 84 sends 2.0.
                    presenter.setValue(delta / 42f);
                }
            }

            @Override
            public void onScrollEnd() {
                if (presenter != null) {
                    presenter.commit();
                }
            }
        });
        // Called after all views are found, so the title can be set and the listener registered.
        refreshView();
    }

    /**
     * Only onAngleChanged updates the label.
     */
    public AngleListener angleListener = new AngleListener() {
        @Override
        public void onAngleStart() {
        }

        @Override
        public void onAngleChanged(float angle) {
            // Show small negative angles as zero so no "-0.0" appears
            if (angle > -0.1f && angle <= 0) {
                angle = 0;
            }
            if (angleText != null) {
                // Non-negative values get a leading space; e.g. 12.34 shows " 12.3°", -5 shows
                // "-5.0°", and -0.05 is first clamped to " 0.0°".
                if (angle >= 0) {
                    angleText.setText(String.format(Locale.getDefault(), " %.1f°", angle));
                } else {
                    angleText.setText(String.format(Locale.getDefault(), "%.1f°", angle));
                }
            }
        }

        @Override
        public void onAngleEnd(float angle) {

        }
    };

    @Override
    public void setController(ProviderResult tabBean) {
        controller = tabBean;
        // Before onBind the title view is null, and refreshView applies the title later.
        if (controller != null && titleView != null) {
            titleView.setText(controller.titleRes);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ja:
                // Close animates the root view out first and closes in the callback; the other
                // buttons act at once.
                AnimUtils.animateOutUp(rootView, () -> {
                    if (presenter != null) {
                        presenter.close();
                    }
                });
                break;
            case R.id.an6:
                if (presenter != null) {
                    presenter.apply();
                }
                break;
            case R.id.a5b:
                if (presenter != null) {
                    presenter.reset();
                }
                break;
            case R.id.ajj:
                if (presenter != null) {
                    presenter.rotateRight();
                }
                break;
        }
    }
}
