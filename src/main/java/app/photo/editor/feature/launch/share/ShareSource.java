/*
 * Supplies the image path for sharing and logs click events, as an ActivityHook; DefaultImpls
 * fills in omitted arguments for its two methods.
 */
package app.photo.editor.feature.launch.share;

import com.common.library.ui.loading.ActivityHook;

public interface ShareSource extends ActivityHook {

    public static final class DefaultImpls {
        /**
         * Mask bit 1 means z was omitted, so it defaults to false; a non-null final argument
         * throws.
         */
        public static String getImagePath$default(ShareSource shareSource, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getImagePath");
            } else if ((i & 1) != 0) {
                z = false;
            }
            return shareSource.getImagePath(z);
        }

        /**
         * Mask bit 2 means clsName was omitted and becomes null; category is always passed on.
         */
        public static void sendLogClick$default(ShareSource shareSource, String category, String clsName, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendLogClick");
            } else if ((i & 2) != 0) {
                clsName = null;
            }
            shareSource.sendLogClick(category, clsName);
        }
    }

    String getImagePath(boolean z);

    void sendLogClick(String category, String clsName);
}
