package app.base.panel;

/**
 * A tool panel whose callback is the operation it edits (app.core.panel.BasePanel: setListener
 * hands it over as `operation`); onDetach runs once the panel is hidden.
 */
public abstract class ControllerPanel<T> extends app.core.panel.BasePanel<T> {

    @Override
    public void hide() {
        super.hide();
        onDetach();
    }

    public void onDetach() {
    }
}
