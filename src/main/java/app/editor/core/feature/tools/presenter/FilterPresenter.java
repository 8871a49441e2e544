package app.editor.core.feature.tools.presenter;

import app.base.ui.ItemController;

/** The presenter of one tool menu entry: the entry of its list that is chosen, shown checked. */
public class FilterPresenter {
    private ItemController filterRule;

    public ItemController getFilterRule() {
        return filterRule;
    }

    public void setFilterRule(ItemController item) {
        if (filterRule != null) {
            filterRule.setChecked(false);
        }
        filterRule = item;
        item.setChecked(true);
    }
}
