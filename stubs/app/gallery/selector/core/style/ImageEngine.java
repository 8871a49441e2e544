// Stands in for the renamed media-selector library's image-engine type (what AdRequest.setStyle takes:
// the app's thumbnail loader). The picker opened here (renriria.MediaSelectActivity) loads its own
// thumbnails, so the engine is only carried.
package app.gallery.selector.core.style;

public interface ImageEngine {
}
