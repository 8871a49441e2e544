package dl.app.enhance.ui;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.os.BundleKt;

import noncommercial.camerax.BitmapProvider;
import dl.idesdo.ioi.PhotoEnhanceFragmentBinding;
import dl.editor.util.PhotoUtils;
import dl.app.enhance.PhotoEnhancer;
import dl.idesdo.sa.Photo;
import dl.base.ViewBindingFragment;
import com.blankj.utilcode.util.ImageUtils;

import java.io.FileNotFoundException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EnhanceFragment extends ViewBindingFragment<PhotoEnhanceFragmentBinding> implements SeekBar.OnSeekBarChangeListener, BitmapProvider {
    public static final Companion Companion = new Companion(null);

    /** Kotlin callers reach the companion's factory as EnhanceFragment.newInstance. */
    public static EnhanceFragment newInstance(Photo photo) {
        return Companion.newInstance(photo);
    }
    public PhotoEnhancer enhancer;
    /**
     * This field is read from other threads through getBitmap. It starts as the decoded photo and
     * each rendered result replaces it.
     */
    public volatile Bitmap sourceBitmap;
    // sequential execution so that different states don't get applied randomly
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Create a new EnhanceFragment
         */
        public final EnhanceFragment newInstance(Photo photo) {
            Intrinsics.checkNotNullParameter(photo, "photo");
            EnhanceFragment enhanceFragment = new EnhanceFragment();
            // The "Photo" key must match the one read in setupViews.
            enhanceFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return enhanceFragment;
        }
    }

    @Override
    public PhotoEnhanceFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        PhotoEnhanceFragmentBinding binding = PhotoEnhanceFragmentBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        return binding;
    }

    @Override
    public void initViews(PhotoEnhanceFragmentBinding binding, Bundle savedInstanceState) {
        try {
            Intrinsics.checkNotNullParameter(binding, "binding");
            // Only newInstance sets these arguments, and requireArguments throws when there are
            // none.
            Photo photo = requireArguments().getParcelable("Photo");
            Intrinsics.checkNotNull(photo);
            // openInputStream throws FileNotFoundException if the uri can't be opened, and the
            // catch below then leaves the page empty.
            Bitmap rotatedBitmap = ImageUtils.rotate(
                    ImageUtils.getBitmap(
                            requireContext()
                                    .getContentResolver()
                                    .openInputStream(photo.getUri())
                    ),
                    PhotoUtils.getRotationAmount(requireContext(), photo.getUri()),
                    0F,
                    0f,
                    true
            );
            if (rotatedBitmap == null) {
                return;
            }
            // The enhancer built below keeps this first bitmap, so later renders start from the
            // unedited photo even after sourceBitmap is replaced.
            sourceBitmap = rotatedBitmap;
            binding.cropImageView.setImageBitmap(sourceBitmap);

            // assign the listeners to the seekbars so we know when adjustments are done
            binding.brightnessSeekBar.setOnSeekBarChangeListener(this);
            binding.contrastSeekBar.setOnSeekBarChangeListener(this);
            binding.saturationSeekBar.setOnSeekBarChangeListener(this);

            // Create the object that will be responsible for transforming the image
            enhancer = new PhotoEnhancer(sourceBitmap);

            // Setup the modeGroup onCheckedChangeListener
            binding.tabLayout.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                // Exactly one seekbar is visible per mode, and any other id leaves visibility
                // unchanged.
                if (checkedId == binding.brightnessButton.getId()) {
                    binding.brightnessSeekBar.setVisibility(View.VISIBLE);
                    binding.contrastSeekBar.setVisibility(View.GONE);
                    binding.saturationSeekBar.setVisibility(View.GONE);
                } else if (checkedId == binding.contrastButton.getId()) {
                    binding.brightnessSeekBar.setVisibility(View.GONE);
                    binding.contrastSeekBar.setVisibility(View.VISIBLE);
                    binding.saturationSeekBar.setVisibility(View.GONE);
                } else if (checkedId == binding.saturationButton.getId()) {
                    binding.brightnessSeekBar.setVisibility(View.GONE);
                    binding.contrastSeekBar.setVisibility(View.GONE);
                    binding.saturationSeekBar.setVisibility(View.VISIBLE);
                }
            });
        } catch (FileNotFoundException e) {
            // With no photo, nothing is set up and getBitmap returns null.
            return;
        }
    }

    private static void showBitmap(EnhanceFragment fragment, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getBinding().cropImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Rendering happens only on release in onStopTrackingTouch, so each drag causes one
        // render.
        return;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        return;
    }

    /**
     * The setter runs here on the UI thread, and the render then runs on the executor.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");

        // Check seekBar id
        int progress = seekBar.getProgress();
        int filter;
        if (seekBar.getId() == getBinding().brightnessSeekBar.getId()) {
            enhancer.setBrightness(progress);
            filter = enhancer.MODE_BRIGHTNESS;
        }else if (seekBar.getId() == getBinding().contrastSeekBar.getId()) {
            enhancer.setContrast(progress);
            filter = enhancer.MODE_CONTRAST;
        }else if (seekBar.getId() == getBinding().saturationSeekBar.getId()) {
            enhancer.setSaturation(progress);
            filter = enhancer.MODE_SATURATION;
        }else {
            // Any other seekbar using this listener ends here, and the throw also guarantees
            // filter is assigned before the lambda captures it.
            throw new IllegalStateException("Unknown seekBar id: " + seekBar.getId());
        }
        // Tasks are queued on the single-thread executor, so renders finish in release order and
        // the last release is shown last.
        executor.execute(() -> applyEnhancement(this, filter));
    }

    /**
     * This runs on the executor thread, which keeps the render off the UI thread.
     */
    private static void applyEnhancement(EnhanceFragment fragment, int filter) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Bitmap bitmap = fragment.enhancer.render(filter);
        // This takes the same monitor as getBitmap.
        synchronized (fragment) {
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            fragment.sourceBitmap = bitmap;
        }
        // View updates must run on the UI thread. getActivity returns null if the fragment has
        // been detached by then, and there is no screen left to update.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> showBitmap(fragment, bitmap));
    }

    /**
     * Returns the latest render, or the decoded photo before any render. It returns null if
     * initViews hasn't set the bitmap, as when the photo can't be opened or decoded.
     */
    @Override
    public Bitmap getBitmap() {
        synchronized (this) {
            return sourceBitmap;
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception escapes
        // undeclared, and erasure makes the cast a no-op.
        throw (T) thrown;
    }

}
