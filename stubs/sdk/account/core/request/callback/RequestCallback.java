package sdk.account.core.request.callback;

/**
 * Stand-in for the account SDK's request callback (the account SDK is not in this build).
 */
public interface RequestCallback<T> {
    void onStart();

    void onFinish();

    void onSuccess(T result);

    void onError(int errorCode, String msg);
}
