package core.base.app;

import android.content.Context;

import com.filter.camera.common.pref.CommonSharedPrefs;

/**
 * Whether this install is new: the first time the home comes up, prefs "new_user"/"first_in" is
 * read (a missing value means new) and turned false, so the next starts see an old user (the
 * splash then asks for the storage permissions). The newcomer guide is offered while the user is new.
 */
public final class NewUserManager {
    private static final String SP_NAME = "new_user";
    private static final String KEY_FIRST_IN = "first_in";

    private static Boolean newUser;
    private static boolean guideHandled;

    private NewUserManager() {
    }

    public static void init(Context context) {
        newUser = CommonSharedPrefs.readBoolean(SP_NAME, context, KEY_FIRST_IN, true);
        if (newUser) {
            CommonSharedPrefs.writeBoolean(SP_NAME, context, KEY_FIRST_IN, false);
        }
    }

    /** Null until init has run. */
    public static Boolean isNewUser() {
        return newUser;
    }

    public static boolean shouldShowGuide() {
        return !guideHandled;
    }

    public static boolean canSkipGuide() {
        return guideHandled;
    }

    public static void setGuideHandled(boolean handled) {
        guideHandled = handled;
    }

    /** The guide is over for this user: the rest of this run treats the user as old. */
    public static void onGuideSkipped(Context context) {
        newUser = false;
    }
}
