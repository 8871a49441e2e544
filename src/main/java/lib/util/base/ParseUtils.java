package lib.util.base;

/**
 * Number parsing that falls back to a default.
 */
public final class ParseUtils {
    private ParseUtils() {
    }

    public static int getIntWithDefault(String value, int defValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defValue;
        }
    }
}
