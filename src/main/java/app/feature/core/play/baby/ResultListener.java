/*
 * Callback for the outcome of an operation: a success string, cancellation, or an error message.
 */
package app.feature.core.play.baby;

public interface ResultListener {
    void onSuccess(String s);

    void onCancel();

    void onError(String errorMsg);
}
