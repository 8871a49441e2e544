// Stand-in for kotlinx.coroutines.CoroutineScope under its renamed name (renamed coroutines runtime,
// package ojoldffol.deassof); a scope of the real kotlinx-coroutines.
package ojoldffol.deassof;

import kotlinx.coroutines.CoroutineScope;

public interface idedoiid extends CoroutineScope {
}
