/*
 * Turns the dataList array inside a response's data object into a flat list of stickers, with no
 * grouping. parseSticker reads the same fields as the group-based sticker parser and checks the
 * local material repository for a downloaded copy. The cutout flag given at construction forces
 * every sticker's type to CUTOUT_FOREGROUND.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd

import android.content.Context
import app.store.data.local.db.material.MaterialRepository
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType
import soldenor.oflfjased.deassof.mimerel.ie.sa.mimerel.ResultParser
import org.json.JSONObject

class CutoutParser(val context: Context, val cutout: Boolean) : ResultParser {
    /**
     * The save flag is ignored, and nothing is written to a store.
     */
    override fun parse(jsonObject: JSONObject, save: Boolean): List<Sticker> {
        val stickerGroups = ArrayList<Sticker>()

        val result = jsonObject.optJSONObject("data")
        if (result != null) {
            result.optJSONArray("dataList")?.also { list ->
                for (index in 0 until list.length()) {
                    // Each element must be a JSON object, or the cast throws ClassCastException.
                    stickerGroups.add(parseSticker(list.get(index) as JSONObject))
                }
            }
        }

        return stickerGroups
    }

    fun parseSticker(json: JSONObject): Sticker {
        val id = json.optInt("materialId").toString()
        val preview = json.optString("preview")
        val origin = json.optString("origin")
        val materialType = json.optInt("materialTypeId")
        val title = json.optString("title")
        val description = json.optString("des")
        val author = json.optString("author")
        val stickerTypeId = json.optInt("stickerType")

        val threeClassifyId = json.optString("classifyList")
        val classifyId = parseClassifyId(threeClassifyId)

        val classifyList = json.optString("threeClassifyName")
        val classifyName = parseClassifyName(classifyList)

        var price = json.optInt("price")

        val templateType = json.optInt("templateType")

        val originUrl = json.optString("originUrl")

        var type = StickerType.NORMAL

        when(stickerTypeId) {
            2 -> type = StickerType.STATUS
            1 -> type = StickerType.MUSCLE
        }

        // This overrides the stickerType mapping above, so when cutout is true, STATUS and MUSCLE
        // never appear.
        if (cutout) {
            type = StickerType.CUTOUT_FOREGROUND
        }

        var downloaded = false
        var localPath = ""
        // A local record with a non-blank path marks the sticker downloaded, while a record with a
        // blank path but visible set lowers the price to 0.
        MaterialRepository.INSTANCE.getMaterialByResId(context, id)?.let { materialTemp ->
            if (materialTemp.local.isNullOrBlank()) {
                if (materialTemp.visible) {
                    price = 0
                }
            } else {
                downloaded = true
                localPath = materialTemp.local ?: ""
            }
        }

        return Sticker(id, classifyId, classifyName, materialType, author, title, description, origin, preview, downloaded, localPath, type, price, templateType, originUrl)
    }

    fun parseClassifyId(list: String): Int {
        val temp = list.split(",")

        // Three or more comma-separated pieces select the second, so "5,8,9" gives 8; fewer pieces
        // select the first, so "4,6" gives 4.
        return if (temp.size >= 3) {
            Integer.parseInt(temp[1])
        } else {
            Integer.parseInt(temp[0])
        }
    }

    fun parseClassifyName(list: String): String {
        val temp = list.split(",")

        // Names follow the same rule as ids, so "A,B,C" gives "B" and "A,B" gives "A".
        return if (temp.size >= 3) {
            temp[1]
        } else {
            temp[0]
        }
    }

}
