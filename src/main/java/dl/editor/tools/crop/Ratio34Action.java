/*
 * Click action for button3x4, attached in CropRotateFragment.initViews. It sets the clipping
 * view's crop mode to RATIO_3_4 and leaves the bitmap untouched.
 */
package dl.editor.tools.crop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dl.idesdo.ioi.FragmentClippingBinding;

import renriria.ClippingImageView;

public final class Ratio34Action extends Lambda implements Function0 {
    public final FragmentClippingBinding $binding;

    public Ratio34Action(FragmentClippingBinding cropRotateBinding) {
        super(0);
        this.$binding = cropRotateBinding;
    }

    public final void invokeImpl() {
        // Only the crop mode changes, so any earlier transforms are kept.
        $binding.clippingView.setCropMode(ClippingImageView.CropMode.RATIO_3_4);
    }

    @Override
    public Object invoke() {
        invokeImpl();
        return Unit.INSTANCE;
    }
}
