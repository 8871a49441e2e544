/*
 * Holds a before and after pair for a template change: the layer lists, the masked element data
 * and the sticker resource, each in an old and a new form. Callers fill the fields, and only
 * toString is defined here.
 */
package app.photo.editor.collage.history.node.change;

import app.photo.editor.collage.history.node.LayerInfo;
import app.photo.editor.collage.history.node.MaskedElement;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

import java.util.List;

public class NodeUpdate {
    public List<LayerInfo> newLayers;
    public MaskedElement newData;
    public Sticker newResource;
    public List<LayerInfo> oldLayers;
    public MaskedElement oldData;
    public Sticker oldResource;

    @Override // java.lang.Object
    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append("\nTemplateNode:");
        // Resources are printed only when non-null, while data and layer lists are always
        // appended, and a null one shows as the text "null".
        if (this.oldResource != null) {
            str.append("\n oldResource:");
            str.append(this.oldResource.toString());
        }
        if (this.newResource != null) {
            str.append("\n newResource:");
            str.append(this.newResource.toString());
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
