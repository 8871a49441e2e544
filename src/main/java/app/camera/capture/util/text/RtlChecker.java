/*
 * Reports whether text reads right-to-left, judged by its first strongly directional character.
 */
package app.camera.capture.util.text;

public final class RtlChecker {

    public static final RtlChecker INSTANCE = new RtlChecker();

    public final boolean isRtlText(String text) {
        if (text == null) {
            return false;
        }
        final int textLength = text.length();
        // Weak and neutral characters such as digits, spaces and punctuation are skipped. The
        // first strong left-to-right or right-to-left class ends the scan, e.g. "12 ab" returns
        // false at 'a'.
        for (int charIndex = 0; charIndex < textLength; ++charIndex) {

            final byte directionality = Character.getDirectionality(text.charAt(charIndex));

            if (directionality == Character.DIRECTIONALITY_LEFT_TO_RIGHT
                    || directionality == Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING
                    || directionality == Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE) {

                return false;
            }

            if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING
                    || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE
                    || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {

                return true;
            }
        }

        // Null or empty text, or text with no strong character, gives false.
        return false;
    }
}
