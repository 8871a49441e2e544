package app.base.core.common.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

import soldenor.oflfjased.deassof.mimerel.fif.ValueListener;

/** Hands each device orientation change (degrees, or ORIENTATION_UNKNOWN) to the listener. */
public class OrientationListener extends OrientationEventListener {
    private final ValueListener listener;

    public OrientationListener(Context context, ValueListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        listener.onValueChanged(orientation);
    }
}
