package adsdk.ads.core.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import adsdk.ads.core.config.TitlePrefixConfig;

import codec.strings.core.decode.StringDecoder;

/**
 * Sets a short configured label on an ad's text view when the configuration matches.
 */
public class AdTitleLabeler {

    static {
        StringDecoder.decode("");
    }

    /**
     * Returns true if the configured value contains the given network tag.
     */
    public static boolean matchesTitle(Context context, String networkTag) {
        return TitlePrefixConfig.getVersion(context).contains(networkTag);
    }

    public static boolean matchesDescription(Context context, String networkTagDescription) {
        String source = TitlePrefixConfig.getDescriptionFilter(context);
        if (TextUtils.isEmpty(source)) {
            return true;
        } else {
            return source.contains(networkTagDescription);
        }
    }

    public static String getTitle(Context context) {
        if (TitlePrefixConfig.getTitleText(context).length() > 4) {
            return TitlePrefixConfig.getTitleText(context).substring(0, 4);
        } else {
            return TitlePrefixConfig.getTitleText(context);
        }
    }

    public static String getTitlePrefix(Context context) {
        if (TitlePrefixConfig.getSource(context).length() > 4) {
            return TitlePrefixConfig.getSource(context).substring(0, 4);
        } else {
            return TitlePrefixConfig.getSource(context);
        }
    }

    public static void applyText(Context context, TextView view, String targetTitle, String targetDescription, boolean isTitle) {
        if (context == null || view == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        if (!TitlePrefixConfig.isFlagEnabled(context)) {
            return;
        }
        if (!matchesTitle(context, targetTitle)) {
            return;
        }
        if (!matchesDescription(context, targetDescription)) {
            return;
        }
        String title = getTitle(context);
        if (isTitle) {
            if (TextUtils.isEmpty(title)) {
                return;
            }
            view.setText(title);
        } else {
            String titlePrefix = getTitlePrefix(context);
            if (TextUtils.isEmpty(titlePrefix)) {
                return;
            }
            view.setText(titlePrefix);
        }
    }

}
