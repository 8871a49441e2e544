/*
 * Configures a model picked by type from bundle strings, then getData sends share text to the
 * view, shows any cached items, loads fresh items on the IO dispatcher, shows them and selects a
 * default item. init must run before getData, or model stays null and nothing loads.
 */
package com.filter.camera.lite.tricks.preview.tricks.presenter

import android.os.Bundle
import com.filter.camera.base.mvp.presenter.BasePresenter
import com.filter.camera.lite.tricks.preview.tricks.model.TricksModel
import com.filter.camera.lite.tricks.preview.tricks.model.TricksModelFactory
import app.main.core.feature.face.TricksListView as TricksView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TricksSelectPresenter : BasePresenter() {
    private var model: TricksModel? = null

    override fun init(bundle: Bundle?) {
        // Missing extras become empty strings, so the factory never receives null.
        val type = bundle?.getString("extra_type") ?: ""
        val model = TricksModelFactory.create(type)
        model.setType(type)
        model.setMenuId(bundle?.getString("extra_menu_id") ?: "")
        model.setGender(bundle?.getString("extra_gender") ?: "")
        model.setTopicId(bundle?.getString("mTopicId") ?: "")
        this.model = model
    }

    override fun getItemCount(): Int {
        // Before init, model is null and the count falls back to 1.
        return model?.itemCount() ?: 1
    }

    fun getData() {
        (attachedView() as? TricksView)?.onShare(model?.shareTitle() ?: "", model?.shareText() ?: "")
        runOnUI {
            try {
                val cachedItems = model?.cachedItems()
                val presentView = attachedView() as? TricksView ?: return@runOnUI
                // Cached items appear at once; the fresh list later replaces them.
                if (cachedItems?.isNotEmpty() == true) {
                    presentView.showTricksList(cachedItems)
                }
                presentView.showLoading()
                val items = withContext(Dispatchers.IO) { model?.loadItems() }
                // A null or empty result only hides loading, leaving any cached list shown.
                if (items.isNullOrEmpty()) {
                    presentView.hideLoading()
                    return@runOnUI
                }
                presentView.showTricksList(items)
                presentView.hideLoading()
                // Select the default item
                val defaultItem = withContext(Dispatchers.IO) { model?.loadDefaultItem() } ?: return@runOnUI
                // indexOf gives -1 when the default item is absent from items.
                presentView.onItemClick(defaultItem, items.indexOf(defaultItem))
            } catch (e: Exception) {
                (attachedView() as? TricksView)?.hideLoading()
            }
        }
    }

    /** The page's views are ready (TricksSelectFragment's one call after them): its data is loaded. */
    fun trackPageView() {
        // Opening the page starts loading.
        getData()
    }
}
