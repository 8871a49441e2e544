package app.main.core.ui.edit.watermark.list;

/**
 * One entry of the watermark list: its id ("add" = add a custom image, "0" = none, else the watermark's
 * id), its kind (which picks the row layout), the icon of an official or social entry, the image file of
 * a custom one and the count its badge shows.
 */
public class WatermarkItem {
    private final String id;
    private final ItemType dataType;
    private final int iconResId;
    private final String filePath;
    private final int count;

    public WatermarkItem(String id, ItemType dataType, int iconResId, String filePath, int count) {
        this.id = id;
        this.dataType = dataType;
        this.iconResId = iconResId;
        this.filePath = filePath;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public ItemType getDataType() {
        return dataType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getCount() {
        return count;
    }
}
