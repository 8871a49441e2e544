/*
 * Runtime-retained method annotation carrying one int, default 0, readable through reflection.
 */
package jalrito.sajajailo.deassof.dosf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodIntTagD {
    int value() default 0;
}
