/*
 * Loads filter categories off the main thread and hands them to the attached view as a list.
 * loadCategoryData fetches the classify map on the IO dispatcher inside runOnUI, copies the map's
 * values in iteration order into a list, and passes it to the view if it implements the template
 * callback; a LoadException yields an empty list instead.
 */
package app.editor.main.ui.filter.adapter

import com.filter.camera.base.mvp.presenter.BasePresenter
import sdk.core.common.network.api.LoadException
import app.photo.core.feature.home.template.callback.TemplateCallback as FilterCategoryCallback
import app.media.image.effect.render.filter.FilterGroup
import app.editor.core.media.effect.filter.FilterManager.INSTANCE as FilterManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterCategoryListPresenter : BasePresenter() {
    fun loadCategoryData(flag: Boolean) {
        runOnUI {
            try {
                val map = withContext(Dispatchers.IO) { FilterManager.getClassifies(flag) }
                val arrayList = ArrayList<FilterGroup>()
                val it = map.entries.iterator()
                while (it.hasNext()) {
                    arrayList.add(it.next().value)
                }
                (view as? FilterCategoryCallback)?.onTemplates(arrayList)
            } catch (e: LoadException) {
                // Show an empty category list when loading fails.
                val callback = view as? FilterCategoryCallback
                callback?.onTemplates(emptyList())
            }
        }
    }
}
