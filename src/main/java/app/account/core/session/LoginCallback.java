/*
 * Listener with four hooks for a login flow: start, success with a result string, error with a
 * code and message, and finish.
 */
package app.account.core.session;

public interface LoginCallback {
    void onError(Integer code, String message);

    void onFinish();

    void onStart();

    void onSuccess(String result);
}
