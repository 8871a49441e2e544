/*
 * Represents a draggable straight segment between two shared DragPoints, with a fixed horizontal
 * or vertical orientation. The segment is kept between two neighbouring nodes, before on the low
 * side and upper on the high side. A drag starts with saveState, which snapshots both endpoints.
 * Each moveBy then places the ends at the snapshot plus the offset, so offsets are measured from
 * the drag start and do not add up across calls. update passes the start point with beforeLink and
 * the end point with afterLink to SegmentUtils.linkPoint.
 */
package app.main.core.feature.puzzle.layout.segment;

import android.graphics.PointF;

import app.graphics.base.widget.drag.model.point.DragPoint;
import app.main.core.feature.puzzle.layout.DragNode;

public class DragSegment implements DragNode {
    public final DragNode.Orientation orientation;
    /**
     * Endpoints are returned as PointF by the getters, and moveBy writes into them in place.
     */
    public DragPoint startPos;
    public DragPoint endPos;
    /**
     * Snapshot taken by saveState; moveBy measures offsets from these, so saveState must run
     * before a drag.
     */
    public PointF savedStart = new PointF();
    public PointF savedEnd = new PointF();
    /**
     * Must be non-null before moveBy is called; their bounds limit how far the segment may move.
     */
    public DragNode before;
    public DragNode upper;
    /**
     * Neighbour segments passed to SegmentUtils.linkPoint in update.
     */
    public DragSegment beforeLink;
    public DragSegment afterLink;

    @Override
    public DragNode getBefore() {
        return before;
    }

    @Override
    public void setBefore(DragNode node) {
        before = node;
    }

    @Override
    public void setUpper(DragNode node) {
        upper = node;
    }

    @Override
    public DragNode getUpper() {
        return upper;
    }

    @Override
    public void update(float deltaX, float deltaY) {
        SegmentUtils.linkPoint(startPos, this, beforeLink);
        SegmentUtils.linkPoint(endPos, this, afterLink);
    }

    @Override
    public DragNode getBeforeLink() {
        return beforeLink;
    }

    @Override
    public DragNode getAfterLink() {
        return afterLink;
    }

    @Override
    public PointF getStartPos() {
        return startPos;
    }

    @Override
    public PointF getEndPos() {
        return endPos;
    }

    /**
     * Leaves both endpoints null, so the bounds, getters and toString fail until they are
     * assigned.
     */
    public DragSegment(DragNode.Orientation orientation) {
        this.orientation = orientation;
    }

    public DragSegment(DragPoint start, DragPoint end, DragNode.Orientation orientation) {
        this.startPos = start;
        this.endPos = end;
        this.orientation = orientation;
    }

    @Override
    public boolean canMove(float x, float y, float deltaX) {
        return SegmentUtils.checkMove(this, x, y, deltaX);
    }

    // Shifts the saved position by x; both ends must stay at least y away from the neighbouring lines.
    @Override
    public boolean moveBy(float x, float y) {
        // Horizontal segments move along y. Example: saved y 100 at both ends, before max y 50,
        // upper min y 200, margin 20. An offset of 90 gives 190, above 180, so the move is
        // rejected; an offset of 60 gives 160 and is applied.
        if (getOrientation() == DragNode.Orientation.HORIZONTAL) {
            if (savedStart.y + x < (before.getMaxY() + y) || savedStart.y + x > (upper.getMinY() - y) || savedEnd.y + x < (before.getMaxY() + y) || savedEnd.y + x > (upper.getMinY() - y))
                return false;
            getStartPos().y = savedStart.y + x;
            getEndPos().y = savedEnd.y + x;
        } else {
            // Vertical segments move along x with the same test. On rejection, neither end
            // changes.
            if (savedStart.x + x < (before.getMaxX() + y) || savedStart.x + x > (upper.getMinX() - y) || savedEnd.x + x < (before.getMaxX() + y) || savedEnd.x + x > (upper.getMinX() - y))
                return false;
            getStartPos().x = savedStart.x + x;
            getEndPos().x = savedEnd.x + x;
        }
        return true;
    }

    @Override
    public void saveState() {
        // PointF.set copies the coordinates, so later moves do not change the snapshot.
        savedStart.set(getStartPos());
        savedEnd.set(getEndPos());
    }

    @Override
    public DragNode.Orientation getOrientation() {
        return orientation;
    }

    @Override
    public float getMinX() {
        // These bounds come from the current endpoints, and a neighbouring segment reads them as
        // its own before or upper limits.
        return Math.min(getStartPos().x, getEndPos().x);
    }

    @Override
    public float getMinY() {
        return Math.min(getStartPos().y, getEndPos().y);
    }

    @Override
    public float getMaxX() {
        return Math.max(getStartPos().x, getEndPos().x);
    }

    @Override
    public float getMaxY() {
        return Math.max(getStartPos().y, getEndPos().y);
    }

    @Override
    public String toString() {
        return "start --> " + getStartPos().toString() + ",end --> " + getEndPos().toString();
    }
}
