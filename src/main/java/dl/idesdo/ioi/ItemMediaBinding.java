package dl.idesdo.ioi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dl.camera.Layout;
import noncommercial.camerax.Id;

/**
 * Binding for one gallery cell: a square content frame holding the thumbnail and, for videos,
 * the duration.
 */
public final class ItemMediaBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView duration;

    public ItemMediaBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content, @NonNull ImageView thumbnail, @NonNull TextView duration) {
        this.rootView = rootView;
        this.content = content;
        this.thumbnail = thumbnail;
        this.duration = duration;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(Layout.nc_camerax_item_media, null, false);
        return new ItemMediaBinding((FrameLayout) root, root.findViewById(Id.content), root.findViewById(Id.thumbnail), root.findViewById(Id.duration));
    }
}
