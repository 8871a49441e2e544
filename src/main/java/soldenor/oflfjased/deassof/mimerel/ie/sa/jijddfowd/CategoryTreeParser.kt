/*
 * Reads a three-level category hierarchy from the response's data array and returns only the
 * third-level entries as a flat list. When save is set, each node of every level is written to
 * RecordStore with its parent's classifyId, in the order the nodes are met; top-level nodes get
 * ALL (0) as their parent. Any fourth level is not read, and every returned Category carries an
 * empty child list.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd

import android.content.Context
import app.editor.base.common.feature.store.helper.RecordStore
import soldenor.oflfjased.deassof.mimerel.ie.sa.mimerel.ResultParser
import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.Category
import org.json.JSONObject

class CategoryTreeParser(val context: Context) : ResultParser {
    companion object {
        val ALL = 0
    }

    init {
        // The instance is not kept.
        CategoryListParser(context)
    }

    override fun parse(jsonObject: JSONObject, save: Boolean): List<Category> {
        val list = jsonObject.optJSONArray("data")

        val categories = ArrayList<Category>()
        if (list != null) {
            for (index in 0 until list.length()) {
                val obj = list.get(index) as JSONObject

                val gId1 = obj.optInt("classifyId")
                val gName1 = obj.optString("classifyName")

                val groups = obj.optJSONArray("list")

                // Top-level entries are saved even when they have no list, so they reach the store
                // without adding anything to the result.
                if (save) {
                    RecordStore.saveCategory(context, gId1, gName1, ALL)
                }

                if (groups != null && groups.length() > 0) {
                    for (gIndex in 0 until groups.length()) {
                        val group = groups.get(gIndex) as JSONObject

                        val gId2 = group.optInt("classifyId")
                        val gName2 = group.optString("classifyName")

                        val subGroups = group.optJSONArray("list")
                        if (save) {
                            RecordStore.saveCategory(context, gId2, gName2, gId1)
                        }

                        if (subGroups != null && subGroups.length() > 0) {
                            for (sIndex in 0 until subGroups.length()) {
                                val subGroup = subGroups.get(sIndex) as JSONObject
                                val sId = subGroup.optInt("classifyId")
                                val sName = subGroup.optString("classifyName")

                                if (save) {
                                    RecordStore.saveCategory(context, sId, sName, gId2)
                                }

                                val children = ArrayList<Category>()

                                // For example, data [{classifyId:1, list:[{classifyId:2,
                                // list:[{classifyId:3}]}]}] returns one Category with id 3, and
                                // with save it stores 1 under 0, 2 under 1 and 3 under 2.
                                categories.add(Category(sId, sName, children))
                            }
                        }
                    }
                }
            }
        }

        return categories
    }
}
