/*
 * Callback receiving point arrays, once when points change and once on reset.
 */
package app.studio.core.editor.adjust.panel.curve;

import imaging.core.util.geometry.Point2;

public interface PointsCallback {
    void onPointsChanged(Point2[] points);

    void onPointsReset(Point2[] points);
}
