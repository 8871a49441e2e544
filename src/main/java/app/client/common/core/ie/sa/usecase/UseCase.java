package app.client.common.core.ie.sa.usecase;

import app.client.common.core.ie.sa.config.RequestConfig;
import app.client.common.core.ie.sa.error.ErrorCode;

/**
 * One data request that UseCaseHandler runs on its pool: it holds the values, callback and config
 * the handler sets, and run() does the request with those values.
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseData> {
    private Q request;
    private Callback<P> callback;
    private RequestConfig config;

    public void setRequest(Q request) {
        this.request = request;
    }

    public void setCallback(Callback<P> callback) {
        this.callback = callback;
    }

    public Callback<P> getCallback() {
        return callback;
    }

    public void setConfig(RequestConfig config) {
        this.config = config;
    }

    public RequestConfig getConfig() {
        return config;
    }

    public void run() {
        executeUseCase(request);
    }

    /** Does the request and answers through getCallback(). */
    protected abstract void executeUseCase(Q request);

    /** The values a request is made with. */
    public interface RequestValues {
    }

    /** What a request answers with. */
    public interface ResponseData {
    }

    public interface Callback<P> {
        void onSuccess(P response);

        void onError(ErrorCode errorCode);

        void onFinish(P response);
    }
}
