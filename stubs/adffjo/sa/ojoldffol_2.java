// Stands in for the renamed Kotlin runtime member kotlin.collections.CollectionsKt (_Collections.kt), handing on to kotlin-stdlib.
package adffjo.sa;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ojoldffol_2 {
    private ojoldffol_2() {
    }

    /** CollectionsKt.getOrNull(list, index) */
    public static <T> T idaeo(List<? extends T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** CollectionsKt.firstOrNull(list) */
    public static <T> T da(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** CollectionsKt.lastOrNull(list) */
    public static <T> T lfolfow(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** CollectionsKt.first(list) */
    public static <T> T fffedffja(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** CollectionsKt.first(iterable) */
    public static <T> T fsoeoj(Iterable<? extends T> iterable) {
        return CollectionsKt.first(iterable);
    }

    /** CollectionsKt.filterNotNull(iterable) */
    public static <T> List<T> dol(Iterable<? extends T> iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    /** CollectionsKt.contains(iterable, element) */
    public static <T> boolean jalrito(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }

    /** CollectionsKt.indexOf(list, element) */
    public static <T> int fif(List<? extends T> list, T element) {
        return CollectionsKt.indexOf(list, element);
    }

    /** CollectionsKt.sorted(iterable) */
    public static <T extends Comparable<? super T>> List<T> ffwwjiioo(Iterable<? extends T> iterable) {
        return CollectionsKt.sorted(iterable);
    }

    /** CollectionsKt.sortedWith(iterable, comparator) */
    public static <T> List<T> as(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** CollectionsKt.maxOrNull(iterable) */
    public static <T extends Comparable<? super T>> T fdwol(Iterable<? extends T> iterable) {
        return CollectionsKt.maxOrNull(iterable);
    }

    /** CollectionsKt.toList(iterable) */
    public static <T> List<T> fdefwi(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** CollectionsKt.toMutableList(collection) */
    public static <T> List<T> iolsij(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }

    /** CollectionsKt.asSequence(iterable) */
    public static <T> kotlin.sequences.Sequence<T> fadodid(Iterable<? extends T> iterable) {
        return CollectionsKt.asSequence(iterable);
    }

    /** CollectionsKt.joinToString$default(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker) */
    public static <T> String ed(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                int limit, CharSequence truncated, kotlin.jvm.functions.Function1<? super T, ? extends CharSequence> transform,
                                int mask, Object marker) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 8) != 0) {
            limit = -1;
        }
        if ((mask & 16) != 0) {
            truncated = "...";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform);
    }
}
