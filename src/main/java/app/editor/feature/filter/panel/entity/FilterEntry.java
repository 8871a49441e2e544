package app.editor.feature.filter.panel.entity;

/** One art filter of the filter list (FilterItemFactory): its id, icon, name, and whether it is paid or picked. */
public class FilterEntry {
    public int id;
    public int icon;
    public String name;
    public boolean needBuy;
    public boolean selected;
}
