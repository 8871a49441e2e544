/*
 * Binds the RelativeLayout root of Layout.nc_camerax_fragment_video_filter to a Spinner, four
 * Buttons and a TextureView. inflate produces the root and calls bind, and bind is also usable on
 * a view that already exists. bind resolves each ID in turn and throws for the first one it cannot
 * find.
 */
package dl.idesdo.ioi;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import noncommercial.camerax.Id;
import dl.camera.Layout;

/**
 * Uses the same IDs for crop, flip, rotation, save and texture as VideoEnhanceFragmentBinding,
 * with filter_spinner in place of that layout's seek bars.
 */
public final class VideoFilterFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button cropButton;

  @NonNull
  public final Spinner filterSpinner;

  @NonNull
  public final Button flipButton;

  @NonNull
  public final Button rotationButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextureView textureView;

  public VideoFilterFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button cropButton,
      @NonNull Spinner filterSpinner, @NonNull Button flipButton, @NonNull Button rotationButton,
      @NonNull Button saveButton, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.cropButton = cropButton;
    this.filterSpinner = filterSpinner;
    this.flipButton = flipButton;
    this.rotationButton = rotationButton;
    this.saveButton = saveButton;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflation gives the root no container layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A true attachToParent is handled by addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(Layout.nc_camerax_fragment_video_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFilterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the current value of id to the throw below, so the reported name is the
    // first missing view in the order crop, filter_spinner, flip, rotation, save, texture.
    missingId: {
      id = Id.crop_button;
      Button cropButton = rootView.findViewById(id);
      if (cropButton == null) {
        break missingId;
      }

      id = Id.filter_spinner;
      Spinner filterSpinner = rootView.findViewById(id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = Id.flip_button;
      Button flipButton = rootView.findViewById(id);
      if (flipButton == null) {
        break missingId;
      }

      id = Id.rotation_button;
      Button rotationButton = rootView.findViewById(id);
      if (rotationButton == null) {
        break missingId;
      }

      id = Id.save_button;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = Id.texture;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new VideoFilterFragmentBinding((RelativeLayout) rootView, cropButton, filterSpinner,
          flipButton, rotationButton, saveButton, textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
