/*
 * Binds one FilterProgressBar to a single field of the presenter's ColorAdjustParams, and
 * controller.id picks that field. On bind it finds the bar, loads the parameters through refresh()
 * and shows the matching value. Dragging only notifies the presenter. Each committed value is
 * converted by updateEffect into the chosen field and passed to applyEffect. applyEffectParams
 * does the inverse conversion, and the shared progress field keeps the bar and the last applied
 * value in step so that a repeated commit is skipped. When presenter is null nothing is loaded or
 * applied.
 */
package app.edit.core.ui.adjust.panel;

import android.view.View;

import com.solvidor.xprojects.R;

import app.base.panel.MvpPanel;
import soldenor.solsaro.wsjsd.ProviderResult;
import shared.common.core.util.DisplayUtils;
import app.edit.core.ui.adjust.contract.ColorAdjustPresenter;
import core.editor.base.widget.progress.listener.ProgressListener;
import app.edit.feature.filter.panel.model.ColorAdjustParams;

import renriria.FilterProgressBar;

/**
 * Slider panel that edits a single color adjustment value of {@link ColorAdjustParams};
 * which value is edited depends on the controller's item type.
 */
public class ColorAdjustPanel extends MvpPanel<ColorAdjustPresenter> {
    public FilterProgressBar progressBar;
    /**
     * Assigned only by refresh() from the presenter; updateEffect writes into this same object and
     * does nothing while it is null.
     */
    public ColorAdjustParams effect;
    public int progress = 0;

    @Override
    public void onBind() {
        // The bar must be assigned before refresh() below, because applyEffectParams dereferences
        // it.
        progressBar = (FilterProgressBar) rootView.findViewById(R.id.adl);
        progressBar.setFilterBackground(R.color.cp);

        if (presenter != null) {
            presenter.initRenderer();
        }

        progressBar.setProgressListener(new ProgressListener() {
            @Override
            public void onStartTracking() {
            }

            @Override
            public void onProgressChanged(int progress) {
                // Intermediate changes only notify the presenter; parameter fields are written
                // solely from onProgress through updateEffect.
                if (null != presenter) {
                    presenter.notifyEffectChanged();
                }
            }

            @Override
            public void onProgress(int progress) {
                // A commit equal to the last committed or loaded value is ignored. refresh()
                // sets this field to the value it shows.
                if (ColorAdjustPanel.this.progress == progress) {
                    return;
                }

                ColorAdjustPanel.this.progress = progress;
                updateEffect(ColorAdjustPanel.this.progress);
            }
        });

        refresh();
    }

    /**
     * Converts a committed slider value into the field chosen by controller.id and applies it; for
     * example brightness at 50 becomes 1.0 + 50/100 = 1.5, and highlights at 30 becomes 30/50 =
     * 0.6. An unknown id returns without calling applyEffect.
     */
    public final void updateEffect(int progress) {
        if (presenter == null) {
            return;
        }

        if (effect == null) {
            return;
        }

        // The first six items are multipliers around 1.0, the last two are progress / 50.
        switch (controller.id) {
            case 41001:
                effect.brightness = 1.0f + progress / 100f;
                break;
            case 41002:
                effect.contrast = 1.0f + progress / 100f;
                break;
            case 41003:
                effect.saturation = 1.0f + progress / 100f;
                break;
            case 41004:
                effect.sharpen = 1.0f + progress / 100f;
                break;
            case 41005:
                effect.temperature = 1.0f + progress / 100f;
                break;
            case 41006:
                effect.hue = 1.0f + progress / 100f;
                break;
            case 41007:
                effect.highlights = progress / 50f;
                break;
            case 41008:
                effect.shadows = progress / 50f;
                break;
            default:
                return;
        }

        presenter.applyEffect(this.effect);
    }

    /**
     * Re-initialises the renderer, reloads the parameter object, then syncs the bar and the
     * progress field to it; without a presenter nothing changes.
     */
    public final void refresh() {
        if (null != presenter) {
            presenter.initRenderer();
            effect = presenter.getEditRendererBean();
            applyEffectParams(effect);
        }
    }

    @Override
    public int getPanelHeight(View panelView) {
        // Fixed height of 198 dp, converted to pixels using the panel's display density.
        return DisplayUtils.dpToPx(panelView.getContext(), 198.0f);
    }

    /**
     * Inverse of updateEffect: each multiplier field maps to (value - 1) * 100 truncated to int,
     * so 1.5 gives 50; highlights and shadows map to value / 2 * 100 plus 0.5 before truncation,
     * so 0.6 gives 30.
     */
    public void applyEffectParams(ColorAdjustParams params) {
        if (params == null) {
            // A null bean falls back to a freshly constructed ColorAdjustParams, so the bar still
            // receives a value.
            params = new ColorAdjustParams();
        }
        int percent = 0;

        switch (controller.id) {
            case 41001:
                // Bar type 1 is set for the six multiplier fields and type 0 for highlights and
                // shadows.
                progressBar.setProgressBarType(1);
                percent = (int) (100 * (params.brightness - 1));
                break;
            case 41002:
                progressBar.setProgressBarType(1);
                percent = (int) (100 * (params.contrast - 1));
                break;
            case 41003:
                progressBar.setProgressBarType(1);
                percent = (int) (100 * (params.saturation - 1));
                break;
            case 41004:
                progressBar.setProgressBarType(1);
                percent = (int) (100 * (params.sharpen - 1));
                break;
            case 41005:
                progressBar.setProgressBarType(1);
                percent = (int) (100 * (params.temperature - 1));
                break;
            case 41006:
                progressBar.setProgressBarType(1);
                percent = (int) (100 * (params.hue - 1));
                break;
            case 41007:
                progressBar.setProgressBarType(0);
                percent = (int) (params.highlights / 2 * 100 + 0.5f);
                break;
            case 41008:
                progressBar.setProgressBarType(0);
                percent = (int) (params.shadows / 2 * 100 + 0.5f);
                break;
            default:
                // An unknown id leaves both the bar and the progress field untouched.
                return;
        }
        // Storing the shown value first lets onProgress skip a later commit of that same value.
        progress = percent;
        progressBar.setProgress(percent);
    }

    @Override
    public void onUnbind() {
    }

    @Override
    public void setController(ProviderResult controller) {
        this.controller = controller;
    }

    @Override
    public int getLayoutId() {
        return R.layout.a5n;
    }
}
