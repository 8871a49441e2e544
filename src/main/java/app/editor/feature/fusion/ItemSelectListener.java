/*
 * Callback reporting a chosen Grade along with its list position.
 */
package app.editor.feature.fusion;

public interface ItemSelectListener {
    void onItemSelected(int position, Grade item);
}
