/*
 * Gives typed access to the views of the clipping screen: aspect-ratio and mode radio buttons, the
 * ClippingImageView and the rotation buttons. inflate builds the layout detached, adds it to
 * parent only on request, and then bind finds each child by id in a fixed order. The first id that
 * resolves to no view makes bind throw a NullPointerException naming that id, so a constructed
 * binding has no null fields. The layout field is not looked up; it is the root itself.
 */
package dl.idesdo.ioi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import renriria.ClippingImageView;

public final class FragmentClippingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each ratio button's field drops the underscore of its id: button1_1 becomes button1x1,
   * button16_9 becomes button16x9, and so on.
   */
  @NonNull
  public final RadioButton button1x1;

  @NonNull
  public final RadioButton button16x9;

  @NonNull
  public final RadioButton button3x4;

  @NonNull
  public final RadioButton button4x3;

  @NonNull
  public final RadioButton button9x16;

  @NonNull
  public final RadioButton buttonCrop;

  @NonNull
  public final RadioButton buttonRotation;

  @NonNull
  public final ClippingImageView clippingView;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * Bound to id layout_crop; rotationLayout and tabGroup likewise map to layout_rotation and
   * layout_tab.
   */
  @NonNull
  public final RadioGroup cropGroup;

  /**
   * The same LinearLayout as rootView; bind passes the root for both parameters.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout rotationLayout;

  @NonNull
  public final RadioGroup tabGroup;

  /**
   * The four rotation buttons map to the ids ratation_left, ratation_right, ratation_updown and
   * ratation_vertical.
   */
  @NonNull
  public final ImageButton rotationLeft;

  @NonNull
  public final ImageButton rotationRight;

  @NonNull
  public final ImageButton rotationUpdown;

  @NonNull
  public final ImageButton rotationVertical;

  /**
   * Stores the given views without checks; bind is the path that guarantees none are null.
   */
  public FragmentClippingBinding(@NonNull LinearLayout rootView, @NonNull RadioButton button1x1,
      @NonNull RadioButton button16x9, @NonNull RadioButton button3x4,
      @NonNull RadioButton button4x3, @NonNull RadioButton button9x16,
      @NonNull RadioButton buttonCrop, @NonNull RadioButton buttonRotation,
      @NonNull ClippingImageView clippingView, @NonNull RelativeLayout contentContainer,
      @NonNull RadioGroup cropGroup, @NonNull LinearLayout layout,
      @NonNull LinearLayout rotationLayout, @NonNull RadioGroup tabGroup,
      @NonNull ImageButton rotationLeft, @NonNull ImageButton rotationRight,
      @NonNull ImageButton rotationUpdown, @NonNull ImageButton rotationVertical) {
    this.rootView = rootView;
    this.button1x1 = button1x1;
    this.button16x9 = button16x9;
    this.button3x4 = button3x4;
    this.button4x3 = button4x3;
    this.button9x16 = button9x16;
    this.buttonCrop = buttonCrop;
    this.buttonRotation = buttonRotation;
    this.clippingView = clippingView;
    this.contentContainer = contentContainer;
    this.cropGroup = cropGroup;
    this.layout = layout;
    this.rotationLayout = rotationLayout;
    this.tabGroup = tabGroup;
    this.rotationLeft = rotationLeft;
    this.rotationRight = rotationRight;
    this.rotationUpdown = rotationUpdown;
    this.rotationVertical = rotationVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClippingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated view rather than the parent; any attaching is
    // done below by addView.
    View root = inflater.inflate(dl.camerax.Layout.nc_camerax_fragment_clipping, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClippingBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's id, which
    // skips the remaining checks.
    missingId: {
      id = noncommercial.camerax.Id.button1_1;
      RadioButton button1x1 = rootView.findViewById(id);
      if (button1x1 == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.button16_9;
      RadioButton button16x9 = rootView.findViewById(id);
      if (button16x9 == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.button3_4;
      RadioButton button3x4 = rootView.findViewById(id);
      if (button3x4 == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.button4_3;
      RadioButton button4x3 = rootView.findViewById(id);
      if (button4x3 == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.button9_16;
      RadioButton button9x16 = rootView.findViewById(id);
      if (button9x16 == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.button_crop;
      RadioButton buttonCrop = rootView.findViewById(id);
      if (buttonCrop == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.button_rotation;
      RadioButton buttonRotation = rootView.findViewById(id);
      if (buttonRotation == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.clippingImageView;
      // A view under this id that is not a ClippingImageView throws ClassCastException at this
      // assignment.
      ClippingImageView clippingView = rootView.findViewById(id);
      if (clippingView == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.content_container;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.layout_crop;
      RadioGroup cropGroup = rootView.findViewById(id);
      if (cropGroup == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.layout_rotation;
      LinearLayout rotationLayout = rootView.findViewById(id);
      if (rotationLayout == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.layout_tab;
      RadioGroup tabGroup = rootView.findViewById(id);
      if (tabGroup == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.ratation_left;
      ImageButton rotationLeft = rootView.findViewById(id);
      if (rotationLeft == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.ratation_right;
      ImageButton rotationRight = rootView.findViewById(id);
      if (rotationRight == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.ratation_updown;
      ImageButton rotationUpdown = rootView.findViewById(id);
      if (rotationUpdown == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.ratation_vertical;
      ImageButton rotationVertical = rootView.findViewById(id);
      if (rotationVertical == null) {
        break missingId;
      }
      // rootView is cast to LinearLayout twice, once for rootView and once for layout; a root of
      // another type throws ClassCastException here, after all lookups have passed.
      return new FragmentClippingBinding(
          (LinearLayout) rootView,
          button1x1,
          button16x9,
          button3x4,
          button4x3,
          button9x16,
          buttonCrop,
          buttonRotation,
          clippingView,
          contentContainer,
          cropGroup,
          (LinearLayout) rootView,
          rotationLayout,
          tabGroup,
          rotationLeft,
          rotationRight,
          rotationUpdown,
          rotationVertical);
    }

    // Reached only through a break; the message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
