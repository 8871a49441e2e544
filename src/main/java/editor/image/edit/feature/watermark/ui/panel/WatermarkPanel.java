/*
 * Shows the watermark editing panel: a horizontal strip of style options, a size seek bar and a
 * blur seek bar, each with an enlarged touch area, plus close and reset buttons. onBind looks up
 * the views, wires the listeners, asks the presenter to show and fetches the saved params, and
 * then setupViews builds the option list and restores the bars. Option picks, bar drags and button
 * clicks are all forwarded to the presenter, and each forward is skipped when no presenter is
 * attached. The params field and the options list are state shared by setupViews and indexOfType.
 */
package editor.image.edit.feature.watermark.ui.panel;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.base.panel.BasePanel;
import app.ui.anim.AnimUtils;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.editor.core.feature.ui.contract.ProgressBarView;
import app.studio.main.feature.edit.effect.thumbnail.adapter.ThumbnailAdapter;

import java.util.ArrayList;
import java.util.List;

public class WatermarkPanel extends BasePanel<ProgressBarView>
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public View blurTouchView;
    public SeekBar blurSeekBar;
    public View closeButton;
    public RecyclerView optionList;
    /**
     * Saved style read from presenter.getStyle() in onBind; it stays null when no presenter is
     * attached, and setupViews then falls back to defaults.
     */
    public WatermarkParams params;
    public View resetButton;
    public SeekBar sizeSeekBar;
    public View sizeTouchView;
    public TextView titleView;
    /**
     * Rebuilt in place by buildOptions; indexOfType searches it, so it must be built before an
     * index is looked up.
     */
    public List<WatermarkOption> options = new ArrayList<>();

    /**
     * Returns the list position of the option whose type matches params.type, or 0 when none does,
     * which is the close option because buildOptions adds it first. Example: type 6 gives 2; type
     * 101 gives 0 when the two extra options were not added.
     */
    public final int indexOfType(WatermarkParams params) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getType() == params.type)
                return i;
        }
        return 0;
    }

    public final void setupViews() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false);
        optionList.setLayoutManager(layoutManager);
        ThumbnailAdapter adapter = new ThumbnailAdapter(rootView.getContext(), new ArrayList<>(buildOptions()));
        optionList.setAdapter(adapter);
        // Picking an option sets touch-area visibility by type: 0 hides both areas, 2 shows both,
        // and any other type shows only the size area. The type is then passed to
        // presenter.setStep.
        adapter.setListener(option -> {
            switch (option.getType()) {
                case 0:
                    sizeTouchView.setVisibility(View.GONE);
                    blurTouchView.setVisibility(View.GONE);
                    break;
                case 2:
                    sizeTouchView.setVisibility(View.VISIBLE);
                    blurTouchView.setVisibility(View.VISIBLE);
                    break;
                default:
                    sizeTouchView.setVisibility(View.VISIBLE);
                    blurTouchView.setVisibility(View.GONE);

            }
            if (presenter != null) {
                presenter.setStep(option.getType());
            }
        });
        if (params != null) {
            sizeSeekBar.setProgress(params.size);
            // Restoring state mirrors the listener's visibility rules, and for type 2 it also
            // restores the blur bar's progress.
            switch (params.type) {
                case 0:
                    sizeTouchView.setVisibility(View.GONE);
                    blurTouchView.setVisibility(View.GONE);
                    break;
                case 2:
                    sizeTouchView.setVisibility(View.VISIBLE);
                    blurSeekBar.setProgress(params.blurAngle);
                    blurTouchView.setVisibility(View.VISIBLE);
                    break;
                default:
                    sizeTouchView.setVisibility(View.VISIBLE);
                    blurTouchView.setVisibility(View.GONE);
            }
            int index = indexOfType(params);
            adapter.selectItem(index);
            optionList.scrollToPosition(index);
            // This overrides the switch above for the size area: a type with no matching option
            // falls to index 0 and hides it, even though the default branch had shown it.
            if (index == 0) {
                sizeTouchView.setVisibility(View.GONE);
            } else {
                sizeTouchView.setVisibility(View.VISIBLE);
            }
        } else {
            // Without saved params the size bar starts at 25.
            sizeSeekBar.setProgress(25);
        }
        // Listeners are attached after the initial progress values are set, so restoring state
        // does not call setMax or setProgress on the presenter.
        sizeSeekBar.setOnSeekBarChangeListener(this);
        blurSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Builds seven fixed options in display order close (0), 1, 6, 2, 3, 4, 5, and adds two more
     * with types 101 and 102 when the presenter's range result qualifies. Only the close option
     * starts selected. The same list instance is kept in the field and returned.
     */
    public final List<WatermarkOption> buildOptions() {
        // Local result from presenter.getRange(), separate from the controller field that
        // setController sets.
        ProviderResult controller = null;
        if (presenter != null) {
            controller = presenter.getRange();
        }
        options.clear();
        WatermarkOption close = new WatermarkOption();
        close.setIconResId(R.drawable.a8z);
        close.setTitle(rootView.getContext().getString(R.string.a_z));
        close.setSelected(true);
        close.setType(0);
        options.add(close);
        WatermarkOption normal = new WatermarkOption();
        normal.setIconResId(R.drawable.a8u);
        normal.setTitle(rootView.getContext().getString(R.string.y1));
        normal.setType(1);
        options.add(normal);
        WatermarkOption full = new WatermarkOption();
        full.setIconResId(R.drawable.a8x);
        full.setTitle(rootView.getContext().getString(R.string.a0r));
        full.setType(6);
        options.add(full);
        WatermarkOption mosaic = new WatermarkOption();
        mosaic.setIconResId(R.drawable.a8y);
        mosaic.setTitle(rootView.getContext().getString(R.string.a3i));
        mosaic.setType(2);
        options.add(mosaic);
        WatermarkOption line = new WatermarkOption();
        line.setIconResId(R.drawable.a91);
        line.setTitle(rootView.getContext().getString(R.string.ag3));
        line.setType(3);
        options.add(line);
        WatermarkOption bezier = new WatermarkOption();
        bezier.setIconResId(R.drawable.a92);
        bezier.setTitle(rootView.getContext().getString(R.string.ag4));
        bezier.setType(4);
        options.add(bezier);
        WatermarkOption random = new WatermarkOption();
        random.setIconResId(R.drawable.a90);
        random.setTitle(rootView.getContext().getString(R.string.abm));
        random.setType(5);
        options.add(random);
        // Two extra checkable options are offered only for result code 21101
        if (controller != null && controller.id == 21101) {
            WatermarkOption add = new WatermarkOption();
            add.setIconResId(R.drawable.a8w);
            add.setTitle(rootView.getContext().getString(R.string.eh));
            add.setCheckable(true);
            add.setType(101);
            options.add(add);
            WatermarkOption remove = new WatermarkOption();
            remove.setIconResId(R.drawable.a8v);
            remove.setTitle(rootView.getContext().getString(R.string.a16));
            remove.setCheckable(true);
            remove.setType(102);
            options.add(remove);
        }
        return options;
    }

    /**
     * Only fades the root view out.
     */
    @Override
    public void onDestroyView() {
        AnimUtils.fadeOut(rootView);
    }

    @Override
    public void setController(ProviderResult controller) {
        // Before onBind, titleView is null, so only the field is stored here; onBind applies the
        // title later.
        this.controller = controller;
        if (controller != null && titleView != null) {
            titleView.setText(controller.title);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ya;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ja:
                // The presenter is closed only after the slide-down animation finishes.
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
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (presenter == null)
            return;
        switch (seekBar.getId()) {
            case R.id.ape:
                presenter.setMax(progress);
                break;
            case R.id.apf:
                presenter.setProgress(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (presenter != null) {
            presenter.beginAdjust();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (presenter != null) {
            presenter.endAdjust();
        }
    }

    @Override
    public void onBind() {
        closeButton = rootView.findViewById(R.id.ja);
        resetButton = rootView.findViewById(R.id.an6);
        titleView = rootView.findViewById(R.id.b0p);
        optionList = rootView.findViewById(R.id.aiw);
        resetButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        sizeSeekBar = rootView.findViewById(R.id.ape);
        blurSeekBar = rootView.findViewById(R.id.apf);
        if (controller != null) {
            titleView.setText(controller.title);
        }
        sizeTouchView = rootView.findViewById(R.id.ao4);
        // Forward touches near the seek bar to it, so the touch area is larger than the bar itself
        sizeTouchView.setOnTouchListener((view, event) -> {
            Rect bounds = new Rect();
            sizeSeekBar.getHitRect(bounds);
            // A touch counts only when its y lies between 50 px above the bar's top and 50 px
            // below its bottom; otherwise the event is not consumed.
            if (event.getY() >= bounds.top - 50 && event.getY() <= bounds.bottom + 50) {
                // The forwarded event is pinned to the bar's vertical center (integer
                // half-height), and its x is made relative to the bar and clamped to 0..width.
                // Example: with bounds left 40 and width 600, a touch at x 20 gives -20, which is
                // clamped to 0, the bar's start.
                float y = bounds.top + bounds.height() / 2;
                float x = event.getX() - bounds.left;
                if (x < 0) {
                    x = 0;
                } else if (x > bounds.width()) {
                    x = bounds.width();
                }
                MotionEvent obtain = MotionEvent.obtain(
                        event.getDownTime(),
                        event.getEventTime(),
                        event.getAction(),
                        x,
                        y,
                        event.getMetaState()
                );
                return sizeSeekBar.onTouchEvent(obtain);
            }
            return false;
        });
        // Both touch areas start hidden until setupViews shows them for the current type.
        sizeTouchView.setVisibility(View.GONE);
        blurTouchView = rootView.findViewById(R.id.ao5);
        // Same forwarding as the size area, but targeting the blur bar.
        blurTouchView.setOnTouchListener((view, event) -> {
            Rect bounds = new Rect();
            blurSeekBar.getHitRect(bounds);
            if (event.getY() >= bounds.top - 50 && event.getY() <= bounds.bottom + 50) {
                float y = bounds.top + bounds.height() / 2;
                float x = event.getX() - bounds.left;
                if (x < 0) {
                    x = 0;
                } else if (x > bounds.width()) {
                    x = bounds.width();
                }
                MotionEvent obtain = MotionEvent.obtain(
                        event.getDownTime(),
                        event.getEventTime(),
                        event.getAction(),
                        x,
                        y,
                        event.getMetaState()
                );
                return blurSeekBar.onTouchEvent(obtain);
            }
            return false;
        });
        blurTouchView.setVisibility(View.GONE);
        // onShow and getStyle must run before setupViews, which reads params and, through
        // buildOptions, the presenter's range.
        if (presenter != null) {
            presenter.onShow();
            params = presenter.getStyle();
        }
        setupViews();
    }

    @Override
    public void onUnbind() {
        // Listeners are removed so later progress changes do not reach the presenter. The null
        // checks cover an unbind with no prior bind.
        if (sizeSeekBar != null) {
            sizeSeekBar.setOnSeekBarChangeListener(null);
        }
        if (blurSeekBar != null) {
            blurSeekBar.setOnSeekBarChangeListener(null);
        }
    }
}
