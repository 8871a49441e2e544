package app.core.data.session;

/**
 * Text helpers of the session data.
 */
public final class SessionJson {
    public static final class Codec {
        /** Whether the text holds the keyword. */
        public static boolean containsKeyword(String text, String keyword) {
            return text != null && keyword != null && text.contains(keyword);
        }
    }
}
