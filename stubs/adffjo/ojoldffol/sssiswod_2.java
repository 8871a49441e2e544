// Stands in for the renamed Kotlin runtime member kotlin.coroutines.Continuation, handing on to kotlin-stdlib.
package adffjo.ojoldffol;

public interface sssiswod_2<T> extends kotlin.coroutines.Continuation<T> {
}
