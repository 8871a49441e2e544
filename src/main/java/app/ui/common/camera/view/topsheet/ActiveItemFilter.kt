/*
 * Predicate that keeps only items whose isInTopSheet flag is true.
 */
package app.ui.common.camera.view.topsheet

object ActiveItemFilter : (SheetItem) -> Boolean {
    override fun invoke(item: SheetItem): Boolean = item.isInTopSheet
}
