// Stands in for the renamed Kotlin runtime member kotlin.comparisons (natural-order comparator), handing on to kotlin-stdlib.
package adffjo.jalrito;

import java.util.Comparator;

public final class idesdo {
    private idesdo() {
    }

    /** NaturalOrderComparator.INSTANCE (ComparisonsKt.naturalOrder()) */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final Comparator mimerel = (Comparator) kotlin.comparisons.ComparisonsKt.naturalOrder();
}
