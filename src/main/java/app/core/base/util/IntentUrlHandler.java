package app.core.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;

import app.common.base.tools.LinkRouter;

import lib.text.base.codec.StringCodec;

import java.net.URI;
import java.util.regex.Pattern;

public class IntentUrlHandler {
    public static final String INTENT_SCHEME  = StringCodec.decode("");
    public static final String INTENT_PATH_PREFIX = StringCodec.decode("");

    public static final Pattern BLOCKED_PATTERN = Pattern.compile(StringCodec.decode(""));

    static {
        StringCodec.decode("");
        StringCodec.decode("");
    }

    public static boolean handleUrl(Context context, String url) {
        Intent intent;
        if (url.startsWith(INTENT_SCHEME)) {
            if (!url.startsWith(INTENT_PATH_PREFIX)) {
                return startParsedIntent(context, url);
            }

            String trimmed = url.substring(INTENT_PATH_PREFIX.length());
            String prefix = StringCodec.decode("");
            Uri uri = Uri.parse(prefix + trimmed);
            intent = new Intent(StringCodec.decode(""), uri);
        } else if (url.startsWith(StringCodec.decode(""))) {
            MailTo maiTo = MailTo.parse(url);
            intent = new Intent(StringCodec.decode(""));
            intent.putExtra(StringCodec.decode(""), new String[]{maiTo.getTo()});
            intent.putExtra(StringCodec.decode(""), maiTo.getBody());
            intent.putExtra(StringCodec.decode(""), maiTo.getSubject());
            intent.putExtra(StringCodec.decode(""), maiTo.getCc());
            intent.setType(StringCodec.decode(""));
        } else {
            if (url.startsWith(StringCodec.decode(""))) {
                Intent intentUri = null;
                try {
                    intentUri = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (Exception ignored) {
                    return false;
                }
                if (intentUri != null) {
                    try{
                        intentUri.addCategory(Intent.CATEGORY_BROWSABLE);
                        intentUri.setComponent(null);
                        intentUri.setSelector(null);
                        intentUri.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentUri.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                        context.startActivity(intentUri);
                        return true;
                    } catch (Exception ignored) {
                    }
                }
                return startParsedIntent(context,url);
            }
            if (!url.startsWith(StringCodec.decode("")) && !url.startsWith(StringCodec.decode(""))) {
                return startParsedIntent(context,url);
            }
            intent = new Intent(StringCodec.decode(""), Uri.parse(url));
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            return false;
        }
        return true;
    }

    public static boolean startParsedIntent(Context context,String url) {
        if (LinkRouter.isInternal(url)) {
            if (LinkRouter.open(context, url,true,
                    app.core.base.AnimRes.tersearch_window_fade_in, app.core.base.AnimRes.tersearch_window_fade_out)) {
                return true;
            }
        }
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (Exception ignored) {
            return false;
        }
        if (context.getPackageManager().resolveActivity(intent,
                0) == null) {
            String packageName = intent.getPackage();
            if (packageName != null) {
                Uri uri = Uri.parse(StringCodec.decode("")
                        + packageName);
                intent = new Intent(StringCodec.decode(""), uri);
                intent.addCategory(StringCodec.decode(""));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                context.startActivity(intent);
                return true;
            }
            return (url != null && !url.startsWith(StringCodec.decode("")));
        } else {
            intent.addCategory(StringCodec.decode(""));
            intent.setComponent(null);
            intent.setSelector(null);
            if (BLOCKED_PATTERN.matcher(url).matches()) {
                return false;
            }
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    boolean success2 = activity
                            .startActivityIfNeeded(intent, -1);
                    if (success2) {
                        return true;
                    }
                } else {
                    context.startActivity(intent);
                }
            } catch (Exception ignored) {
            }
            return false;
        }
    }

    public static String extractHost(String targetUrl) {
        if (targetUrl == null) {
            return "";
        }
        int indexSlash = targetUrl.indexOf('/', 8);
        if (indexSlash != -1) {
            targetUrl = targetUrl.substring(0, indexSlash);
        }
        String host = null;
        URI uri = null;
        try {
            uri = new URI(targetUrl);
        } catch (Exception ignored) {
        }
        if (uri != null) {
            host = uri.getHost();
            if (host != null) {
                if (host.startsWith(StringCodec.decode(""))) {
                    host = host.substring(4);
                }
            }
        }
        return host != null ? host : stripScheme(targetUrl);
    }

    public static String stripScheme(String url) {
        if (url == null) {
            return null;
        }
        String normalised = url.trim();
        int offset = 0;
        if (normalised.startsWith(StringCodec.decode(""))) {
            offset = StringCodec.decode("").length();
        } else {
            if (normalised.startsWith(StringCodec.decode(""))) {
                offset = StringCodec.decode("").length();
            } else {
                offset = 0;
            }
        }
        try {
            return normalised.substring(offset);
        } catch (Exception ignored) {
        }
        return url;
    }
}
