// Stand-in for kotlinx.coroutines.CoroutineScopeKt under its renamed name (renamed coroutines runtime,
// package ojoldffol.deassof); hands on to the real kotlinx-coroutines.
package ojoldffol.deassof;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ed {
    private ed() {
    }

    /** CoroutineScope(context). */
    public static idedoiid deassof(CoroutineContext context) {
        final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        return new idedoiid() {
            @Override
            public CoroutineContext getCoroutineContext() {
                return scope.getCoroutineContext();
            }
        };
    }
}
