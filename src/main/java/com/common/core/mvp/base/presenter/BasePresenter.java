package com.common.core.mvp.base.presenter;

import com.common.core.mvp.base.BaseView;
import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.Host;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import ojoldffol.deassof.soldenor_2;

/**
 * A presenter of com.common.core: holds the attached page (as a BaseView) and runs its coroutines
 * on the main thread's scope, cancelled when the presenter is released.
 */
public abstract class BasePresenter implements ActivityHook {
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private BaseView view;

    @Override
    public void attach(Host host) {
        view = host instanceof BaseView ? (BaseView) host : null;
    }

    @Override
    public void detach(Host host) {
        view = null;
    }

    @Override
    public void release() {
        view = null;
        CoroutineScopeKt.cancel(scope, null);
    }

    /** The attached page, or null. */
    public BaseView getView() {
        return view;
    }

    /** Starts the coroutine block on the main thread's scope. */
    @SuppressWarnings("rawtypes")
    public Job launch(Function2 block) {
        return soldenor_2.sssiswod(scope, null, null, block, 3, null);
    }
}
