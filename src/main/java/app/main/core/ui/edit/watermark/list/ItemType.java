/*
 * Row kinds of the watermark list; WatermarkAdapter uses each constant's ordinal as the view type.
 */
package app.main.core.ui.edit.watermark.list;

public enum ItemType {
    CUSTOM_IMAGE,
    OFFICIAL,
    NAME,
    SOCIAL;
}
