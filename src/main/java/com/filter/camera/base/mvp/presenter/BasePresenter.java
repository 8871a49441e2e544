package com.filter.camera.base.mvp.presenter;

import android.os.Bundle;

import com.common.library.ui.loading.Host;

import app.base.core.util.model.FeedItemData;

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

    /** Takes an item out of the presenter's list; presenters that keep one override it. */
    public void removeTemplate(FeedItemData item, int position) {
    }
}
