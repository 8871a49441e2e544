package com.app.sdk.http.callback;

/** Result of an account request: onStart, then onSuccess or onFailure, then onFinish. */
public interface RequestCallback<T> {
    void onStart();

    void onSuccess(T response);

    void onFailure(int statusCode, String message);

    void onFinish();
}
