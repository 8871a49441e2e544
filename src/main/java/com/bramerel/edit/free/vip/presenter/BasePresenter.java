package com.bramerel.edit.free.vip.presenter;

import com.common.lib.ui.mvp.BaseView;
import com.common.library.ui.loading.Host;

/** The refund presenter's base: the presenter base of this package's presenters, its view seen as a BaseView. */
public abstract class BasePresenter extends com.filter.camera.base.mvp.presenter.BasePresenter {

    /** The attached view, or null when none is attached or it is no BaseView. */
    @Override
    public BaseView getView() {
        Host host = super.getView();
        return host instanceof BaseView ? (BaseView) host : null;
    }
}
