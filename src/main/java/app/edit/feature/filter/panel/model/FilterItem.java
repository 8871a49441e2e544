/*
 * Mutable state for one row of the filter list, read by FilterViewHolder.bind and set selected by
 * its click handler.
 */
package app.edit.feature.filter.panel.model;

public class FilterItem {
    public boolean downloading;
    public boolean selected;
    public String name;
    public int id;
    public boolean needBuy;
    public int downloadProgress;
    public app.media.image.effect.render.filter.FilterGroup category;
    public int iconResId;
}
