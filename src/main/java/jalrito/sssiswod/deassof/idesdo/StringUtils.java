/*
 * Null-tolerant string helpers. substringBeforeLast cuts at the last separator, so "a.b.c" with
 * "." gives "a.b". It returns the input unchanged when either argument is empty or the separator
 * is absent.
 */
package jalrito.sssiswod.deassof.idesdo;

public class StringUtils {
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static String substringBeforeLast(String str, String separator) {
        if (isEmpty(str) || isEmpty(separator)) {
            return str;
        } else {
            int index = str.lastIndexOf(separator);
            if (index == -1) {
                return str;
            } else {
                return str.substring(0, index);
            }
        }
    }
}
