/*
 * Callback receiving the edited curve points with their channel index.
 */
package app.studio.core.editor.adjust.panel.curve;

import imaging.core.util.geometry.Point2;

public interface TouchPointChangeListener {
    void onTouchPointChanged(int channelIndex, Point2[] points);
}
