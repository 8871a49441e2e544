/*
 * Lets the user paint over a photo with a brush or an eraser, and returns the painted image
 * through getBitmap. The photo arrives in the fragment arguments via newInstance. initViews
 * decodes and rotates it, wraps the view's draw area in a PaintController, and wires two seek
 * bars, two mode buttons and a color swatch. Seek bar progress sets the sample size used to decode
 * the brush and eraser stamps, and each change reloads the stamp into the controller. Brush color
 * lives in a Kotlin not-null delegate, so it must be set before drawBrush or the color dialog
 * reads it.
 */
package noncommercial.camerax.graffiti.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import com.blankj.utilcode.util.ImageUtils;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import dl.base.ViewBindingFragment;
import noncommercial.base.extension.ViewExtensions;
import noncommercial.camerax.BitmapProvider;
import noncommercial.camerax.ColorResources;
import noncommercial.camerax.DrawableResources;
import noncommercial.camerax.StringResources;
import dl.idesdo.ioi.GraffitiBinding;
import noncommercial.camerax.graffiti.PaintController;
import noncommercial.camerax.graffiti.pen.PenType;
import dl.idesdo.sa.Photo;
import dl.editor.util.PhotoUtils;

import java.io.FileNotFoundException;

public final class GraffitiFragment extends ViewBindingFragment<GraffitiBinding> implements SeekBar.OnSeekBarChangeListener, BitmapProvider {
    /**
     * Property metadata passed as the key whenever the brush color delegate is read or written;
     * slot 0 is brushColor.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final Companion Companion;

    /** Kotlin callers reach the companion's factory as GraffitiFragment.newInstance. */
    public static GraffitiFragment newInstance(Photo photo) {
        return Companion.newInstance(photo);
    }
    /**
     * Stays null until initViews has a decoded bitmap; drawBrush and drawEraser throw if they are
     * called while it is null.
     */
    public PaintController paintController;
    /**
     * Passed as inSampleSize when decoding the brush stamp; set to 10 minus the brush seek bar's
     * progress.
     */
    public int brushSampleSize;
    /**
     * Same as brushSampleSize, but for the eraser stamp and its own seek bar.
     */
    public int eraserSampleSize;
    /**
     * Throws IllegalStateException if read before the first write, which initViews makes right
     * after setting up the seek bars.
     */
    public final ReadWriteProperty brushColorDelegate = Delegates.INSTANCE.notNull();

    static {
        // Builds the one reference describing brushColor and its int getter, used by getBrushColor
        // and setBrushColor.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl brushColorProperty = new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(GraffitiFragment.class), "brushColor", "getBrushColor()I");
        Reflection.mutableProperty1(brushColorProperty);
        properties[0] = brushColorProperty;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    /**
     * Static forwarders that the local click-action classes in initViews call to reach the
     * fragment's color and stamp methods.
     */
    public static final void access$setBrushColor(GraffitiFragment fragment, int color) {
        fragment.setBrushColor(color);
    }

    public static final int access$getBrushColor(GraffitiFragment fragment) {
        return fragment.getBrushColor();
    }

    public static final void access$drawEraser(GraffitiFragment fragment) {
        fragment.drawEraser();
    }

    public static final void access$drawBrush(GraffitiFragment fragment) {
        fragment.drawBrush();
    }

    /**
     * Unboxes the delegate's stored Integer; throws until setBrushColor has run once.
     */
    public final int getBrushColor() {
        return ((Number) this.brushColorDelegate.getValue(this, $$delegatedProperties[0])).intValue();
    }

    public final void setBrushColor(int color) {
        this.brushColorDelegate.setValue(this, $$delegatedProperties[0], Integer.valueOf(color));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Stores photo under the key "Photo", the same key initViews reads back. A fragment built
         * without this factory has no arguments and fails in requireArguments.
         */
        public final GraffitiFragment newInstance(Photo photo) {
            Intrinsics.checkNotNullParameter(photo, "photo");
            GraffitiFragment fragment = new GraffitiFragment();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return fragment;
        }
    }

    @Override
    public Bitmap getBitmap() {
        // paintController is set only in onBindingReady, and stays null when the photo can't be
        // opened or decoded.
        PaintController controller = this.paintController;
        if (controller == null) {
            return null;
        }
        return controller.getDrawnBitmap();
    }

    @Override
    public void initViews(final GraffitiBinding binding, Bundle savedInstanceState) {
        try {
            Intrinsics.checkNotNullParameter(binding, "binding");
            // requireArguments throws if no arguments were set, and the not-null check throws if
            // the bundle lacks a Photo.
            Photo photo = (Photo) requireArguments().getParcelable("Photo");
            Intrinsics.checkNotNull(photo);
            // Opens the photo's content URI, decodes it, and rotates it by the angle
            // PhotoUtils.getRotationAmount reports, pivoting at the origin. A missing file leaves
            // through the FileNotFoundException handler below.
            Bitmap bitmap = ImageUtils.rotate(ImageUtils.getBitmap(requireContext()
                    .getContentResolver().openInputStream(photo.getUri())),
                    PhotoUtils.getRotationAmount(requireContext(), photo.getUri()), 0.0f, 0.0f, true);
            // A null bitmap ends setup early: no controller is made and none of the sliders,
            // buttons or swatch get handlers.
            if (bitmap == null) {
                return;
            }
            // The controller takes the drawing view from the binding and shows the decoded photo
            // as its background.
            this.paintController = new PaintController(requireContext(), binding.drawView, bitmap);
            // Both sliders start at 5 of 10, so each stamp first decodes with inSampleSize 5. The
            // decoder rounds that down to 4, giving a quarter of the unsampled width and height.
            binding.seekbarBrush.setMax(10);
            binding.seekbarBrush.setProgress(5);
            binding.seekbarEraser.setMax(10);
            binding.seekbarEraser.setProgress(5);
            // A higher progress means a smaller sample size, i.e. a larger stroke bitmap
            this.brushSampleSize = 10 - binding.seekbarBrush.getProgress();
            this.eraserSampleSize = 10 - binding.seekbarEraser.getProgress();
            // The color must be stored before drawBrush, which reads it; the swatch then shows the
            // same starting color.
            setBrushColor(ContextCompat.getColor(requireContext(), ColorResources.nc_base_color_5d5d5d));
            binding.brushViewColor.setBackgroundColor(getBrushColor());
            // Puts the controller in brush mode with the initial stamp before any button is
            // pressed.
            drawBrush();
            // Listeners are attached only after the initial setProgress calls, so those calls
            // never reach onProgressChanged. Otherwise onProgressChanged would run drawBrush
            // before any brush color was set.
            binding.seekbarBrush.setOnSeekBarChangeListener(this);
            binding.seekbarEraser.setOnSeekBarChangeListener(this);
            RadioButton radioButton = binding.buttonBrush;
            Intrinsics.checkNotNullExpressionValue(radioButton, "binding.buttonBrush");
            final class BrushClickAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    selectBrush();
                    return Unit.INSTANCE;
                }

                /**
                 * Reloads the brush stamp at its current size, then shows the brush controls and
                 * hides the eraser slider.
                 */
                public final void selectBrush() {
                    GraffitiFragment.access$drawBrush(GraffitiFragment.this);
                    View view = binding.brushLayout;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.brushLayout");
                    view.setVisibility(View.VISIBLE);
                    View eraserSeekBar = binding.seekbarEraser;
                    Intrinsics.checkNotNullExpressionValue(eraserSeekBar, "binding.seekbarEraser");
                    eraserSeekBar.setVisibility(View.GONE);
                }

                public BrushClickAction() {
                    super(0);
                }
            }
            ViewExtensions.setOnClickAction(radioButton, new BrushClickAction());
            RadioButton radioButton2 = binding.buttonEraser;
            Intrinsics.checkNotNullExpressionValue(radioButton2, "binding.buttonEraser");
            // Mirror of the brush action: it reloads the eraser stamp, hides the brush controls
            // and shows the eraser slider, so only one set of controls is visible at a time.
            final class EraserClickAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    selectEraser();
                    return Unit.INSTANCE;
                }

                public final void selectEraser() {
                    GraffitiFragment.access$drawEraser(GraffitiFragment.this);
                    View view = binding.brushLayout;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.brushLayout");
                    view.setVisibility(View.GONE);
                    View eraserSeekBar = binding.seekbarEraser;
                    Intrinsics.checkNotNullExpressionValue(eraserSeekBar, "binding.seekbarEraser");
                    eraserSeekBar.setVisibility(View.VISIBLE);
                }

                public EraserClickAction() {
                    super(0);
                }
            }
            ViewExtensions.setOnClickAction(radioButton2, new EraserClickAction());
            View view = binding.brushViewColor;
            Intrinsics.checkNotNullExpressionValue(view, "binding.brushViewColor");
            // Opens a color dialog seeded with the current brush color; a positive choice updates
            // the color, the stamp and the swatch.
            final class ColorClickAction extends Lambda implements Function0 {
                public static final void onColorPicked(GraffitiFragment this$0, GraffitiBinding $binding, ColorEnvelope envelope, boolean fromUser) {
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter($binding, "$binding");
                    // The new color is stored first because drawBrush reads it when it reloads the
                    // stamp, and the swatch is updated last from the stored value. drawBrush also
                    // sets the brush pen, so a pick made while the eraser is selected switches
                    // drawing back to the brush.
                    GraffitiFragment.access$setBrushColor(this$0, envelope.getColor());
                    GraffitiFragment.access$drawBrush(this$0);
                    $binding.brushViewColor.setBackgroundColor(GraffitiFragment.access$getBrushColor(this$0));
                }

                /**
                 * Negative button handler: it only closes the dialog, leaving the brush color
                 * unchanged.
                 */
                public static final void dismissDialog(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

                @Override
                public Object invoke() {
                    pickColor();
                    return Unit.INSTANCE;
                }

                public final void pickColor() {
                    ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(GraffitiFragment.this.requireActivity());
                    builder.setTitle(GraffitiFragment.this.getString(StringResources.nc_camerax_color_picker_dialog_title));
                    builder.setPreferenceName("noncommercial.camerax.graffiti.ui.GraffitiFragment.ColorPickerDialog");
                    String string = GraffitiFragment.this.getString(StringResources.nc_camerax_select);
                    GraffitiFragment fragment = GraffitiFragment.this;
                    // The positive listener forwards the chosen envelope, with the fragment and
                    // the captured binding, to onColorPicked.
                    builder.setPositiveButton(string,
                            (ColorEnvelopeListener) (envelope, fromUser) -> onColorPicked(fragment, binding, envelope,
                            fromUser));
                    builder.setNegativeButton(GraffitiFragment.this.getString(StringResources.nc_camerax_cancel), ColorClickAction::dismissDialog);
                    builder.setColorPickerView(new ColorPickerView(GraffitiFragment.this.requireContext()));
                    builder.attachAlphaSlideBar(true);
                    builder.attachBrightnessSlideBar(true);
                    builder.setBottomSpace(12);
                    GraffitiFragment fragment2 = GraffitiFragment.this;
                    // Seeds the picker with the current brush color, which must already be set or
                    // the delegate throws.
                    builder.getColorPickerView().setInitialColor(GraffitiFragment.access$getBrushColor(fragment2));
                    builder.show();
                }

                public ColorClickAction() {
                    super(0);
                }
            }
            ViewExtensions.setOnClickAction(view, new ColorClickAction());
        } catch (FileNotFoundException e) {
            // With no photo, nothing is set up and getBitmap returns null.
            return;
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public GraffitiBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // The container is not passed on; the binding is inflated from the inflater alone.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        GraffitiBinding binding = GraffitiBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        return binding;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Tells the two sliders apart by view ID. Each step re-decodes a stamp: progress 7 gives
        // sample size 3, which decodes as 2 (half size), and progress 10 gives 0, which the
        // decoder treats as 1 (full size).
        int id = seekBar.getId();
        if (id == getBinding().seekbarBrush.getId()) {
            this.brushSampleSize = 10 - progress;
            drawBrush();
        } else if (id == getBinding().seekbarEraser.getId()) {
            this.eraserSampleSize = 10 - progress;
            drawEraser();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Decodes the brush drawable at brushSampleSize and sets it on the controller as the water pen
     * in the current brush color. Throws UninitializedPropertyAccessException when no controller
     * exists.
     */
    public final void drawBrush() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = this.brushSampleSize;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableResources.nc_camerax_brush, options);
        PaintController controller = this.paintController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("casualWaterUtil");
            throw null;
        }
        controller.setBrush(PenType.PEN_WATER, bitmap, getBrushColor());
    }

    /**
     * Like drawBrush, but decodes the eraser drawable at eraserSampleSize and sets the eraser pen
     * with a fixed color instead of the brush color.
     */
    public final void drawEraser() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = this.eraserSampleSize;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableResources.nc_camerax_eraser, options);
        PaintController controller = this.paintController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("casualWaterUtil");
            throw null;
        }
        controller.setBrush(PenType.PEN_ERASER, bitmap, -5392195);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
