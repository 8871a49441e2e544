package app.res.icons.util;

import com.solvidor.xprojects.R;

/** The small (status bar) icon of the app's notifications. */
public final class NotificationIcons {

    private NotificationIcons() {
    }

    /** The same small icon as the resident notification bar. */
    public static int getSmallIcon() {
        return R.drawable.a8t;
    }
}
