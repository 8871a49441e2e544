package app.core.main.module.editor.history.node;

import app.core.main.module.editor.history.NodeData;

import java.util.List;

/**
 * Bundles one element's data and extra resource with the template layers built for it.
 */
public class TemplateElement {
    public NodeData data;
    public NodeData extraResource;
    public List<TemplateLayer> layers;

    @Override // java.lang.Object
    public String toString() {
        return super.toString();
    }
}
