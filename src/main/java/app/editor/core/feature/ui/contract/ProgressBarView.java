package app.editor.core.feature.ui.contract;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.ui.operation.DismissListener;
import editor.image.edit.feature.watermark.ui.panel.WatermarkParams;

/**
 * ProgressUtils.resetProgress takes this type; setProgress, setStep and setMax each take a single
 * int.
 */
public interface ProgressBarView extends DismissListener {
    void setProgress(int val);

    /**
     * The range comes back as a ProviderResult, the type EditorView and ShareView also take.
     */
    ProviderResult getRange();

    void reset();

    void setStep(int val);

    void setMax(int val);

    WatermarkParams getStyle();

    void onShow();

    void finish();
    /** A drag on one of the bars starts; endAdjust ends it. */
    void beginAdjust();

    void endAdjust();
}
