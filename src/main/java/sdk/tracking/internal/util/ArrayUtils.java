package sdk.tracking.internal.util;

/**
 * Array checks of the tracking code.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
