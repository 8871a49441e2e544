package app.base.contacts.picker.index;

import android.content.Context;

import sdk.account.core.internal.util.LocaleUtils;

import lib.base.strings.decoder.StringDecoder;

import java.util.Locale;

public class CharIndexHelper {
    public static BaseCharIndex indexer;

    public static final String noResult =
            StringDecoder.decode("");

    public static LocaleCharIndex arabicIndexer;

    public static Character indexDefault(Context context, CharSequence input) {
        String language = Locale.getDefault().getLanguage();
        if (language.equals(StringDecoder.decode(""))) {
            indexer = new ArabicCharIndex(context);
        } else if (language.equals(StringDecoder.decode(""))) {
            indexer = new ThaiCharIndex(context);
        } else {  // default
            indexer = new DefaultCharIndex(context);
        }
        return indexer.lookup(input);
    }

    public static void release() {
        if (indexer != null) {
            indexer = null;
        }

        if (arabicIndexer != null) {
            arabicIndexer = null;
        }
    }

    public static Character getIndex(Context context, CharSequence input) {
        if (input == null || input.length() == 0 || input.toString().trim().isEmpty() || input.toString().trim().equals("")) {
            return noResult.charAt(0);
        }

        Locale locale = LocaleUtils.getCurrentLocale();
        if (arabicIndexer == null) {
            arabicIndexer = new LocaleCharIndex(context);
        }

        boolean useDefaultIndex = locale.getLanguage().equals(StringDecoder.decode(""));
        try {
            if (arabicIndexer == null || arabicIndexer.isUnavailable() || useDefaultIndex) {
                return indexDefault(context, input);
            }

            String index = arabicIndexer.lookup(input).trim();
            if (index.equals(noResult)) {
                return indexStrict(context, input);
            }
            if (StringDecoder.decode("").equals(index) || "".equals(index)) {
                return noResult.charAt(0);
            }

            return index.charAt(0);
        } catch (Exception e) {
            return indexDefault(context, input);
        }
    }

    public static Character indexStrict(Context context, CharSequence input) {
        StrictCharIndex strictIndex = new StrictCharIndex(context);
        return strictIndex.lookup(input);
    }
}
