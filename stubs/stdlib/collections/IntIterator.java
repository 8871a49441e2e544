// Stands in for the renamed Kotlin int iterator (kotlin.collections.IntIterator), handing on to kotlin-stdlib's.
package stdlib.collections;

import java.util.Iterator;

public final class IntIterator implements Iterator<Integer> {
    private final kotlin.collections.IntIterator ints;

    public IntIterator(kotlin.collections.IntIterator ints) {
        this.ints = ints;
    }

    @Override
    public boolean hasNext() {
        return ints.hasNext();
    }

    @Override
    public Integer next() {
        return nextInt();
    }

    public int nextInt() {
        return ints.nextInt();
    }
}
