// Stands in for the renamed Kotlin runtime member kotlin.collections.CollectionsKt, handing on to kotlin-stdlib.
package adffjo.sa;

import java.util.List;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static <T> T getOrNull(List<? extends T> list, int index) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }
}
