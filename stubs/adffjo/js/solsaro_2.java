// Stands in for the renamed Kotlin runtime member kotlin.sequences.SequencesKt, handing on to kotlin-stdlib.
package adffjo.js;

public final class solsaro_2 {
    private solsaro_2() {
    }

    /** SequencesKt.sorted(sequence), walked as an Iterable */
    public static <T extends Comparable<? super T>> Iterable<T> wslo(kotlin.sequences.Sequence<? extends T> sequence) {
        return kotlin.sequences.SequencesKt.asIterable(kotlin.sequences.SequencesKt.sorted(sequence));
    }
}
