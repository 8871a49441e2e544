package app.editor.main.feature.model.layout.drag;

import android.graphics.PointF;

import app.main.core.feature.puzzle.layout.segment.DragSegment;
import app.common.lib.base.widget.collage.segment.SegmentUtils;

public class DragPoint extends PointF {
    public DragSegment segmentBefore;
    public DragSegment segmentAfter;


    public DragPoint() {
    }

    public DragPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public DragPoint(DragSegment before, DragSegment after) {
        this.segmentBefore = before;
        this.segmentAfter = after;
    }

    public void update(){
        if (segmentBefore != null && segmentAfter != null) {
            SegmentUtils.linkPoint(this, segmentBefore, segmentAfter);
        }
    }

}
