/*
 * Declares the contract for deep-link handlers: test whether a URL is handled, open it, and build
 * a Uri from it. DefaultImpls lets callers omit the last three arguments of gotoDeepLink. It fills
 * each omitted one from a bitmask, then forwards to the handler instance.
 */
package app.studio.core.base.deeplink;

import android.content.Context;
import android.net.Uri;

public interface DeepLinkHandler {

    boolean canHandle(String url);

    boolean gotoDeepLink(Context context, String url,
                         int keepOrigin, String extraData, boolean navFromMainPage);

    Uri buildUri(String url);

    final class DefaultImpls {
        /**
         * Bit 4 of mask resets keepOrigin to -1, bit 8 resets extraData to null and bit 16 resets
         * navFromMainPage to false. Other bits are ignored, so context and url always pass
         * through. For example, mask 12 gives keepOrigin -1 and extraData null while the given
         * navFromMainPage is kept. A non-null marker throws instead of forwarding.
         */
        public static boolean gotoDeepLink(DeepLinkHandler handle,
                                           Context context,
                                           String url,
                                           int keepOrigin,
                                           String extraData,
                                           boolean navFromMainPage,
                                           int mask,
                                           Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoDeepLink");
            } else {
                if ((mask & 4) != 0) {
                    keepOrigin = -1;
                }

                if ((mask & 8) != 0) {
                    extraData = null;
                }

                if ((mask & 16) != 0) {
                    navFromMainPage = false;
                }

                return handle.gotoDeepLink(context, url, keepOrigin, extraData, navFromMainPage);
            }
        }
    }
}
