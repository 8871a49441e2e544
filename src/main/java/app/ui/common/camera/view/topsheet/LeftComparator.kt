/*
 * Orders items ascending by rect.left, and equal left edges compare as zero.
 */
package app.ui.common.camera.view.topsheet

internal class LeftComparator : Comparator<SheetItem> {
    override fun compare(a: SheetItem, b: SheetItem): Int {
        return a.rect.left.compareTo(b.rect.left)
    }
}
