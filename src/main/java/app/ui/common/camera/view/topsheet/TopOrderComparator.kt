/*
 * Sorts items by rect.top ascending, and items with equal tops compare as zero.
 */
package app.ui.common.camera.view.topsheet

class TopOrderComparator : Comparator<SheetItem> {
    override fun compare(a: SheetItem, b: SheetItem): Int {
        return a.rect.top.compareTo(b.rect.top)
    }
}
