/*
 * Shows one photo for cropping and lets the user change its orientation. initViews reads the Photo
 * argument stored by Companion.newInstance, decodes it and rotates it upright, then shows it in
 * the clipping view and wires the buttons. The ratio actions only change the clipping view's crop
 * mode. The rotate and flip actions each replace the shared sourceBitmap with a transformed copy
 * and show it again, so repeated presses build on each other. getBitmap returns the clipping
 * view's current crop, so it reflects every transform applied so far.
 */
package dl.editor.tools.crop;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.os.BundleKt;

import dl.base.ViewBindingFragment;
import noncommercial.base.extension.ViewExtensions;

import noncommercial.camerax.BitmapProvider;
import dl.idesdo.ioi.FragmentClippingBinding;
import dl.idesdo.sa.Photo;
import dl.editor.util.PhotoUtils;

import com.blankj.utilcode.util.ImageUtils;

import renriria.ClippingImageView;

import java.io.FileNotFoundException;

/** A simple [Fragment] subclass. */
public final class CropRotateFragment extends ViewBindingFragment<FragmentClippingBinding> implements BitmapProvider {
    /**
     * Built through the constructor that takes a DefaultConstructorMarker, which accepts null and
     * delegates to the no-argument constructor.
     */
    public static final Companion Companion = new Companion(null);

    /** Kotlin callers reach the companion's factory as CropRotateFragment.newInstance. */
    public static CropRotateFragment newInstance(Photo photo) {
        // Delegates to the companion so that Java and Kotlin callers reach the same factory and
        // the same argument key.
        return Companion.newInstance(photo);
    }
    /**
     * The current working image. It is null until initViews decodes the photo, and every rotate or
     * flip action replaces it. Each action checks for null and throws Kotlin's
     * uninitialized-property exception, so tapping a transform button before the image loads fails
     * loudly instead of drawing nothing.
     */
    public Bitmap sourceBitmap;

    @Override // dl.base.ViewBindingFragment
    public FragmentClippingBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The container is not passed to inflate, so the root view gets no layout params from the
        // parent here.
        FragmentClippingBinding binding = FragmentClippingBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        return binding;
    }

    @Override // noncommercial.camerax.BitmapProvider
    public Bitmap getBitmap() {
        // The crop is computed from whatever bitmap was last given to the clipping view with
        // setImageBitmap, so rotations and flips are included.
        return getBinding().clippingView.getCroppedBitmap();
    }

    /**
     * Only the crop tab's id shows layoutCrop. Every other id shows layoutRotation, including -1,
     * which RadioGroup reports when it is cleared. The hidden layout is GONE,
     * so it takes no space.
     */
    public static final void updateLayoutVisibility(FragmentClippingBinding cropRotateBinding, RadioGroup radioGroup, int checkedId) {
        // The name "$binding" is the one the null check reports; the check throws
        // NullPointerException before any view is touched.
        Intrinsics.checkNotNullParameter(cropRotateBinding, "$binding");
        if (checkedId == cropRotateBinding.buttonCrop.getId()) {
            View layoutCrop = cropRotateBinding.cropGroup;
            Intrinsics.checkNotNullExpressionValue(layoutCrop, "binding.cropGroup");
            layoutCrop.setVisibility(View.VISIBLE);
            View layoutRotation = cropRotateBinding.rotationLayout;
            Intrinsics.checkNotNullExpressionValue(layoutRotation, "binding.rotationLayout");
            layoutRotation.setVisibility(View.GONE);
            return;
        }
        View layoutCrop = cropRotateBinding.cropGroup;
        Intrinsics.checkNotNullExpressionValue(layoutCrop, "binding.cropGroup");
        layoutCrop.setVisibility(View.GONE);
        View layoutRotation = cropRotateBinding.rotationLayout;
        Intrinsics.checkNotNullExpressionValue(layoutRotation, "binding.rotationLayout");
        layoutRotation.setVisibility(View.VISIBLE);
    }

    @Override // dl.base.ViewBindingFragment
    public void initViews(final FragmentClippingBinding cropRotateBinding, Bundle bundle) {
        try {
            Intrinsics.checkNotNullParameter(cropRotateBinding, "binding");
            // The key "Photo" must match the one written in Companion.newInstance.
            // requireArguments throws if no arguments were set, and checkNotNull throws if the key
            // is absent.
            Photo parcelable = (Photo) requireArguments().getParcelable("Photo");
            Intrinsics.checkNotNull(parcelable);
            // Decodes the image from the content URI and rotates it by the angle PhotoUtils
            // derives for that URI, pivoting at (0, 0). The final true is ImageUtils' recycle flag
            // for the decoded source, so only the rotated result should be used afterwards.
            Bitmap rotatedBitmap = ImageUtils.rotate(ImageUtils.getBitmap(requireContext().getContentResolver().openInputStream(parcelable.getUri())), PhotoUtils.getRotationAmount(requireContext(), parcelable.getUri()), 0.0f, 0.0f, true);
            // On a null result, nothing below runs: no image is shown, no button listeners are
            // attached and sourceBitmap stays null.
            if (rotatedBitmap == null) {
                return;
            }
            this.sourceBitmap = rotatedBitmap;
            ClippingImageView clippingView = cropRotateBinding.clippingView;
            // The field is read again through Kotlin's lateinit check. It cannot be null here
            // because it was assigned just above.
            Bitmap bitmap = this.sourceBitmap;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
                throw null;
            }
            clippingView.setImageBitmap(bitmap);
            RadioButton button916 = cropRotateBinding.button9x16;
            Intrinsics.checkNotNullExpressionValue(button916, "binding.button9x16");
            // Each ratio button gets its own action object that holds the binding and sets a
            // single crop mode; the bitmap is left unchanged.
            ViewExtensions.setOnClickAction(button916, new Ratio916Action(cropRotateBinding));
            RadioButton button43 = cropRotateBinding.button4x3;
            Intrinsics.checkNotNullExpressionValue(button43, "binding.button4x3");
            ViewExtensions.setOnClickAction(button43, new Ratio43Action(cropRotateBinding));
            RadioButton button11 = cropRotateBinding.button1x1;
            Intrinsics.checkNotNullExpressionValue(button11, "binding.button1x1");
            ViewExtensions.setOnClickAction(button11, new Ratio11Action(cropRotateBinding));
            RadioButton button34 = cropRotateBinding.button3x4;
            Intrinsics.checkNotNullExpressionValue(button34, "binding.button3x4");
            ViewExtensions.setOnClickAction(button34, new Ratio34Action(cropRotateBinding));
            RadioButton button169 = cropRotateBinding.button16x9;
            Intrinsics.checkNotNullExpressionValue(button169, "binding.button16x9");
            ViewExtensions.setOnClickAction(button169, new Ratio169Action(cropRotateBinding));
            // Any change of the checked tab, including clearing it, is routed to
            // updateLayoutVisibility so that exactly one of the two panels is visible.
            cropRotateBinding.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    CropRotateFragment.updateLayoutVisibility(cropRotateBinding, radioGroup, checkedId);
                }
            });
            ImageButton rotateLeftButton = cropRotateBinding.rotationLeft;
            Intrinsics.checkNotNullExpressionValue(rotateLeftButton, "binding.rotationLeft");
            // The rotate and flip actions are inner classes, so they read and write this
            // fragment's sourceBitmap directly rather than a copy.
            ViewExtensions.setOnClickAction(rotateLeftButton, new RotateLeftAction(cropRotateBinding));
            ImageButton rotateRightButton = cropRotateBinding.rotationRight;
            Intrinsics.checkNotNullExpressionValue(rotateRightButton, "binding.rotationRight");
            ViewExtensions.setOnClickAction(rotateRightButton, new RotateRightAction(cropRotateBinding));
            ImageButton flipVerticalButton = cropRotateBinding.rotationVertical;
            Intrinsics.checkNotNullExpressionValue(flipVerticalButton, "binding.rotationVertical");
            ViewExtensions.setOnClickAction(flipVerticalButton, new FlipVerticalAction(cropRotateBinding));
            ImageButton flipHorizontalButton = cropRotateBinding.rotationUpdown;
            Intrinsics.checkNotNullExpressionValue(flipHorizontalButton, "binding.rotationUpdown");
            ViewExtensions.setOnClickAction(flipHorizontalButton, new FlipHorizontalAction(cropRotateBinding));
        } catch (FileNotFoundException e) {
            // With no photo, the crop view stays empty and getBitmap returns null.
            return;
        } catch (Throwable thrown) {
            // Any other throwable, checked or not, propagates unchanged and unwrapped, so the
            // caller sees the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is never checked at runtime. The declared RuntimeException
        // return type only lets callers write throw sneakyThrow(...) so the compiler treats the
        // path as ending.
        throw (T) thrown;
    }

    // Rotates the source bitmap 90 degrees to the left and shows it.
    final class RotateLeftAction extends Lambda implements Function0 {
        final FragmentClippingBinding $binding;

        RotateLeftAction(FragmentClippingBinding cropRotateBinding) {
            // Arity 0 matches Function0, which takes no arguments.
            super(0);
            this.$binding = cropRotateBinding;
        }

        public final void invokeImpl() {
            Bitmap bitmap = sourceBitmap;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
                throw null;
            }
            // Rotates by -90, the opposite sign from RotateRightAction. Storing the result back
            // into sourceBitmap makes the next press start from this rotated image.
            Bitmap rotated = PhotoUtils.rotateImage(bitmap, -90);
            Intrinsics.checkNotNullExpressionValue(rotated, "rotateImage(sourceBitmap, -90)");
            sourceBitmap = rotated;
            ClippingImageView clippingView = $binding.clippingView;
            Bitmap current = sourceBitmap;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
                throw null;
            }
            // Showing the new bitmap replaces what the clipping view crops from, so getBitmap
            // reflects this rotation.
            clippingView.setImageBitmap(current);
        }

        @Override
        public Object invoke() {
            invokeImpl();
            // Function0.invoke must return an object, so Unit.INSTANCE is returned after the side
            // effect.
            return Unit.INSTANCE;
        }
    }

    // Rotates the source bitmap 90 degrees to the right and shows it.
    final class RotateRightAction extends Lambda implements Function0 {
        final FragmentClippingBinding $binding;

        RotateRightAction(FragmentClippingBinding cropRotateBinding) {
            super(0);
            this.$binding = cropRotateBinding;
        }

        public final void invokeImpl() {
            Bitmap bitmap = sourceBitmap;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
                throw null;
            }
            // Rotates by +90. One left press followed by one right press applies -90 then +90 to
            // the image.
            Bitmap rotated = PhotoUtils.rotateImage(bitmap, 90);
            Intrinsics.checkNotNullExpressionValue(rotated, "rotateImage(sourceBitmap, 90)");
            sourceBitmap = rotated;
            ClippingImageView clippingView = $binding.clippingView;
            Bitmap current = sourceBitmap;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
                throw null;
            }
            // The rotated bitmap becomes the clipping view's source.
            clippingView.setImageBitmap(current);
        }

        @Override
        public Object invoke() {
            invokeImpl();
            return Unit.INSTANCE;
        }
    }

    // Mirrors the source bitmap with scale (-1, 1) and shows it.
    final class FlipVerticalAction extends Lambda implements Function0 {
        final FragmentClippingBinding $binding;

        FlipVerticalAction(FragmentClippingBinding cropRotateBinding) {
            super(0);
            this.$binding = cropRotateBinding;
        }

        public final void invokeImpl() {
            Bitmap bitmap = sourceBitmap;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
                throw null;
            }
            // The arguments -1 and 1 are passed as the two scale factors, so the sign of the first
            // factor is flipped. Applied twice, the factors multiply back to (1, 1).
            Bitmap reversed = PhotoUtils.reverseImage(bitmap, -1, 1);
            Intrinsics.checkNotNullExpressionValue(reversed, "reverseImage(sourceBitmap, -1, 1)");
            sourceBitmap = reversed;
            ClippingImageView clippingView = $binding.clippingView;
            Bitmap current = sourceBitmap;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
                throw null;
            }
            // The clipping view now crops the mirrored image.
            clippingView.setImageBitmap(current);
        }

        @Override
        public Object invoke() {
            invokeImpl();
            return Unit.INSTANCE;
        }
    }

    // Mirrors the source bitmap with scale (1, -1) and shows it.
    final class FlipHorizontalAction extends Lambda implements Function0 {
        final FragmentClippingBinding $binding;

        FlipHorizontalAction(FragmentClippingBinding cropRotateBinding) {
            super(0);
            this.$binding = cropRotateBinding;
        }

        public final void invokeImpl() {
            Bitmap bitmap = sourceBitmap;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
                throw null;
            }
            // The arguments 1 and -1 flip the sign of the second scale factor, the opposite axis
            // from FlipVerticalAction.
            Bitmap reversed = PhotoUtils.reverseImage(bitmap, 1, -1);
            Intrinsics.checkNotNullExpressionValue(reversed, "reverseImage(sourceBitmap, 1, -1)");
            sourceBitmap = reversed;
            ClippingImageView clippingView = $binding.clippingView;
            Bitmap current = sourceBitmap;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
                throw null;
            }
            // Shows the mirrored bitmap so that the next crop uses it.
            clippingView.setImageBitmap(current);
        }

        @Override
        public Object invoke() {
            invokeImpl();
            return Unit.INSTANCE;
        }
    }

    /**
     * Holds the factory. Callers should use newInstance rather than the constructor, because
     * initViews requires the Photo argument.
     */
    public static final class Companion {
        public Companion() {
        }

        public final CropRotateFragment newInstance(Photo photo) {
            Intrinsics.checkNotNullParameter(photo, "photo");
            CropRotateFragment cropRotateFragment = new CropRotateFragment();
            // Photo is stored under the key "Photo" and read back with getParcelable, so it must
            // be Parcelable.
            cropRotateFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return cropRotateFragment;
        }

        /**
         * The marker argument is ignored. This form exists only so the static Companion field can
         * be built with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
