// Stands in for the renamed Kotlin runtime member kotlin.collections.CollectionsKt (CollectionsJVM.kt), handing on to kotlin-stdlib.
package adffjo.sa;

import java.util.List;

public final class sajajailo_2 {
    private sajajailo_2() {
    }

    /** CollectionsKt.listOf(element) */
    public static <T> List<T> wsjsd(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
