/*
 * Presenter base that adds a public, settable tab name to BasePresenter.
 */
package app.module.main.ui.edit.contract;

public abstract class BaseTabPresenter<T> extends app.framework.presenter.BasePresenter<T> {
    public String tabName;

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
