// Stands in for the renamed Kotlin runtime member kotlin.collections.CollectionsKt (Collections.kt), handing on to kotlin-stdlib.
package adffjo.sa;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class lesfeijdf_2 {
    private lesfeijdf_2() {
    }

    /** CollectionsKt.emptyList() */
    public static <T> List<T> lfwoliwl() {
        return CollectionsKt.emptyList();
    }

    /** CollectionsKt.throwIndexOverflow() */
    public static void ioi() {
        CollectionsKt.throwIndexOverflow();
    }

    /** CollectionsKt.listOf(elements) */
    @SafeVarargs
    public static <T> List<T> welmelia(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** CollectionsKt.listOfNotNull(elements) */
    @SafeVarargs
    public static <T> List<T> idesdo(T... elements) {
        return CollectionsKt.listOfNotNull(elements);
    }

    /** CollectionsKt.getLastIndex(list) */
    public static int sid(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }
}
