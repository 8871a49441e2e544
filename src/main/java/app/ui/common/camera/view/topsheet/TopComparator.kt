/*
 * Orders items ascending by rect.top, so the topmost item on screen comes first.
 */
package app.ui.common.camera.view.topsheet

internal class TopComparator : Comparator<SheetItem> {
    override fun compare(a: SheetItem, b: SheetItem): Int {
        return a.rect.top.compareTo(b.rect.top)
    }
}
