/*
 * Predicate that keeps only items for which isLocked returns true.
 */
package app.ui.common.camera.view.topsheet

object LockedItemFilter : (SheetItem) -> Boolean {
    override fun invoke(item: SheetItem): Boolean = item.isLocked()
}
