/*
 * Generic callback delivering a result of type T tagged with an integer id.
 */
package app.ui.editor.panel.sticker.callback;

public interface ResultListener<T> {
        void onResult(int id, T result);

}
