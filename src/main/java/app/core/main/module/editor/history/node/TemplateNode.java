package app.core.main.module.editor.history.node;

import app.core.main.module.editor.history.LayerData;
import app.core.main.module.editor.history.NodeData;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

import java.util.List;

/**
 * Holds the before and after layers, data and resource of one template change.
 */
public class TemplateNode {
    public List<LayerData> newLayers;
    public NodeData newData;
    public Sticker newResource;
    public List<LayerData> oldLayers;
    public NodeData oldData;
    public Sticker oldResource;

    @Override // java.lang.Object
    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append("\nTemplateNode:");
        // Resources are described only when set. Null data or layer lists print as "null".
        if (this.oldResource != null) {
            str.append("\n oldResource:");
            str.append(this.oldResource.describe());
        }
        if (this.newResource != null) {
            str.append("\n newResource:");
            str.append(this.newResource.describe());
        }
        str.append("\n oldData=");
        str.append(this.oldData);
        str.append("\n newData=");
        str.append(this.newData);
        str.append("\n\n oldLayers=");
        str.append(this.oldLayers);
        str.append("\n\n newLayers=");
        str.append(this.newLayers);
        return str.toString();
    }
}
