/*
 * Ties the FrameLayout root of Layout.nc_camerax_activity_photo_editor to two children: a
 * FrameLayout looked up by Id.container and a Button looked up by Id.generate_button. inflate
 * creates the hierarchy and hands it to bind. bind checks the children in a fixed order and throws
 * on the first one it cannot find, so a returned binding always has all three fields non-null.
 */
package dl.idesdo.ioi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import noncommercial.camerax.Id;
import dl.camera.Layout;

public final class PhotoEditorActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button generateButton;

  public PhotoEditorActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull Button generateButton) {
    this.rootView = rootView;
    this.container = container;
    this.generateButton = generateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoEditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so a true value with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(Layout.nc_camerax_activity_photo_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoEditorActivityBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, break leaves id set to that view's ID, so getResourceName below reports
    // the view that was missing. Container is checked before generate_button.
    missingId: {
      id = Id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = Id.generate_button;
      Button generateButton = rootView.findViewById(id);
      if (generateButton == null) {
        break missingId;
      }

      // Both children are found before the root is cast, so a root of the wrong type surfaces as
      // ClassCastException only once the lookups pass.
      return new PhotoEditorActivityBinding((FrameLayout) rootView, container, generateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
