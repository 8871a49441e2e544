package core.common.model.launch;

import android.content.Context;

/**
 * Launch checks of the editor screens' start methods.
 */
public final class LaunchHelper {
    private LaunchHelper() {
    }

    public static final class Interceptor {
        private Interceptor() {
        }

        /**
         * True when the launch of the editor for imagePath was handled elsewhere and the caller must
         * not open its screen. The tree holds no handler that takes over an editor launch, so every
         * launch goes ahead.
         */
        public static boolean intercept(Context context, String imagePath, String formSource, int toWhere) {
            return false;
        }
    }
}
