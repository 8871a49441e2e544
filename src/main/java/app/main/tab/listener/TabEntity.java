package app.main.tab.listener;

/** One tab of a SlidingTabLayout; the layout shows its title. */
public interface TabEntity {
    String getTabTitle();
}
