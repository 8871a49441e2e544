package app.editor.core.ui.adjust.navigator;

import app.core.panel.PanelItem;
import app.ui.operation.Operation;
import soldenor.solsaro.wsjsd.ProviderResult;

/** What the adjust panel asks its host for each entry under its menu entry: the list item and its operation. */
public interface PanelNavigator {
    /** The entry's item, or null to leave the entry out. */
    PanelItem createPresenter(ProviderResult entry);

    Operation getOperation(ProviderResult entry);
}
