/*
 * Passes each device orientation reading in degrees to the given ValueListener. It skips
 * ORIENTATION_UNKNOWN readings, which arrive when the device lies flat, and does nothing when no
 * listener was given.
 */
package core.camera.main.ui.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

import soldenor.oflfjased.deassof.mimerel.fif.ValueListener;

public class OrientationWatcher extends OrientationEventListener {
    public ValueListener adManager = null;
    public OrientationWatcher(Context context, ValueListener adManager) {
        super(context);
        this.adManager = adManager;
    }
    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        if(adManager != null){
            adManager.onValueChanged(orientation);
        }
    }
}
