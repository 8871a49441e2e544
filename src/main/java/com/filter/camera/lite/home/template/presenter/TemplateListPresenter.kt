/*
 * Loads pages of Sticker templates from TemplateRepository on the IO dispatcher and passes them to
 * the host view, which must implement BannerItemsCallback. The nullable refresh flag selects one
 * of three modes: null for the first load (from onLoadStart), false for pull-to-refresh
 * (onRefresh), and true for load-more (onLoadMore). The templates list and the lastUpdateTime
 * cursor are kept across calls, so a load-more sends the cursor stored by the last successful
 * load.
 */
package com.filter.camera.lite.home.template.presenter

import com.filter.camera.base.mvp.IdentityWrapper
import com.filter.camera.base.mvp.presenter.SafePresenter
import com.filter.camera.common.util.NetworkUtil
import com.filter.camera.lite.analytics.LogReport
import com.filter.camera.lite.home.template.repository.TemplateRepository
import app.client.core.ui.home.section.banner.BannerItemsCallback
import sdk.core.common.network.api.LoadException
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TemplateListPresenter : SafePresenter<IdentityWrapper>(), FeedStateListener {
    // 使用List存储模板数据
    private val templates = ArrayList<Sticker>()
    /**
     * Cursor copied from the last successful result's updateTime. It is sent only on load-more and
     * stays unchanged when a load fails.
     */
    private var lastUpdateTime: Long = 0

    override fun onLoadStart() {
        // 初始化时加载第一页数据
        loadTemplates()
    }

    /**
     * null means first load, false means pull-to-refresh and true means load-more. Each mode
     * drives its own loading, completion and error callbacks below.
     */
    fun loadTemplates(refresh: Boolean? = null) {
        launchInScope {
            // 如果不是刷新，则显示加载动画
            if (refresh == null) {
                host?.showLoading()
            }

            // This local shadows the field, so the field is written through the qualified this
            // below. First load and refresh send 0 to start over; after a page returning
            // updateTime 500, a load-more sends 500.
            val lastUpdateTime = if (refresh == true) this@TemplateListPresenter.lastUpdateTime else 0L
            try {
                val result = withContext(Dispatchers.IO) {
                    TemplateRepository.fetchTemplatePage(lastUpdateTime)
                }

                // If the host is gone or does not implement BannerItemsCallback, the result is
                // dropped and neither the list nor the cursor changes.
                val host = host as? BannerItemsCallback ?: return@launchInScope
                // 隐藏加载动画
                if(refresh==null){
                    host.hideLoading()
                }

                if (result.isSuccess) {
                    this@TemplateListPresenter.lastUpdateTime = result.updateTime

                    // 刷新时，清空列表
                    if (refresh == false || refresh == null) {
                        templates.clear()
                    }

                    // 将ArrayList<Sticker>中的数据添加到templates列表中
                    templates.addAll(result.items)
                    // distinctBy keeps the first occurrence of each id. When a load-more page
                    // repeats an id already listed, the older entry stays and the new one is
                    // discarded.
                    var itemData = templates.distinctBy{
                        it.id
                    }
                    templates.clear()
                    templates.addAll(itemData)
                    // 更新UI
                    // 首次加载
                    if(refresh==null){
                        host.hideLoading()
                    } else if(refresh==false){// 如果是下拉刷新
                        host.onRefreshComplete(success = true)
                    }

                    // 如果是最后一页，设置不能加载更多
                    host.setLoadMoreEnabled(success = !result.isLastPage)

                    // 更新数据
                    host.updateItems(templates, refresh==true)
                }else {
                    // A failed result is logged and shown as an empty view only on the first load;
                    // the other modes just end their own refresh or paging state.
                    if (refresh == null) {
                        LogReport.reportTemplateLoadError(
                            reason = "get_template_error",
                            description = "noData",
                        )
                        host.showEmptyView()
                    } else if (refresh == true) {
                        host.setLoadMoreEnabled(success = false)
                    } else if (refresh == false) {
                        host.onRefreshComplete(success = false)
                    }
                }
            } catch (e: LoadException) {

                // The log reason checks connectivity only on the first load, and only when the
                // host supplies a context.
                val hostBannerCallback = host as? BannerItemsCallback ?: return@launchInScope
                if (refresh == null) {
                    val context = hostBannerCallback.getHostContext()
                    if (context != null) {
                        val reason =
                            if (NetworkUtil.isNetworkAvailable(context)) {
                                "otherError"
                            } else {
                                "noNet"
                            }
                        LogReport.reportTemplateLoadError(
                            reason = "get_template_error",
                            description = reason
                        )
                    }
                    // If earlier data is still listed, it is kept and the message is shown instead
                    // of replacing the list with the error view.
                    if (templates.isEmpty()) {
                        hostBannerCallback.showErrorView()
                    } else {
                        hostBannerCallback.onRefreshComplete(
                            errorMessage = e.errorMessage)
                    }
                } else if(refresh==false){
                    hostBannerCallback.onRefreshComplete(
                        errorMessage = e.errorMessage)
                } else if(refresh==true){
                    // A failed load-more hands the error to the paging control. The cursor is not
                    // touched, so a retry sends the same value.
                    hostBannerCallback.setLoadMoreEnabled(errorMessage = e.errorMessage)
                }
            }
        }
    }

    // FeedStateListener实现
    override fun onRefresh() {
        loadTemplates(refresh = false)
    }

    override fun onLoadMore() {
        loadTemplates(refresh = true)
    }

    /**
     * Clears the cached list after the base release; lastUpdateTime is not reset.
     */
    override fun release() {
        super.release()
        templates.clear()
    }
}
