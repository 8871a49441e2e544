package dl.editor.tools.crop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dl.editor.databinding.CropRotateBinding;

import renriria.ClippingView;

/**
 * Bound to button916, it selects RATIO_9_16. Only the crop mode changes; sourceBitmap is never
 * touched.
 */
public final class Ratio916Action extends Lambda implements Function0 {
    public final CropRotateBinding $binding;

    public Ratio916Action(CropRotateBinding cropRotateBinding) {
        super(0);
        this.$binding = cropRotateBinding;
    }

    public final void invokeImpl() {
        $binding.clippingView.setCropMode(ClippingView.CropMode.RATIO_9_16);
    }

    @Override
    public Object invoke() {
        invokeImpl();
        return Unit.INSTANCE;
    }
}
