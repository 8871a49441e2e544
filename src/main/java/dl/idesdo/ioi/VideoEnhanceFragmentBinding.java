/*
 * Collects the RelativeLayout root of Layout.nc_camerax_fragment_video_enhance and its controls:
 * crop, flip, rotation and save Buttons, four SeekBars and a TextureView. inflate builds the
 * hierarchy and hands it to bind. bind finds each child by ID, throws on the first one absent, and
 * casts the root only once all nine lookups have succeeded.
 */
package dl.idesdo.ioi;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import noncommercial.camerax.Id;
import dl.camera.Layout;

public final class VideoEnhanceFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button cropButton;

  @NonNull
  public final Button flipButton;

  /**
   * Looked up by Id.pic_sk_brightness. The three seek bars below follow the same pic_sk_ pattern.
   */
  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final SeekBar contrastSeekBar;

  @NonNull
  public final SeekBar saturationSeekBar;

  @NonNull
  public final SeekBar vignetteSeekBar;

  @NonNull
  public final Button rotationButton;

  @NonNull
  public final Button saveButton;

  /**
   * Found through Id.texture, the same ID VideoFilterFragmentBinding uses for its TextureView.
   */
  @NonNull
  public final TextureView textureView;

  public VideoEnhanceFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button cropButton,
      @NonNull Button flipButton, @NonNull SeekBar brightnessSeekBar,
      @NonNull SeekBar contrastSeekBar, @NonNull SeekBar saturationSeekBar,
      @NonNull SeekBar vignetteSeekBar, @NonNull Button rotationButton, @NonNull Button saveButton,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.cropButton = cropButton;
    this.flipButton = flipButton;
    this.brightnessSeekBar = brightnessSeekBar;
    this.contrastSeekBar = contrastSeekBar;
    this.saturationSeekBar = saturationSeekBar;
    this.vignetteSeekBar = vignetteSeekBar;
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
  public static VideoEnhanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEnhanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and then added by hand when attachToParent is true.
    // That path calls addView on parent, so parent must be non-null there.
    View root = inflater.inflate(Layout.nc_camerax_fragment_video_enhance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEnhanceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the exception below
    // naming the view that failed. The order is crop, flip, the four seek bars (brightness,
    // contrast, saturation, vignette), rotation, save, then texture. A view that has the right ID
    // but the wrong type throws ClassCastException at its assignment instead.
    missingId: {
      id = Id.crop_button;
      Button cropButton = rootView.findViewById(id);
      if (cropButton == null) {
        break missingId;
      }

      id = Id.flip_button;
      Button flipButton = rootView.findViewById(id);
      if (flipButton == null) {
        break missingId;
      }

      id = Id.pic_sk_brightness;
      SeekBar brightnessSeekBar = rootView.findViewById(id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = Id.pic_sk_contrast;
      SeekBar contrastSeekBar = rootView.findViewById(id);
      if (contrastSeekBar == null) {
        break missingId;
      }

      id = Id.pic_sk_saturation;
      SeekBar saturationSeekBar = rootView.findViewById(id);
      if (saturationSeekBar == null) {
        break missingId;
      }

      id = Id.pic_sk_vignette;
      SeekBar vignetteSeekBar = rootView.findViewById(id);
      if (vignetteSeekBar == null) {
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

      // The RelativeLayout cast happens only after every child is found, so a wrongly typed root
      // fails here with ClassCastException rather than the missing-view exception.
      return new VideoEnhanceFragmentBinding((RelativeLayout) rootView, cropButton, flipButton,
          brightnessSeekBar, contrastSeekBar, saturationSeekBar, vignetteSeekBar, rotationButton,
          saveButton, textureView);
    }
    // Reached only through a break, so id always holds the ID of a view that findViewById did not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
