package core.camera.main.ui.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

import core.camera.main.ui.ads.AdManager;

public class OrientationWatcher extends OrientationEventListener {
    public AdManager adManager = null;
    public OrientationWatcher(Context context, AdManager adManager) {
        super(context);
        this.adManager = adManager;
    }
    @Override
    public void onOrientationChanged(int orientation) {
        // The listener reports ORIENTATION_UNKNOWN (-1) while the device lies flat, so only real
        // 0-359 degree angles reach the ad manager.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        if(adManager != null){
            adManager.updateOrientation(orientation);
        }
    }
}
