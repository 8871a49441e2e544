// Stands in for the renamed Kotlin runtime function kotlin.collections.emptyList, handing on to kotlin-stdlib.
package runtime.collections;

import java.util.List;

public final class EmptyLists {
    private EmptyLists() {
    }

    public static <T> List<T> emptyList() {
        return kotlin.collections.CollectionsKt.emptyList();
    }
}
