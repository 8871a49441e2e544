package app.photo.editor.collage.history.node.change;

import app.photo.editor.collage.history.node.MaskedElement;

import java.util.List;

/**
 * Bundles one element's data and extra resource with the template layers built for it.
 */
public class NodeExtras {
    public MaskedElement data;
    public MaskedElement extraResource;
    public List<LayerUpdate> layers;

    @Override // java.lang.Object
    public String toString() {
        return super.toString();
    }
}
