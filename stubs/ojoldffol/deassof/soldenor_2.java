// Stand-in for kotlinx.coroutines.BuildersKt under its renamed name (renamed coroutines runtime,
// package ojoldffol.deassof); hands on to the real kotlinx-coroutines.
package ojoldffol.deassof;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class soldenor_2 {
    private soldenor_2() {
    }

    /**
     * launch$default(scope, context, start, block, mask, marker): a null context or start (the
     * defaulted arguments) means EmptyCoroutineContext and CoroutineStart.DEFAULT.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job sssiswod(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                               Function2 block, int mask, Object marker) {
        return BuildersKt.launch(scope,
                context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start,
                (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?>) block);
    }
}
