package app.core.panel;

import app.ui.operation.Operation;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * One entry of a panel's item list (MenuPresenter.createHolder makes them for the adjust entries):
 * the menu entry it shows, the operation registered for it, and whether it is the selected one
 * (the list marks the selected entry hidden).
 */
public class PanelItem {
    public ProviderResult controller;
    public Operation operation;
    public boolean hidden;

    public ProviderResult getController() {
        return controller;
    }

    public void setController(ProviderResult controller) {
        this.controller = controller;
    }

    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isSelected() {
        return hidden;
    }
}
