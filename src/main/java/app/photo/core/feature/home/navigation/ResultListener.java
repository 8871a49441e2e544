/*
 * Callback pair that reports only whether an operation succeeded or failed.
 */
package app.photo.core.feature.home.navigation;

public interface ResultListener {
    void onSuccess();
    void onFailure();
}
