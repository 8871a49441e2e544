/*
 * Drives an effect-editing panel made of a SpiralListViewLayout list of entries, a HSelectView row
 * of blend options and a SeekBar for opacity. Every change is written into one shared BlendParams
 * and pushed to the presenter through setPageModel. onBind looks up the views, wires the
 * listeners, runs setupSpiral and only then sets ready, so entry clicks that arrive earlier are
 * dropped; onDestroyView clears ready again. The BlendParams in adjustment is either created by
 * whichever listener needs it first or taken from presenter.getPageModel during setup. isAlt picks
 * the option strings and is passed to the BlendParams index mapping.
 */
package app.studio.main.feature.edit.effect.panel;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import core.billing.client.common.material.listener.MaterialPayListener;
import app.base.page.PageConfig;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.editor.main.ui.panel.layer.blend.BlendParams;
import app.editor.core.feature.ui.contract.LoginView;
import app.ui.main.edit.menu.panel.spiral.AgeItem;
import com.media.editor.app.module.spiral.resource.ResourceType;

import java.util.Arrays;
import java.util.List;

import renriria.ExceptionLayout;
import renriria.HSelectView;
import renriria.SpiralListViewLayout;

public class EffectPanel extends PageConfig<LoginView> implements View.OnClickListener, MaterialPayListener {

    public SpiralListViewLayout spiralView;
    public TextView titleText;
    public SeekBar seekBar;
    public LinearLayout optionsLayout;
    public TextView valueText;
    public HSelectView hSelectView;
    public ExceptionLayout spiralLayout;
    /**
     * Shared by the list click, option and seek listeners; stays null until one of them, or
     * setupSpiral, fills it.
     */
    public BlendParams adjustment;
    /**
     * Last clicked entry, compared by reference to detect a repeat click.
     */
    public AgeItem selectedSpiral = null;
    public boolean isAlt;
    /**
     * Gate for list entry clicks; true only from the end of onBind until onDestroyView.
     */
    public boolean ready = false;

    public EffectPanel(boolean isAlt) {
        this.isAlt = isAlt;
    }

    public void releaseSpiral() {
        // Does nothing until onBind has found the list.
        if (spiralView != null) {
            spiralView.retryPendingClick();
        }
    }

    /**
     * Also serves as the reload handler of spiralLayout, so it can run more than once; each run
     * registers the list callbacks again and re-reads the page model.
     */
    public final void setupSpiral() {
        spiralView.loadData(spiralLayout, 0);
        spiralLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        spiralView.setOnSpiralClick(spiral -> {
            // The callback must return a value, so every path returns null; clicks before ready
            // are ignored.
            if (!ready) return null;
            // The "Original" entry clears the effect instead of applying one.
            if ("Original".equals(spiral.getName())) {
                if (presenter != null) {
                    presenter.retry();
                }
                selectedSpiral = spiral;
                optionsLayout.setVisibility(View.GONE);
                return null;
            }
            // A repeat click on the current entry toggles the options row, while a different entry
            // shows the row and becomes the selection; the sticker is set in both cases.
            if (spiral == selectedSpiral) {
                if (optionsLayout.getVisibility() == View.VISIBLE) {
                    optionsLayout.setVisibility(View.GONE);
                } else {
                    optionsLayout.setVisibility(View.VISIBLE);
                }
            } else {
                optionsLayout.setVisibility(View.VISIBLE);
                selectedSpiral = spiral;
            }

            if (presenter != null) {
                presenter.setSticker(spiral);
                if (adjustment == null) {
                    adjustment = new BlendParams();
                }
                // Settings still at their defaults: start with screen blending.
                if (adjustment.blendMode == 0 && adjustment.opacity == 100) {
                    // With blend mode 0 and opacity 100, the second option is highlighted, the
                    // model gets the SCREEN ordinal and the seek bar is set to 100, which fires
                    // seekListener only if the bar's progress actually changes.
                    hSelectView.setSelectItem(1);
                    adjustment.blendMode = PorterDuff.Mode.SCREEN.ordinal();
                    presenter.setPageModel(adjustment);
                    seekBar.setProgress(adjustment.opacity);
                }
            }
            return null;
        });
        spiralView.setPayAdvanceMaterialClickListener(this);

        if (presenter != null) {
            // Pulls the presenter's current model so the option row and seek bar show it; a null
            // model leaves adjustment null and the widgets untouched.
            adjustment = presenter.getPageModel();
            if (adjustment != null) {
                // getIndex maps the stored blend settings to a position in the option list chosen
                // by isAlt.
                int index = this.adjustment.getIndex(isAlt);
                hSelectView.setSelectItem(index);
                // seekListener is attached in onBind before this runs, so a changed progress also
                // writes opacity back and calls setPageModel.
                seekBar.setProgress(this.adjustment.opacity);
            }
        }

        spiralView.setCloseMenu(() -> {
            if (presenter != null) {
                presenter.close();
            }
            return null;
        });

        if (presenter != null) {
            String title = presenter.getTitle();
            // Uses the presenter's title as the id of the entry to select in the list.
            spiralView.setSpiralSelectId(title);
        }
    }

    @Override
    public int getPanelHeight(View view) {
        // Thirty percent of the given view's height, using integer division: a 2000 px view gives
        // 600, a 1999 px view 599.
        return (view.getHeight() * 30) / 100;
    }

    public final void setupOptionsLayout() {
        List<String> options;
        // isAlt picks which of the two string arrays fills the option row; the index later passed
        // to setFromIndex refers to that same list.
        if (isAlt) {
            options = Arrays.asList(rootView.getContext().getResources().getStringArray(R.array.g));
        } else {
            options = Arrays.asList(rootView.getContext().getResources().getStringArray(R.array.h));
        }
        hSelectView.setData(options);
        hSelectView.setOnItemSelectListener(index -> {
            if (adjustment == null) {
                adjustment = new BlendParams();
            }
            // Converts the option position back into blend settings, the reverse of getIndex.
            adjustment.setFromIndex(index, isAlt);
            if (presenter != null) {
                presenter.setPageModel(adjustment);
            }
        });
    }

    @Override
    public void requestPay(String url, View view) {
        if (presenter != null) {
            // Hands the url and this panel to presenter.login; nothing happens without a
            // presenter.
            presenter.login(url, this);
        }
    }

    @Override
    public void setController(ProviderResult controller) {
        this.controller = controller;
        // titleText is null until onBind, so a controller set earlier gets its title applied there
        // instead.
        if (this.controller != null && titleText != null) {
            titleText.setText(controller.title);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in onBind reach here; the first found there closes the
        // panel and the second applies the change, both through the presenter.
        switch (v.getId()) {
            case R.id.ja:
                if (presenter != null) {
                    presenter.close();
                }
                break;
            case R.id.an6:
                if (presenter != null) {
                    presenter.apply();
                }
                break;
        }
    }

    @Override
    public void onBind() {
        View close = rootView.findViewById(R.id.ja);
        View more = rootView.findViewById(R.id.an6);
        titleText = rootView.findViewById(R.id.b0p);
        hSelectView = rootView.findViewById(R.id.v2);
        spiralView = rootView.findViewById(R.id.aqa);
        spiralView.setMResourceType(ResourceType.EFFECTS);
        spiralLayout = rootView.findViewById(R.id.of);
        seekBar = rootView.findViewById(R.id.ape);
        optionsLayout = rootView.findViewById(R.id.a6x);
        valueText = rootView.findViewById(R.id.b2p);

        // A reload request from the state layout reruns the whole list setup.
        spiralLayout.setReloadOnclickListener(this::setupSpiral);

        setupOptionsLayout();

        more.setOnClickListener(this);
        close.setOnClickListener(this);
        // Shows the bar's starting progress before the listener is attached, since the listener
        // only runs on a change.
        valueText.setText(String.valueOf(seekBar.getProgress()));
        seekBar.setOnSeekBarChangeListener(seekListener);

        if (controller != null) {
            titleText.setText(controller.title);
        }

        if (presenter != null) {
            presenter.onShow();
        }

        // Setup runs before ready is set, so any list click fired during setup is ignored.
        setupSpiral();
        ready = true;
    }

    @Override
    public void onDestroyView() {
        // Drops the option listener and hides the options row; clearing ready stops later list
        // clicks from reaching the presenter.
        hSelectView.setOnItemSelectListener(null);
        optionsLayout.setVisibility(View.GONE);
        ready = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yh;
    }

    /**
     * Created with the panel but reads valueText and presenter only when called, so it must be
     * attached after onBind has found valueText.
     */
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Android also calls this for programmatic setProgress changes, so restored values are
            // echoed to the label and the model as well.
            valueText.setText(String.valueOf(progress));
            if (presenter != null) {
                if (adjustment == null) {
                    adjustment = new BlendParams();
                }
                // Opacity is the raw progress value, with no scaling.
                adjustment.opacity = progress;
                if (presenter != null) {
                    presenter.setPageModel(adjustment);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    };
}
