package dl.idesdo.ioi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvidor.xprojects.R;

import dl.editor.sticker.view.PhotoEditView;
import noncommercial.camerax.Id;

/**
 * Binding for the sticker editor: the photo the stickers go on, and the sticker row below it.
 */
public final class StickerEditorFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PhotoEditView image;

  @NonNull
  public final RecyclerView recyclerView;

  public StickerEditorFragmentBinding(@NonNull LinearLayout rootView, @NonNull PhotoEditView image,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.image = image;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerEditorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.nc_camerax_fragment_sticker_editor, null, false);
    return new StickerEditorFragmentBinding((LinearLayout) root, root.findViewById(Id.image), root.findViewById(Id.recycler));
  }
}
