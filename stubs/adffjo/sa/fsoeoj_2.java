// Stands in for the renamed Kotlin runtime member kotlin.collections.MapsKt (MapsJVM.kt), handing on to kotlin-stdlib.
package adffjo.sa;

import java.util.Map;
import java.util.SortedMap;

public final class fsoeoj_2 {
    private fsoeoj_2() {
    }

    /** MapsKt.toSortedMap(map) */
    public static <K extends Comparable<? super K>, V> SortedMap<K, V> mimerel(Map<? extends K, ? extends V> map) {
        return kotlin.collections.MapsKt.toSortedMap(map);
    }
}
