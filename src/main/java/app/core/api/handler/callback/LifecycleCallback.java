/*
 * Declares a callback contract with two no-argument hooks, for opening and closing, that return
 * nothing.
 */
package app.core.api.handler.callback;

public interface LifecycleCallback {

    void onClose();

    void onOpen();

}
