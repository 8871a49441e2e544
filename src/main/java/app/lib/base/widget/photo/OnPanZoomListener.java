/*
 * Listener with two callbacks: one for zoom at a point, one for a pan delta.
 */
package app.lib.base.widget.photo;

public interface OnPanZoomListener {
    void onZoom(float x, float y);

    void onPan(float dx, float dy);
}
