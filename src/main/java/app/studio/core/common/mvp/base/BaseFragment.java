package app.studio.core.common.mvp.base;

import com.common.library.ui.loading.Host;

import com.filter.camera.base.mvp.presenter.BasePresenter;

/** The base of a page's presenter (ShareFragment): a hook on its page, which it reaches as its Host. */
public abstract class BaseFragment extends BasePresenter {

    public Host getHost() {
        return currentView();
    }
}
