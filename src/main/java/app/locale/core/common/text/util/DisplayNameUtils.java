package app.locale.core.common.text.util;

/** The name a category tab shows: the server's name as given, without surrounding blanks. */
public final class DisplayNameUtils {
    private DisplayNameUtils() {
    }

    public static String getDisplayName(String name) {
        return name == null ? "" : name.trim();
    }
}
