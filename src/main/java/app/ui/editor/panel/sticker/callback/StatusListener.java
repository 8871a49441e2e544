/*
 * Generic listener with two calls: one takes an id, the other an id and a T result.
 */
package app.ui.editor.panel.sticker.callback;

public interface StatusListener<T> {
        void onStatus(int id);
        void onResult(int id, T result);

}
