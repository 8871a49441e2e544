// Stands in for the renamed Kotlin range function until (kotlin.ranges.RangesKt), handing on to kotlin-stdlib; its
// iterator is the renamed IntIterator.
package stdlib.ranges;

import stdlib.collections.IntIterator;

public final class RangesKt {
    private RangesKt() {
    }

    public static Iterable<Integer> until(int from, int to) {
        kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(from, to);
        return () -> new IntIterator(range.iterator());
    }
}
