/*
 * Base presenter that holds its view through a weak reference set by attach and dropped by detach.
 * It runs work in one main-thread coroutine scope. After release cancels that scope, later runOnIO
 * or runOnUI calls start already-cancelled jobs.
 */
package com.filter.camera.base.mvp.impl

import com.filter.camera.base.mvp.BaseView
import com.common.library.ui.loading.ActivityHook

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Presenter 基类
 * 以弱引用持有 View，并管理协程作用域
 */
abstract class BasePresenter : ActivityHook {

    // 主线程协程作用域
    protected val scope: CoroutineScope = MainScope()

    /**
     * Null before attach and after detach, so currentView returns null then.
     */
    private var viewRef: WeakReference<BaseView>? = null

    /** 在IO线程运行 */
    fun runOnIO(block: suspend CoroutineScope.() -> Unit) {
        // Work leaves the main thread but stays in scope, so release still cancels it.
        scope.launch(Dispatchers.IO) { block() }
    }

    /** 在主线程运行 */
    fun runOnUI(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(Dispatchers.Main) { block() }
    }

    /** 当前绑定的View */
    open fun currentView(): BaseView? = viewRef?.get()

    override fun attach(view: BaseView) {
        viewRef = WeakReference(view)
    }

    /**
     * The argument is ignored: whichever view is bound gets cleared.
     */
    override fun detach(view: BaseView) {
        viewRef?.clear()
        viewRef = null
    }

    override fun release() {
        // 取消所有协程
        scope.cancel()
    }
}
