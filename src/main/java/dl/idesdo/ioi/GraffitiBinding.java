/*
 * Gives typed access to the views of the drawing screen: the brush and eraser radio buttons, their
 * seek bars, and the ScratchView with its containers. inflate builds the layout detached and
 * passes it to bind. bind finds each child by id and throws a NullPointerException naming the
 * first id with no view. The layout field is the root itself rather than a looked-up child.
 */
package dl.idesdo.ioi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import renriria.ScratchView;

public final class GraffitiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout brushLayout;

  @NonNull
  public final View brushViewColor;

  @NonNull
  public final RadioButton buttonBrush;

  @NonNull
  public final RadioButton buttonEraser;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final LinearLayout drawLayout;

  @NonNull
  public final ScratchView drawView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final SeekBar seekbarBrush;

  @NonNull
  public final SeekBar seekbarEraser;

  public GraffitiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout brushLayout,
      @NonNull View brushViewColor, @NonNull RadioButton buttonBrush,
      @NonNull RadioButton buttonEraser, @NonNull RelativeLayout contentContainer,
      @NonNull LinearLayout drawLayout, @NonNull ScratchView drawView,
      @NonNull LinearLayout layout, @NonNull RadioGroup tabGroup, @NonNull SeekBar seekbarBrush,
      @NonNull SeekBar seekbarEraser) {
    this.rootView = rootView;
    this.brushLayout = brushLayout;
    this.brushViewColor = brushViewColor;
    this.buttonBrush = buttonBrush;
    this.buttonEraser = buttonEraser;
    this.contentContainer = contentContainer;
    this.drawLayout = drawLayout;
    this.drawView = drawView;
    this.layout = layout;
    this.tabGroup = tabGroup;
    this.seekbarBrush = seekbarBrush;
    this.seekbarEraser = seekbarEraser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraffitiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraffitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from parent so that the returned View is the layout root.
    View root = inflater.inflate(dl.camerax.Layout.nc_camerax_fragment_graffiti, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraffitiBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported below.
    int id;
    // After a break, id is the id of the lookup that found nothing, which the message below
    // reports.
    missingId: {
      id = noncommercial.camerax.Id.brush_layout;
      LinearLayout brushLayout = rootView.findViewById(id);
      if (brushLayout == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.brush_view_color;
      // Looked up as a plain View, so any view type under this id is accepted.
      View brushViewColor = rootView.findViewById(id);
      if (brushViewColor == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.button_brush;
      RadioButton buttonBrush = rootView.findViewById(id);
      if (buttonBrush == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.button_eraser;
      RadioButton buttonEraser = rootView.findViewById(id);
      if (buttonEraser == null) {
        break missingId;
      }

      // content_container is an id also used by FragmentClippingBinding; each bind searches only
      // below its own root.
      id = noncommercial.camerax.Id.content_container;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.drawLayout;
      LinearLayout drawLayout = rootView.findViewById(id);
      if (drawLayout == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.drawView;
      ScratchView drawView = rootView.findViewById(id);
      if (drawView == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even if a later view is missing.
      LinearLayout layout = (LinearLayout) rootView;

      id = noncommercial.camerax.Id.layout_tab;
      RadioGroup tabGroup = rootView.findViewById(id);
      if (tabGroup == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.seekbar_brush;
      // The brush and eraser seek bars are separate views, and both must exist for bind to
      // succeed.
      SeekBar seekbarBrush = rootView.findViewById(id);
      if (seekbarBrush == null) {
        break missingId;
      }

      id = noncommercial.camerax.Id.seekbar_eraser;
      SeekBar seekbarEraser = rootView.findViewById(id);
      if (seekbarEraser == null) {
        break missingId;
      }

      // Constructed only when all ten child lookups have succeeded.
      return new GraffitiBinding((LinearLayout) rootView, brushLayout, brushViewColor, buttonBrush,
          buttonEraser, contentContainer, drawLayout, drawView, layout, tabGroup, seekbarBrush,
          seekbarEraser);
    }
    // getResourceName gives the full package:type/name string for the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
