package app.menu.holder.item;

import app.core.panel.PanelItem;
import soldenor.solsaro.wsjsd.ProviderResult;

/** A list entry for one menu sub-entry (MenuPresenter.createHolder). */
public class ProviderItem extends PanelItem {

    public ProviderItem(ProviderResult result) {
        setController(result);
    }
}
