/*
 * Orders items ascending by their position value, smallest position first.
 */
package app.ui.common.camera.view.topsheet

class PositionComparator : Comparator<SheetItem> {
    override fun compare(a: SheetItem, b: SheetItem): Int {
        return a.position.compareTo(b.position)
    }
}
