package lib.common.base.utils;

/**
 * Hidden-string hook: receives the key of the app's string codec. Strings stay hidden; nothing is
 * decoded.
 */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void init(byte[] key) {
    }
}
