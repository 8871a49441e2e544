/*
 * Builds one item per JSONArray index, naming it from the string at that index.
 */
package app.ui.common.camera.view.topsheet

import org.json.JSONArray

internal class StringItemMapper(private val jsonArray: JSONArray) : (Int) -> SheetItem {
    override fun invoke(index: Int): SheetItem {
        val item = SheetItem()
        item.setName(jsonArray.optString(index))
        return item
    }
}
