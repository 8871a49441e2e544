// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.Reflection, handing on to kotlin-stdlib.
package adffjo.lsaof.sssiswod;

public final class djfjd_2 {
    private djfjd_2() {
    }

    /** Reflection.getOrCreateKotlinClass(javaClass) */
    public static kotlin.reflect.KClass<?> wsjsd(Class<?> javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    /** Reflection.property1(reference) */
    public static kotlin.reflect.KProperty1<?, ?> mimerel(kotlin.jvm.internal.PropertyReference1 reference) {
        return kotlin.jvm.internal.Reflection.property1(reference);
    }
}
