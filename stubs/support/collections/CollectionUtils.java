package support.collections;

import java.util.List;

/**
 * Stands in for the renamed Kotlin standard library's list functions (kotlin.collections.CollectionsKt),
 * handing on to kotlin-stdlib.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> T getOrNull(List<? extends T> list, int index) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }
}
