/*
 * Builds an "activities" deep link that carries a web URL, and optionally a title, as query
 * parameters. It then hands the link string to DeepLinkNavigator, which opens it.
 */
package app.studio.core.base.deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.camera.core.main.router.DeepLinkNavigator;

import kotlin.text.StringsKt;

public final class DeepLinks {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        public void openActivity(Context context, String title, String url) {
            boolean isBlankUrl = url == null || StringsKt.isBlank(url);
            // A null URL, or one of only whitespace, makes the call do nothing, so no navigation
            // happens.
            if (!isBlankUrl) {
                Uri.Builder builder = DeepLinkNavigator.companion.toUri("activities").buildUpon().appendQueryParameter("extra_url", url);
                // An empty or null title leaves out the extra_title parameter entirely, rather
                // than sending an empty value.
                if (!TextUtils.isEmpty(title)) {
                    builder.appendQueryParameter("extra_title", title);
                }

                DeepLinkNavigator.Companion navigator = DeepLinkNavigator.companion;
                String link = builder.build().toString();
                DeepLinkNavigator.Companion.navigateDefault(navigator, link, context, null, 4, null);
            }

        }
    }
}
