/*
 * Binds the LinearLayout root of Layout.nc_camerax_fragment_enhance to its children: three
 * RadioButtons inside a RadioGroup tab row, a SeekBar for each of brightness, contrast and
 * saturation, a RelativeLayout content area and an ImageView. inflate creates the views and passes
 * the root to bind. bind walks the IDs in a fixed order and throws on the first one it cannot
 * find.
 */
package dl.idesdo.ioi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import noncommercial.camerax.Id;
import dl.camera.Layout;

public final class PhotoEnhanceFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton brightnessButton;

  @NonNull
  public final RadioButton contrastButton;

  @NonNull
  public final RadioButton saturationButton;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView cropImageView;

  /**
   * Holds the root itself, cast to LinearLayout, rather than a looked-up child, so rootLayout and
   * rootView always refer to the same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RadioGroup tabLayout;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final SeekBar contrastSeekBar;

  @NonNull
  public final SeekBar saturationSeekBar;

  public PhotoEnhanceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton brightnessButton, @NonNull RadioButton contrastButton,
      @NonNull RadioButton saturationButton, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView cropImageView, @NonNull LinearLayout rootLayout,
      @NonNull RadioGroup tabLayout, @NonNull SeekBar brightnessSeekBar,
      @NonNull SeekBar contrastSeekBar, @NonNull SeekBar saturationSeekBar) {
    this.rootView = rootView;
    this.brightnessButton = brightnessButton;
    this.contrastButton = contrastButton;
    this.saturationButton = saturationButton;
    this.contentContainer = contentContainer;
    this.cropImageView = cropImageView;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.brightnessSeekBar = brightnessSeekBar;
    this.contrastSeekBar = contrastSeekBar;
    this.saturationSeekBar = saturationSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoEnhanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoEnhanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A true attachToParent adds the root with addView afterwards, so parent
    // must not be null in that case.
    View root = inflater.inflate(Layout.nc_camerax_fragment_enhance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoEnhanceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw below with id holding the ID that was being
    // searched. The error therefore names the first missing view in this order: the three buttons,
    // the content container, cropImageView, the tab group, then the three seek bars.
    missingId: {
      id = Id.button_brightness;
      RadioButton brightnessButton = rootView.findViewById(id);
      if (brightnessButton == null) {
        break missingId;
      }

      id = Id.button_contrast;
      RadioButton contrastButton = rootView.findViewById(id);
      if (contrastButton == null) {
        break missingId;
      }

      id = Id.button_saturation;
      RadioButton saturationButton = rootView.findViewById(id);
      if (saturationButton == null) {
        break missingId;
      }

      id = Id.content_container;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = Id.cropImageView;
      ImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      // This cast runs in the middle of the chain, so a root that is not a LinearLayout throws
      // ClassCastException here before layout_tab and the seek bars are looked up. The later cast
      // at construction then cannot fail.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = Id.layout_tab;
      RadioGroup tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Id.seekbar_brightness;
      SeekBar brightnessSeekBar = rootView.findViewById(id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = Id.seekbar_contrast;
      SeekBar contrastSeekBar = rootView.findViewById(id);
      if (contrastSeekBar == null) {
        break missingId;
      }

      id = Id.seekbar_saturation;
      SeekBar saturationSeekBar = rootView.findViewById(id);
      if (saturationSeekBar == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several arguments share a
      // type, so a swap would still compile.
      return new PhotoEnhanceFragmentBinding((LinearLayout) rootView, brightnessButton,
          contrastButton, saturationButton, contentContainer, cropImageView, rootLayout, tabLayout,
          brightnessSeekBar, contrastSeekBar, saturationSeekBar);
    }
    // getResourceName turns the int ID into its resource name, so the message reads as a name, not
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
