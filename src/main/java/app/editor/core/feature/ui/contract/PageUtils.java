/*
 * Final class with one static method taking a PageView; its body is empty.
 */
package app.editor.core.feature.ui.contract;

public final class PageUtils {
    public static void initPage(PageView view) {
    }
}
