package renriria;

import java.util.List;

import app.photo.editor.collage.element.Element;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

/**
 * The editor's layer canvas as the collage history sees it: it gets ready to load, loads a
 * picture as an element, and lists its layers in drawing order.
 */
public interface AnimatedPanel {
    void prepare();

    Element loadElement(String path);

    List<TransformLayer> getLayersList();
}
