/*
 * Pure geometry for a crop rectangle given as left, top, right and bottom: hitTest maps a touch
 * point to the CropHandle it grabs, and computeHandleOffset records how far that handle's anchor
 * point lies from the touch. No state is kept between calls.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import app.core.base.feature.crop.widget.handle.CropHandle;

public class CropGeometry {

    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }

    // Corners win when within the target radius, then edges, then the inner area.
    public static CropHandle hitTest(float touchX, float touchY, float left, float top, float right, float bottom, float targetRadius) {
        float minDistance = Float.POSITIVE_INFINITY;

        CropHandle handle = null;

        // The first corner is taken for any finite distance, so handle is set before the radius
        // test; later corners replace it only when strictly closer, so ties go to the earlier
        // corner.
        float topLeftDistance = distance(touchX, touchY, left, top);
        if (topLeftDistance < Float.POSITIVE_INFINITY) {
            minDistance = topLeftDistance;
            handle = CropHandle.TOP_LEFT;
        }
        float topRightDistance = distance(touchX, touchY, right, top);
        if (topRightDistance < minDistance) {
            minDistance = topRightDistance;
            handle = CropHandle.TOP_RIGHT;
        }
        float bottomLeftDistance = distance(touchX, touchY, left, bottom);
        if (bottomLeftDistance < minDistance) {
            minDistance = bottomLeftDistance;
            handle = CropHandle.BOTTOM_LEFT;
        }
        float bottomRightDistance = distance(touchX, touchY, right, bottom);
        if (bottomRightDistance < minDistance) {
            minDistance = bottomRightDistance;
            handle = CropHandle.BOTTOM_RIGHT;
        }
        // Example: rect 0,0,100,100 with radius 20 and touch (10,5) gives a top-left distance of
        // about 11.2, within 20, so TOP_LEFT is returned.
        if (minDistance <= targetRadius) {
            return handle;
        }
        // Edges are tried top, bottom, left, right, so in a rect no taller than twice the radius a
        // touch near both horizontal edges gets TOP. Touch (50,3) in the rect above is about 50
        // from every corner but within 20 of the top edge, so TOP.
        if (isOnHorizontalEdge(touchX, touchY, left, right, top, targetRadius)) {
            return CropHandle.TOP;
        }
        if (isOnHorizontalEdge(touchX, touchY, left, right, bottom, targetRadius)) {
            return CropHandle.BOTTOM;
        }
        if (isOnVerticalEdge(touchX, touchY, left, top, bottom, targetRadius)) {
            return CropHandle.LEFT;
        }
        if (isOnVerticalEdge(touchX, touchY, right, top, bottom, targetRadius)) {
            return CropHandle.RIGHT;
        }
        // A touch outside the rect and beyond the radius of every corner and edge returns null.
        if (isInsideRect(touchX, touchY, left, top, right, bottom)) {
            return CropHandle.CENTER;
        }
        return null;
    }

    public static boolean isInsideRect(float x, float y, float left, float top, float right, float bottom) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public static boolean isOnHorizontalEdge(float x, float y, float left, float right, float edgeY, float tolerance) {
        // The span check is strict, so the exact left and right x values are not part of the edge;
        // near those ends the corner test has already matched.
        return x > left && x < right && Math.abs(y - edgeY) <= tolerance;
    }

    public static boolean isOnVerticalEdge(float x, float y, float edgeX, float top, float bottom, float tolerance) {
        return Math.abs(x - edgeX) <= tolerance && y > top && y < bottom;
    }

    public static void computeHandleOffset(@NonNull CropHandle handle,
                                           float touchX, float touchY,
                                           float left, float top, float right, float bottom,
                                           @NonNull PointF outOffset) {
        // The offset is the anchor minus the touch, so touch plus offset gives the anchor; edge
        // handles set one axis and leave the other zero. Example: BOTTOM_RIGHT on 0,0,100,80
        // touched at (95,78) yields (5,2). Any other case writes (0,0).
        float dx = 0, dy = 0;
        switch (handle) {
            case TOP_LEFT:
                dx = left - touchX; dy = top - touchY; break;
            case TOP_RIGHT:
                dx = right - touchX; dy = top - touchY; break;
            case BOTTOM_LEFT:
                dx = left - touchX; dy = bottom - touchY; break;
            case BOTTOM_RIGHT:
                dx = right - touchX; dy = bottom - touchY; break;
            case LEFT:
                dx = left - touchX; break;
            case RIGHT:
                dx = right - touchX; break;
            case TOP:
                dy = top - touchY; break;
            case BOTTOM:
                dy = bottom - touchY; break;
            case CENTER:
                float cx = (left + right) / 2f;
                float cy = (top + bottom) / 2f;
                dx = cx - touchX; dy = cy - touchY; break;
            default:
                break;
        }
        outOffset.x = dx;
        outOffset.y = dy;
    }
}
