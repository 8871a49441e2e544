package auth.quick;

import android.content.Context;

/** The carrier one-tap sign-in: its SDK isn't in this tree, so it is never available (phone code sign-in is used). */
public final class QuickLoginHelper {
    public static final QuickLoginHelper INSTANCE = new QuickLoginHelper();

    private QuickLoginHelper() {
    }

    public boolean isAvailable(Context context) {
        return false;
    }
}
