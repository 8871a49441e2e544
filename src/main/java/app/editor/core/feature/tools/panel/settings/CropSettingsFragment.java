/*
 * A settings panel that drives a presenter from a seek bar and two mutually exclusive choice
 * images. The seek bar forwards each progress value through setSpan, and the start and end of a
 * drag are marked by refresh and clear. Tapping the single image sends setColumns(0) and the
 * double image sends setColumns(1), with setSelect raising the chosen image and lowering the
 * other. A surrounding tracking region widens the bar's touch target by redirecting nearby touches
 * onto it. Close slides the panel down before presenter.close runs; the apply icon calls apply.
 */
package app.editor.core.feature.tools.panel.settings;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.ui.anim.AnimUtils;
import app.base.ui.BaseFragment;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.feature.editor.util.display.DisplayUtils;
import app.editor.core.feature.ui.contract.GridView;

public class CropSettingsFragment extends BaseFragment<GridView>
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public View closeIcon;
    public TextView titleView;
    public ImageView singleSelectedImage;
    public ImageView twoSelectedImage;
    public View applyIcon;
    public View trackingRegion;

    @Override
    public int getLayoutId() {
        return R.layout.yj;
    }

    @Override
    public void onBind() {
        closeIcon = rootView.findViewById(R.id.ja);
        applyIcon = rootView.findViewById(R.id.an6);
        titleView = rootView.findViewById(R.id.b0p);

        twoSelectedImage = rootView.findViewById(R.id.a2g);
        singleSelectedImage = rootView.findViewById(R.id.a2e);

        applyIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        twoSelectedImage.setOnClickListener(this);
        singleSelectedImage.setOnClickListener(this);

        SeekBar seekBar = rootView.findViewById(R.id.adt);

        seekBar.setOnSeekBarChangeListener(this);

        if (controller != null) {
            titleView.setText(controller.titleRes);
        }

        // The listener is already attached, so if the bar was not already at 50 this reaches
        // setSpan(50).
        seekBar.setProgress(50);

        // The double option starts selected, but no setColumns call accompanies this default.
        setSelect(twoSelectedImage, true);
        setSelect(singleSelectedImage, false);

        // Touches near the seek bar are forwarded to it, clamped to its horizontal bounds.
        this.trackingRegion = rootView.findViewById(R.id.ao4);
        this.trackingRegion.setOnTouchListener((v, event) -> {

            Rect bounds = new Rect();
            seekBar.getHitRect(bounds);
            // Touches more than 50 px above or below the bar's hit rectangle return false and pass
            // on. For example, with top 200 and bottom 260, only y from 150 to 310 is handled.
            if (event.getY() < (bounds.top - 50) || event.getY() > (bounds.bottom + 50))
                return false;

            // x is made relative to the bar's left edge and clamped to [0, width], and y is pinned
            // to the bar's vertical centre. For example, a touch at x 20 with left 40 becomes x 0,
            // the start of the track.
            float x = event.getX() - bounds.left;
            float y = bounds.top + bounds.height() / 2;
            if (x < 0) {
                x = 0;
            } else if (x > bounds.width()) {
                x = bounds.width();
            }

            // The copy keeps the original times and action but uses the mapped position, so the
            // bar treats a nearby drag as one on its own track.
            MotionEvent mappedEvent = MotionEvent.obtain(
                    event.getDownTime(),
                    event.getEventTime(),
                    event.getAction(), x, y, event.getMetaState()
            );

            return seekBar.onTouchEvent(mappedEvent);
        });
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void setController(ProviderResult controller) {
        this.controller = controller;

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
                    presenter.apply();
                }
                break;

            case R.id.a2e:
                setSelect(singleSelectedImage, true);
                setSelect(twoSelectedImage, false);
                if (presenter != null) {
                    presenter.setColumns(0);
                }
                break;

            case R.id.a2g:
                setSelect(twoSelectedImage, true);
                setSelect(singleSelectedImage, false);
                if (presenter != null) {
                    presenter.setColumns(1);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // fromUser is not checked, so programmatic progress changes reach setSpan too.
        if (presenter != null) {
            presenter.setSpan(progress);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (presenter != null) {
            presenter.refresh();
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (presenter != null) {
            presenter.clear();
        }
    }


    /**
     * Selected images get the selected state and 3 dp of elevation; unselected ones drop to zero
     * elevation.
     */
    public final void setSelect(ImageView view, boolean select) {
        view.setSelected(select);
        view.setElevation(select ? DisplayUtils.dp(rootView.getContext(), 3.0F) : 0.0F);

    }

}
