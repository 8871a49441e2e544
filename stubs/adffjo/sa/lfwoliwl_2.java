// Stands in for the renamed Kotlin runtime member kotlin.collections.ArraysKt (Arrays), handing on to kotlin-stdlib.
package adffjo.sa;

import java.util.List;

public final class lfwoliwl_2 {
    private lfwoliwl_2() {
    }

    /** ArraysKt.toList(array) */
    public static <T> List<T> wdfwio(T[] array) {
        return kotlin.collections.ArraysKt.toList(array);
    }
}
