package dl.editor.tools.crop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dl.editor.databinding.CropRotateBinding;

import renriria.ClippingView;

/**
 * Bound to button34, it switches the clipping view to RATIO_3_4. The bitmap stays unchanged.
 */
public final class Ratio34Action extends Lambda implements Function0 {
    public final CropRotateBinding $binding;

    public Ratio34Action(CropRotateBinding cropRotateBinding) {
        super(0);
        this.$binding = cropRotateBinding;
    }

    /**
     * super(0) above gives arity 0, matching Function0.
     */
    public final void invokeImpl() {
        $binding.clippingView.setCropMode(ClippingView.CropMode.RATIO_3_4);
    }

    @Override
    public Object invoke() {
        invokeImpl();
        return Unit.INSTANCE;
    }
}
