package app.common.core.util.locale;

import java.util.Locale;

/** The locale the app's texts and dates are shown in. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static Locale getLocale() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }
}
