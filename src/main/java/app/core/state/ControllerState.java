package app.core.state;

/** State a panel keeps for one menu entry (ParamEditorPanel.controllerCache). */
public class ControllerState {
}
