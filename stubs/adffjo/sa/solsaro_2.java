// Stands in for the renamed Kotlin runtime member kotlin.collections.CollectionsKt (Iterables.kt), handing on to kotlin-stdlib.
package adffjo.sa;

public final class solsaro_2 {
    private solsaro_2() {
    }

    /** CollectionsKt.collectionSizeOrDefault(iterable, default) */
    public static <T> int ofasol(Iterable<? extends T> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
