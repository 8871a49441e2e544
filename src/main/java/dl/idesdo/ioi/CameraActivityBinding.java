/*
 * Holds typed references to the views of the camera screen layout. inflate creates the layout
 * without attaching it, adds it to the parent itself when asked, and then hands the root to bind.
 * bind looks up each child by id and builds the binding. If any child is missing, bind throws
 * instead of returning a partial binding, so every field is non-null once bind succeeds.
 */
package dl.idesdo.ioi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUISlider;

import renriria.CameraPreviewLayout;

public final class CameraActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner facingSpinner;

  @NonNull
  public final Spinner flashSpinner;

  @NonNull
  public final Button galleryButton;

  @NonNull
  public final Button gridColorPicker;

  @NonNull
  public final Spinner gridSpinner;

  @NonNull
  public final Button imageCaptureButton;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final Spinner modeSpinner;

  @NonNull
  public final CameraPreviewLayout preview;

  @NonNull
  public final QMUISlider slider;

  /**
   * Bound to the view with id video_capture_button.
   */
  @NonNull
  public final Button captureButton;

  public CameraActivityBinding(@NonNull LinearLayout rootView, @NonNull Spinner facingSpinner,
      @NonNull Spinner flashSpinner, @NonNull Button galleryButton,
      @NonNull Button gridColorPicker, @NonNull Spinner gridSpinner,
      @NonNull Button imageCaptureButton, @NonNull LinearLayout line1, @NonNull Spinner modeSpinner,
      @NonNull CameraPreviewLayout preview, @NonNull QMUISlider slider,
      @NonNull Button captureButton) {
    this.rootView = rootView;
    this.facingSpinner = facingSpinner;
    this.flashSpinner = flashSpinner;
    this.galleryButton = galleryButton;
    this.gridColorPicker = gridColorPicker;
    this.gridSpinner = gridSpinner;
    this.imageCaptureButton = imageCaptureButton;
    this.line1 = line1;
    this.modeSpinner = modeSpinner;
    this.preview = preview;
    this.slider = slider;
    this.captureButton = captureButton;
  }

  /**
   * Returns the root given to the constructor, which for inflated bindings is the layout's top
   * view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned; a given parent still supplies
    // its layout parameters.
    View root = inflater.inflate(dl.camerax.Layout.nc_camerax_activity_camera, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported below.
    int id;
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found.
    missingId: {
      id = noncommercial.camerax.Id.facing_spinner;
      Spinner facingSpinner = rootView.findViewById(id);
      if (facingSpinner == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.flash_spinner;
      Spinner flashSpinner = rootView.findViewById(id);
      if (flashSpinner == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.gallery_button;
      Button galleryButton = rootView.findViewById(id);
      if (galleryButton == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.grid_color_picker;
      Button gridColorPicker = rootView.findViewById(id);
      if (gridColorPicker == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.grid_spinner;
      Spinner gridSpinner = rootView.findViewById(id);
      if (gridSpinner == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.image_capture_button;
      Button imageCaptureButton = rootView.findViewById(id);
      if (imageCaptureButton == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.line1;
      LinearLayout line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.mode_spinner;
      Spinner modeSpinner = rootView.findViewById(id);
      if (modeSpinner == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.preview;
      // findViewById's generic result is cast to CameraPreviewLayout here, so a view of another
      // type under this id throws ClassCastException.
      CameraPreviewLayout preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.slider;
      QMUISlider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.video_capture_button;
      Button captureButton = rootView.findViewById(id);
      if (captureButton == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a root of any other type throws
      // ClassCastException.
      return new CameraActivityBinding((LinearLayout) rootView, facingSpinner, flashSpinner,
          galleryButton, gridColorPicker, gridSpinner, imageCaptureButton, line1, modeSpinner,
          preview, slider, captureButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
