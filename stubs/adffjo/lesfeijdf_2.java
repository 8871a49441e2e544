// Stands in for the renamed Kotlin runtime member kotlin.TuplesKt, handing on to kotlin-stdlib.
package adffjo;

public final class lesfeijdf_2 {
    private lesfeijdf_2() {
    }

    /** TuplesKt.to(a, b) */
    public static <A, B> dosf_2<A, B> deassof(A first, B second) {
        kotlin.Pair<A, B> pair = kotlin.TuplesKt.to(first, second);
        return new dosf_2<>(pair.getFirst(), pair.getSecond());
    }
}
