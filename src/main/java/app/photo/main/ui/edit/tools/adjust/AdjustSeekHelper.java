/*
 * Converts in both directions between a seek bar fixed to 0–100 and an AdjustItem's own min–max
 * range. setAdjustItem moves the bar to the item's value, and each later drag is mapped back and
 * reported to the listener as index, mapped value and raw progress.
 */
package app.photo.main.ui.edit.tools.adjust;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.photo.main.ui.model.AdjustItem;

import renriria.HorizontalSeekBarView;

public final class AdjustSeekHelper {

    public float minValue;
    public final float maxValue;

    public AdjustItem adjustItem;

    public Function3<? super Integer, ? super Float, ? super Float, Unit> listener;

    public HorizontalSeekBarView seekBarView;

    public AdjustSeekHelper(HorizontalSeekBarView seekBarView) {
        minValue = 0f;
        maxValue = 100f;
        this.seekBarView = seekBarView;
        this.seekBarView.setMaxProgress(100f);
        this.seekBarView.setMinProgress(this.minValue);
        // The bar starts at the midpoint, 50.
        this.seekBarView.setProgress((minValue + maxValue) / 2);
        this.seekBarView.setOnSeekBarListener(new HorizontalSeekBarView.OnSeekBarListener() {
            @Override
            public void onStopTrackingTouch() {
            }

            @Override
            public void onProgressChanged(float progress) {
                AdjustItem item = adjustItem;
                if (item != null) {
                    // 将拖动条进度映射到调节项的取值范围
                    float value = (item.getMax() - item.getMin()) / (maxValue - minValue) * (progress - minValue) + item.getMin();
                    Function3 listener = AdjustSeekHelper.this.getListener();
                    if (listener != null) {
                        Integer i = item.getIndex();
                        listener.invoke(i, value, progress);
                    }
                }
            }
        });
    }

    public final void setListener(Function3<? super Integer, ? super Float, ? super Float, Unit> listener) {
        this.listener = listener;
    }

    public final Function3<Integer, Float, Float, Unit> getListener() {
        return (Function3) this.listener;
    }

    public final void setAdjustItem(AdjustItem adjust) {
        this.adjustItem = adjust;
        float value = adjust.getValue();
        float max = adjust.getMax();
        float min = adjust.getMin();
        // 将调节项的取值映射回拖动条进度
        this.seekBarView.setProgress((value - min) * (maxValue - minValue) / (max - min) + minValue);
    }
}
