package app.photo.editor.core.model;

/** Data a layer carries along for its editor (kept by TransformLayer, read back by its owner). */
public class LayerInfo {
    // Key of the layer's bitmap in the cutout bitmap cache.
    public String cacheKey;
}
