package app.core.panel;

/**
 * A bottom tool panel (app.base.panel.BasePanel) whose callback is its operation: the host's
 * setListener hands the operation the panel edits.
 */
public abstract class BasePanel<T> extends app.base.panel.BasePanel<T> {
    public T operation;

    @Override
    public void setListener(T listener) {
        super.setListener(listener);
        this.operation = listener;
    }
}
