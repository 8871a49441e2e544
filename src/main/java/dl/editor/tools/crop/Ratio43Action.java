/*
 * Click action for button4x3, attached in CropRotateFragment.initViews. It sets the clipping
 * view's crop mode to RATIO_4_3 and leaves the bitmap untouched.
 */
package dl.editor.tools.crop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dl.idesdo.ioi.FragmentClippingBinding;

import renriria.ClippingImageView;

public final class Ratio43Action extends Lambda implements Function0 {
    public final FragmentClippingBinding $binding;

    public Ratio43Action(FragmentClippingBinding cropRotateBinding) {
        super(0);
        this.$binding = cropRotateBinding;
    }

    public final void invokeImpl() {
        // Only the crop mode changes, so any earlier transforms are kept.
        $binding.clippingView.setCropMode(ClippingImageView.CropMode.RATIO_4_3);
    }

    @Override
    public Object invoke() {
        invokeImpl();
        return Unit.INSTANCE;
    }
}
