package dl.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvidor.xprojects.R;

/**
 * View binding for the focus marker layout: a single ring shown where the preview is tapped.
 */
public final class FocusMarkerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private FocusMarkerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FocusMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return new FocusMarkerBinding(inflater.inflate(R.layout.focus_marker, (ViewGroup) null, false));
    }
}
