package app.framework.presenter;

import android.view.View;

import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * Base of the editor's tab and panel presenters (BaseTabPresenter, the sticker panel's
 * TabPagePresenter): the host it reports to, its inflated root view, the menu entry it was opened
 * for, and the lifecycle hooks its subclasses override.
 */
public abstract class BasePresenter<T> {
    public T host;
    public View rootView;
    public ProviderResult controller;

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void onViewAttached() {
    }

    public void onViewDetached() {
    }

    public void onResume() {
    }

    public void release() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }

    public void setController(ProviderResult controller) {
        this.controller = controller;
    }
}
