/*
 * Turns a JSON response whose data array holds nested category objects into a list of Category
 * trees, and can also store them. parse walks the top level, and parseCategory recurses through
 * each list array to any depth. When save is true, saveCategories writes every top-level entry and
 * its child list through RecordStore, using the Context given at construction.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd

import android.content.Context
import app.editor.base.common.feature.store.helper.RecordStore
import soldenor.oflfjased.deassof.mimerel.ie.sa.mimerel.ResultParser
import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.Category
import org.json.JSONObject

class CategoryListParser(val context: Context) : ResultParser {
    override fun parse(jsonObject: JSONObject, save: Boolean): List<Category> {
        var categories = ArrayList<Category>()

        // A missing or non-array data field leaves the result empty and skips saving.
        val list = jsonObject.optJSONArray("data")
        if (list != null) {
            categories = ArrayList()

            for (index in 0 until list.length()) {
                categories.add(parseCategory(list.get(index) as JSONObject))
            }

            if (save) {
                saveCategories(categories)
            }
        }

        return categories
    }

    fun parseCategory(json: JSONObject): Category {
        val categoryId = json.optInt("classifyId")
        val categoryName = json.optString("classifyName")

        val list = json.optJSONArray("list")
        val children = ArrayList<Category>()
        if (list != null) {
            for (index in 0 until list.length()) {
                val obj = list.get(index) as JSONObject
                // Under a parent whose classifyId is 900000, a child with classifyId 9007 is
                // dropped along with its whole subtree; the same id under any other parent is
                // kept.
                if (categoryId == 900000 && obj.optInt("classifyId") == 9007) {
                    continue
                }
                children.add(parseCategory(obj))
            }
        }

        return Category(categoryId, categoryName, children)
    }

    fun saveCategories(categories: ArrayList<Category>) {
        for (category in categories) {
            val categoryId = category.classifyId
            val categoryName = category.classifyName

            RecordStore.saveCategory(context, categoryId, categoryName, 0)
            RecordStore.saveChildren(context, categoryId, category.children)
        }
    }
}
