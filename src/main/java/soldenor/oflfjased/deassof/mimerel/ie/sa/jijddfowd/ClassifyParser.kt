/*
 * Builds sticker groups from a response whose data object holds a dataList array, each group
 * carrying its parsed stickers. parse calls parseGroup for each entry, which calls parseSticker
 * for each item in its list. parseSticker combines the JSON with any matching local material
 * record to set download state and price. When save is true, the whole group list is handed to
 * RecordStore.syncTopicRecords under the classifyType given at construction.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd

import android.content.Context
import android.text.TextUtils
import app.store.data.local.db.material.MaterialRepository
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerGroup
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType
import app.editor.base.common.feature.store.helper.RecordStore
import soldenor.oflfjased.deassof.mimerel.ie.sa.mimerel.ResultParser
import org.json.JSONObject

class ClassifyParser(val context: Context, val classifyType: Int) : ResultParser {
    override fun parse(jsonObject: JSONObject, save: Boolean): List<StickerGroup> {
        val stickerGroups = ArrayList<StickerGroup>()

        val result = jsonObject.optJSONObject("data")
        if (result != null) {
            result.optJSONArray("dataList")?.also { list ->
                for (index in 0 until list.length()) {
                    stickerGroups.add(parseGroup(list.get(index) as JSONObject))
                }
            }
        }

        // This runs even when data or dataList is missing, in which case an empty list is synced.
        if (save) {
            RecordStore.syncTopicRecords(context, classifyType, stickerGroups)
        }

        return stickerGroups
    }

    fun parseGroup(json: JSONObject): StickerGroup {
        val groupId = json.optInt("classifyId")
        val groupName = json.optString("classifyName")

        val icon = json.optString("icon")
        val banner = json.optString("banner")

        var author = json.optString("author")

        val list = json.optJSONArray("list")
        val stickers = ArrayList<Sticker>()
        if (list != null) {
            for (index in 0 until list.length()) {
                stickers.add(parseSticker(list.get(index) as JSONObject))
            }
        }

        // An empty group author falls back to the first sticker's author; with no stickers it
        // stays empty.
        if (TextUtils.isEmpty(author) && !stickers.isEmpty()) {
            stickers[0].let { stickerTemp ->
                author = stickerTemp.author
            }
        }

        return StickerGroup(groupId, groupName, author, icon, banner, stickers)
    }

    fun parseSticker(json: JSONObject): Sticker {
        val id = json.optInt("materialId").toString()

        val preview = json.optString("preview")
        val origin = json.optString("origin")
        val materialType = json.optInt("materialTypeId")
        val title = json.optString("title")
        val description = json.optString("des")
        val stickerTypeId = json.optInt("stickerType")
        val author = json.optString("author")

        val threeClassifyId = json.optString("classifyList")
        val classifyId = parseClassifyId(threeClassifyId)

        val classifyList = json.optString("threeClassifyName")
        val classifyName = parseClassifyName(classifyList)

        var price = json.optInt("price")

        val templateType = json.optInt("templateType")

        val originUrl = json.optString("originUrl")

        var type = StickerType.NORMAL

        // stickerType 2 maps to STATUS and 1 maps to MUSCLE; any other value, including a missing
        // one read as 0, keeps NORMAL.
        when(stickerTypeId) {
            2 -> type = StickerType.STATUS
            1 -> type = StickerType.MUSCLE
        }

        var downloaded = false
        var localPath = ""
        // With no matching record, the sticker is not downloaded and keeps the JSON price. A
        // record with a blank local path and visible set makes the price 0. A record with a
        // non-blank local path marks the sticker downloaded at that path and keeps the JSON price.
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

    fun parseClassifyName(list: String): String {
        val temp = list.split(",")

        return if (temp.size >= 3) {
            temp[1]
        } else {
            temp[0]
        }
    }

    fun parseClassifyId(list: String): Int {
        val temp = list.split(",")

        // For "12,34,56" the middle piece 34 is used; for "7" or "1,2" the first piece is used. A
        // missing or non-numeric piece makes parseInt throw NumberFormatException, which escapes
        // parse.
        return if (temp.size >= 3) {
            Integer.parseInt(temp[1])
        } else {
            Integer.parseInt(temp[0])
        }
    }
}
