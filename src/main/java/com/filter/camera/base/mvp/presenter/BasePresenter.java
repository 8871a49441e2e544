package com.filter.camera.base.mvp.presenter;

import android.os.Bundle;

import com.common.library.ui.loading.Host;

/** The presenter base under the name its subclasses import; the view is the attached host. */
public abstract class BasePresenter extends com.filter.camera.base.mvp.impl.BasePresenter {

    public Host getView() {
        return currentView();
    }

    public Host attachedView() {
        return currentView();
    }

    public void init(Bundle bundle) {
    }

    public int getItemCount() {
        return 0;
    }

    public void onResume() {
    }
}
