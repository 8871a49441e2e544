package app.editor.base.common.feature.store.helper

import android.content.Context
import app.store.data.local.db.material.Category
import app.store.data.local.db.material.MaterialRepository
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerGroup
import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.CategoryInfo

/** Keeps the store's category tree in the store database: each category a row under its parent. */
object RecordStore {

    /** Stores categoryId with its name under parentId, updating the row that is there already. */
    fun saveCategory(context: Context, categoryId: Int, categoryName: String, parentId: Int) {
        val stored = MaterialRepository.INSTANCE.getCategoryList(context, parentId.toLong()).firstOrNull { it.childId == categoryId }
        val record = stored ?: Category()
        record.childId = categoryId
        record.childName = categoryName
        record.parentId = parentId
        record.updateTime = System.currentTimeMillis()
        MaterialRepository.INSTANCE.saveCategory(context, record, stored != null)
    }

    /** Stores children under parentId, and each one's own children under it, down the tree. */
    fun saveChildren(context: Context, parentId: Int, children: List<CategoryInfo>) {
        for (child in children) {
            saveCategory(context, child.classifyId, child.classifyName, parentId)
            saveChildren(context, child.classifyId, child.children)
        }
    }

    /** Stores the topics of a classify type under it. */
    fun syncTopicRecords(context: Context, classifyType: Int, groups: List<StickerGroup>) {
        for (group in groups) {
            saveCategory(context, group.id, group.name, classifyType)
        }
    }
}
