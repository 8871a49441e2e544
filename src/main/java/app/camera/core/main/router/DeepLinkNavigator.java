/*
 * A single process-wide NavObject is kept in a volatile static, and deep links are routed through
 * it after being rewritten to this app's package name. setNavObject must run first, because toUri,
 * canHandle, navigate and toPathWithQuery throw UninitializedPropertyAccessException while the
 * field is null. isDeepLink instead returns false in that state. normalizeLink swaps several other
 * package names for com.solvidor.xprojects before links reach the NavObject. The static methods on
 * the outer class only forward to the shared companion instance.
 */
package app.camera.core.main.router;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import stdlib.text.TextFunctions;

import android.content.Context;
import android.net.Uri;

import app.camera.core.common.navigation.NavObject;

public final class DeepLinkNavigator {
    /**
     * Volatile, so a value set by one thread is visible to threads reading it afterwards; the
     * field is null until setNavObject runs.
     */
    public static volatile NavObject sDeepLinkNavigationObject;


    public final static class Companion {
        /**
         * Hands the path to the NavObject without normalizing it, unlike canHandle and navigate.
         */
        public final Uri toUri(String path) {
            Intrinsics.checkNotNullParameter(path, "path");
            NavObject navObject = getNavigationObject();
            if (navObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
                throw null;
            }
            return navObject.getUri(path);
        }

        /**
         * Setters are serialized on the companion, while readers take no lock and rely on the
         * field being volatile.
         */
        public final synchronized void setNavObject(NavObject navObject) {
            Intrinsics.checkNotNullParameter(navObject, "navObject");
            setNavigationObject(navObject);
        }

        /**
         * The link is normalized first, so links carrying one of the other package names can still
         * be recognized.
         */
        public final boolean canHandle(String deepLink) {
            Intrinsics.checkNotNullParameter(deepLink, "deepLink");
            NavObject navObject = getNavigationObject();
            if (navObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
                throw null;
            }
            return navObject.canHandle(normalizeLink(deepLink));
        }

        public final void navigate(String deepLink, Context context, String source) {
            Intrinsics.checkNotNullParameter(deepLink, "deepLink");
            Intrinsics.checkNotNullParameter(context, "context");
            NavObject navObject = getNavigationObject();
            if (navObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
                throw null;
            }
            // The normalized link and source go to NavObject's default-argument helper, and the
            // remaining values are passed as they stand.
            NavObject.Companion.navigate(navObject, context, normalizeLink(deepLink), -1, source, false, 16, null);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Mask bit 4 marks source as omitted. For example, mask 4 passes null as the source and
         * mask 0 passes the given source; other bits and obj are ignored.
         */
        public static void navigateDefault(Companion companion, String deepLink, Context context, String source, int mask, Object obj) {
            companion.navigate(deepLink, context, (mask & 4) != 0 ? null : source);
        }


        /** Whether url is an app deep link (one the navigation object can route). */
        public static boolean isDeepLink(String url) {
            // Short-circuits, so a null url or an unset navigation object gives false instead of
            // the exception canHandle would throw.
            return url != null && getNavigationObject() != null && companion.canHandle(url);
        }

        /** The app deep link url stands for (normalized to this app's scheme). */
        public static String getDeepLink(String url) {
            // A null url fails the not-null check inside normalizeLink.
            return companion.normalizeLink(url);
        }

        public final String normalizeLink(String deepLink) {
            Intrinsics.checkNotNullParameter(deepLink, "deepLink");
            if (!TextFunctions.isBlank(deepLink) && !TextFunctions.contains(deepLink, "com.solvidor.xprojects", false, 2, null)) {
                if (TextFunctions.contains(deepLink, "com.swifthawk.picku.free", false, 2, null)) {
                    return TextFunctions.replace(deepLink, "com.swifthawk.picku.free", "com.solvidor.xprojects", false, 4, null);
                }
                if (TextFunctions.contains(deepLink, "com.ptu.photoeditor", false, 2, null)) {
                    return TextFunctions.replace(deepLink, "com.ptu.photoeditor", "com.solvidor.xprojects", false, 4, null);
                }
                if (TextFunctions.contains(deepLink, "cn.xinlv.photoeditor", false, 2, null)) {
                    return TextFunctions.replace(deepLink, "cn.xinlv.photoeditor", "com.solvidor.xprojects", false, 4, null);
                }
                if (TextFunctions.contains(deepLink, "com.nipai", false, 2, null)) {
                    return TextFunctions.replace(deepLink, "com.nipai", "com.solvidor.xprojects", false, 4, null);
                }
                if (TextFunctions.contains(deepLink, "cn.xiuying.photoeditor.free", false, 2, null)) {
                    return TextFunctions.replace(deepLink, "cn.xiuying.photoeditor.free", "com.solvidor.xprojects", false, 4, null);
                }
                // Links matching none of the earlier names and not containing cn.tuka go through a
                // replacement of cn.swifthawk.picku.free.
                if (!TextFunctions.contains(deepLink, "cn.tuka", false, 2, null)) {
                    return TextFunctions.replace(deepLink, "cn.swifthawk.picku.free", "com.solvidor.xprojects", false, 4, null);
                }
                return TextFunctions.replace(deepLink, "cn.tuka", "com.solvidor.xprojects", false, 4, null);

            }
            return deepLink;
        }

        public final String toPathWithQuery(String path) {
            Intrinsics.checkNotNullParameter(path, "path");

            if (!canHandle(path)) {
                return path;
            }
            Uri uri = Uri.parse(path);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(path)");
            CharSequence query = uri.getQuery();
            if (query == null || query.length() == 0) {
                return uri.getPath();
            }
            return uri.getPath() + "?" + uri.getQuery();
        }
    }

    /**
     * Shared instance that both the static wrappers and callers of companion use.
     */
    public static final Companion companion = new Companion(null);


    public static final NavObject getNavigationObject() {
        return sDeepLinkNavigationObject;
    }

    public static final void setNavigationObject(NavObject navObject) {
        DeepLinkNavigator.sDeepLinkNavigationObject = navObject;
    }

    /**
     * Static entry points forward to the companion so callers need no instance.
     */
    public static final boolean canHandle(String deepLink) {
        return DeepLinkNavigator.companion.canHandle(deepLink);
    }

    public static final void navigate(String deepLink, Context context, String source) {
        DeepLinkNavigator.companion.navigate(deepLink, context, source);
    }

    /** The deep link in the url form the event log records: the link text itself. */
    public static final String toUrl(String deepLink) {
        return deepLink;
    }
}
