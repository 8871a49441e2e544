// Stands in for the photo-edit GL render engine (a segmentation choice: its parameters).
package photoedit.data.bean.edit.item.adjust;

public class SegmentItem {
    public Object segmentParams;
}
