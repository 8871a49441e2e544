package app.core.base.feature.crop.widget.handle;

/** The part of a crop rectangle a touch grabs (CropGeometry.hitTest): a corner, an edge or the inside. */
public enum CropHandle {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, TOP, RIGHT, BOTTOM, CENTER
}
