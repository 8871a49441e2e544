// Stands in for the renamed Kotlin collection function collectionSizeOrDefault (kotlin.collections.CollectionsKt__IterablesKt),
// handing on to kotlin-stdlib.
package stdlib.collections;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static <T> int collectionSizeOrDefault(Iterable<? extends T> items, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
