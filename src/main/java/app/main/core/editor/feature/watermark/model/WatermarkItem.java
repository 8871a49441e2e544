package app.main.core.editor.feature.watermark.model;

/**
 * One entry of the editor's watermark list: its key ("add" = add a custom image, "0" = none, else the
 * watermark's id), its kind, the icon of an official or font entry, the image file of a custom one and
 * the count its badge shows.
 */
public class WatermarkItem {
    private final String key;
    private final WatermarkItemType dataType;
    private final int iconRes;
    private final String filePath;
    private final int badgeCount;

    public WatermarkItem(String key, WatermarkItemType dataType, int iconRes, String filePath, int badgeCount) {
        this.key = key;
        this.dataType = dataType;
        this.iconRes = iconRes;
        this.filePath = filePath;
        this.badgeCount = badgeCount;
    }

    public String getKey() {
        return key;
    }

    public WatermarkItemType getDataType() {
        return dataType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getBadgeCount() {
        return badgeCount;
    }
}
