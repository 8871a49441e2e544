package app.framework.presenter;

import android.view.LayoutInflater;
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
    /** The screen a page reports back to (attach), the page it was opened from, and the host's launch params. */
    public T callback;
    public String source;
    public Object params;

    public void attach(T callback) {
        this.callback = callback;
    }

    /** Inflates the page's layout and lets it find its views. */
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(getLayoutId(), null, false);
        initViews();
        return rootView;
    }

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
