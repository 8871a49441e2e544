// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.Lambda, handing on to kotlin-stdlib.
package adffjo.lsaof.sssiswod;

public abstract class lesfeijdf_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public lesfeijdf_2(int arity) {
        super(arity);
    }
}
