// Stands in for the renamed Kotlin runtime member kotlin.coroutines.jvm.internal.DebugMetadata, handing on to kotlin-stdlib.
package adffjo.ojoldffol.welmelia.deassof;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface jijddfowd_2 {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
