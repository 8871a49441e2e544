package app.main.tab.entity;

import app.main.tab.listener.TabEntity;

/** A tab with an id, a title and selected / unselected icon ids (0 = no icon). */
public class TabItem implements TabEntity {
    public int id;
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabItem(int id, String title, int selectedIcon, int unselectedIcon) {
        this.id = id;
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
