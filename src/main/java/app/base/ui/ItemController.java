package app.base.ui;

import soldenor.solsaro.wsjsd.ProviderResult;

/** One entry of a tool menu list, carrying the menu controller it shows. */
public class ItemController {
    private ProviderResult controller;
    private boolean checked;
    private Object operation;

    public ProviderResult getController() {
        return controller;
    }

    public void setController(ProviderResult controller) {
        this.controller = controller;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The presenter of this entry's own tool. */
    public Object getOperation() {
        return operation;
    }

    public void setOperation(Object operation) {
        this.operation = operation;
    }
}
