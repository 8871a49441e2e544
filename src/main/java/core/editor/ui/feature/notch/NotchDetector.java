package core.editor.ui.feature.notch;

import android.content.Context;

import app.common.display.util.notch.NotchUtil;

/**
 * Notch checks of the editor screens; the tree's NotchUtil does the work.
 */
public final class NotchDetector {
    private NotchDetector() {
    }

    public static boolean hasOppoNotch(Context context) {
        return NotchUtil.INSTANCE.hasOppoNotch(context);
    }
}
