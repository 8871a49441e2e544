// Stands in for the renamed media-selector library's entry point (PictureSelector.create(activity)):
// from(activity).newRequest(mimeType) starts a picker request on that screen.
package app.gallery.selector.core.request;

import android.app.Activity;

public final class AdViewWrapper {
    private final Activity activity;

    private AdViewWrapper(Activity activity) {
        this.activity = activity;
    }

    public static AdViewWrapper from(Activity activity) {
        return new AdViewWrapper(activity);
    }

    /** mimeType: 1 = pictures (the only kind the app asks for). */
    public AdRequest newRequest(int mimeType) {
        return new AdRequest(activity, mimeType);
    }
}
