// Stands in for the renamed Kotlin runtime member kotlin.collections.MapsKt (Maps.kt), handing on to kotlin-stdlib.
package adffjo.sa;

import java.util.Map;

import adffjo.dosf_2;

public final class lfolfow_2 {
    private lfolfow_2() {
    }

    /** MapsKt.mutableMapOf(pairs) */
    @SafeVarargs
    public static <K, V> Map<K, V> sid(dosf_2<? extends K, ? extends V>... pairs) {
        return kotlin.collections.MapsKt.mutableMapOf(toKotlin(pairs));
    }

    /** MapsKt.mapOf(pairs) */
    @SafeVarargs
    public static <K, V> Map<K, V> welmelia(dosf_2<? extends K, ? extends V>... pairs) {
        return kotlin.collections.MapsKt.mapOf(toKotlin(pairs));
    }

    @SuppressWarnings("unchecked")
    private static <K, V> kotlin.Pair<K, V>[] toKotlin(dosf_2<? extends K, ? extends V>[] pairs) {
        kotlin.Pair<K, V>[] out = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            out[i] = new kotlin.Pair<K, V>(pairs[i].idesdo(), pairs[i].sssiswod());
        }
        return out;
    }
}
