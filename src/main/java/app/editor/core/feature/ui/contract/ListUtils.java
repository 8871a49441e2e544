/*
 * Final class with one static method taking a ListView; its body is empty.
 */
package app.editor.core.feature.ui.contract;

public final class ListUtils {
    public static void initList(ListView instance) {
    }
}
