// Stands in for the renamed Kotlin runtime member kotlin.Lazy, handing on to kotlin-stdlib.
package adffjo;

public interface sssiswod_2<T> extends kotlin.Lazy<T> {
}
