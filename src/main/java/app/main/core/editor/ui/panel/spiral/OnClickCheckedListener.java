/*
 * Callback that receives the new checked state of a toggle.
 */
package app.main.core.editor.ui.panel.spiral;

public interface OnClickCheckedListener {
    void onCheckedChanged(boolean checked);
}
