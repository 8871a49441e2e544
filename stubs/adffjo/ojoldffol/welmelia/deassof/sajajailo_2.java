// Stands in for the renamed Kotlin runtime member kotlin.coroutines.jvm.internal.SuspendLambda, handing on to kotlin-stdlib.
package adffjo.ojoldffol.welmelia.deassof;

public abstract class sajajailo_2 extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements adffjo.ojoldffol.sssiswod_2<Object> {
    public sajajailo_2(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }
}
