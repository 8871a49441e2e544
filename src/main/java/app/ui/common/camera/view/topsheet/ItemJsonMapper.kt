/*
 * Function object that turns an item into JSON by delegating to its toJson.
 */
package app.ui.common.camera.view.topsheet

import org.json.JSONObject

object ItemJsonMapper : (SheetItem) -> JSONObject {
    override fun invoke(item: SheetItem): JSONObject = item.toJson()
}
