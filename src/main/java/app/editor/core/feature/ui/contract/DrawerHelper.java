/*
 * Final class with one static method taking a DrawerView and an int; its body is empty.
 */
package app.editor.core.feature.ui.contract;

public final class DrawerHelper {
    public static void setDelay(DrawerView view, int val) {
    }
}
