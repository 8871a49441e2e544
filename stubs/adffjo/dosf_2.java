// Stands in for the renamed Kotlin runtime member kotlin.Pair, handing on to kotlin-stdlib.
package adffjo;

public final class dosf_2<A, B> {
    private final A first;
    private final B second;

    public dosf_2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /** Pair.getFirst() */
    public final A idesdo() {
        return first;
    }

    /** Pair.getSecond() */
    public final B sssiswod() {
        return second;
    }
}
