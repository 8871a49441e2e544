package app.base.ui;

import soldenor.solsaro.wsjsd.ProviderResult;

/** One entry of a tool menu list, carrying the menu controller it shows. */
public class ItemController {
    private ProviderResult controller;

    public ProviderResult getController() {
        return controller;
    }

    public void setController(ProviderResult controller) {
        this.controller = controller;
    }
}
