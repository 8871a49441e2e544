package account.core.http.base;

/** Result of a request: onStart, then onSuccess or onError, then onFinish. */
public interface RequestCallback<T> {
    void onStart();

    void onSuccess(T result);

    void onError(int code, String message);

    void onFinish();
}
