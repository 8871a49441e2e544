// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.Lambda, handing on to kotlin-stdlib.
package adffjo.lsaof.sssiswod;

public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
