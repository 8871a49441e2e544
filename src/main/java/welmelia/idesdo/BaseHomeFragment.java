package welmelia.idesdo;

import app.main.BaseMainFragment;

/**
 * The home host's base: the main fragment's start work (BaseMainFragment) plus the entry points the
 * bottom bar and the "back to home" entry call.
 */
public class BaseHomeFragment extends BaseMainFragment {

    /** Hook for the "back to home" entry; the base does nothing. */
    public void onBackToHome() {
    }

    /** Opens the cutout flow (pick a photo to cut out); fromSource is reported as its source. */
    public void openCutout(String fromSource) {
        toCutout(fromSource == null ? "cutout" : fromSource);
    }

    /** The cutout entry of the bottom bar's camera tab: the same cutout flow, reported as "cutout_camera" by default. */
    public void openCutoutCamera(String fromSource) {
        toCutout(fromSource == null ? "cutout_camera" : fromSource);
    }

    /** The extra_tag the app was opened with (MainActivity hands it on): a lock-screen entry's tag. */
    public String extraTag;
    /** The page the app was opened to go to (extra_to_where). */
    public String extraToWhere;

    public void setExtraTag(String tag) {
        extraTag = tag;
        setLockerType(tag);
    }

    public void setExtraToWhere(String where) {
        extraToWhere = where;
    }

    /** A new intent's extra_tag, while the home is up: handled as a lock-screen entry. */
    public void handleExtraTag(android.app.Activity activity, String tag) {
        extraTag = tag;
        handleLocker(activity, tag);
    }

    /** A new intent's notification tag: handled as at start. */
    public void handleNotificationTag(android.app.Activity activity, String tag) {
        setNotificationTag(tag);
        handleNotification(activity, tag);
    }

    /** A new intent's shortcut tag: handled as at start. */
    public void handleShortcutTag(android.app.Activity activity, String tag) {
        setShortcutTag(tag);
        handleShortcut(activity, tag);
    }
}
