// Stands in for the renamed Kotlin runtime member kotlin.collections.CollectionsKt (MutableCollectionsJVM.kt), handing on to kotlin-stdlib.
package adffjo.sa;

import java.util.List;

public final class ofasol_2 {
    private ofasol_2() {
    }

    /** CollectionsKt.sort(list) */
    public static <T extends Comparable<? super T>> void oflfjased(List<T> list) {
        kotlin.collections.CollectionsKt.sort(list);
    }
}
