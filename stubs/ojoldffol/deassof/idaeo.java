// Stand-in for kotlinx.coroutines.CoroutineDispatcher under its renamed name (renamed coroutines
// runtime, package ojoldffol.deassof): a dispatcher that hands each task to a real one.
package ojoldffol.deassof;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public class idaeo extends CoroutineDispatcher {
    private final CoroutineDispatcher delegate;

    public idaeo(CoroutineDispatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        delegate.dispatch(context, block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return delegate.isDispatchNeeded(context);
    }
}
