// Stands in for the renamed Kotlin runtime member kotlin.coroutines.jvm.internal.SuspendLambda, handing on to kotlin-stdlib.
// The renamed lambdas declare create(value, completion) with the renamed Continuation; the runtime's
// create(value, Continuation) hands on to it.
package adffjo.ojoldffol.welmelia.deassof;

public abstract class sajajailo_2 extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements adffjo.ojoldffol.sssiswod_2<Object> {
    public sajajailo_2(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }

    /** create(value, completion) as the renamed lambdas declare it. */
    public adffjo.ojoldffol.sssiswod_2<adffjo.ofasol_2> create(Object value, adffjo.ojoldffol.sssiswod_2<?> completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) create(value, wrap(completion));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static adffjo.ojoldffol.sssiswod_2<?> wrap(final kotlin.coroutines.Continuation completion) {
        if (completion == null || completion instanceof adffjo.ojoldffol.sssiswod_2) {
            return (adffjo.ojoldffol.sssiswod_2<?>) completion;
        }
        return new adffjo.ojoldffol.sssiswod_2<Object>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                completion.resumeWith(result);
            }
        };
    }
}
