package com.bramerel.edit.free.vip.presenter;

import com.bramerel.edit.free.vip.contract.PageLifecycle;
import com.filter.camera.base.mvp.presenter.BasePresenter;

public class VipNotesPresenter extends BasePresenter implements PageLifecycle {
    public int pageNumber = 1;

    // accessors used by the coroutine classes
    public static final int getPageNumber(VipNotesPresenter presenter) {
        return presenter.pageNumber;
    }

    public static final void setPageNumber(VipNotesPresenter presenter, int pageNumber) {
        presenter.pageNumber = pageNumber;
    }

    @Override
    public void onStart() {
        this.loadOrderList(true);
    }

    @Override
    public void onStop() {
        this.loadOrderList(false);
    }

    public final void loadOrderList(boolean reset) {
        this.runOnUI(new LoadOrderListCoroutine(reset, this, null));
    }
}
