// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.PropertyReference1Impl, handing on to kotlin-stdlib.
package adffjo.lsaof.sssiswod;

public class sa_2 extends kotlin.jvm.internal.PropertyReference1Impl {
    public sa_2(kotlin.reflect.KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
