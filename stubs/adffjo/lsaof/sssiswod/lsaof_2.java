// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.Ref.ObjectRef, handing on to kotlin-stdlib.
package adffjo.lsaof.sssiswod;

public final class lsaof_2<T> {
    /** ObjectRef.element */
    public T mimerel;
}
