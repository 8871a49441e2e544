/*
 * Receives a loaded result, with a flag for cached results, or an ErrorCode.
 */
package app.client.common.core.ie.sa.resource.callback;

import app.client.common.core.ie.sa.error.ErrorCode;

public interface ResultCallback<R> {

    void onResult(R r, boolean isFromCache);

    void onError(ErrorCode errorCode);
}
