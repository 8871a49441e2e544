/*
 * Records one background change for undo history. Each factory copies the history's current
 * background into oldBackground, installs the new state on history.current and returns the node,
 * so it must be called at the moment the change is made. createSimple and createReplaced follow
 * the same steps and differ only in mode. createCleared empties the current background instead.
 */
package app.core.main.module.editor.history.node;

import app.photo.editor.collage.element.Element;
import app.photo.editor.collage.history.node.MaskedElement;
import app.studio.core.editor.feature.sticker.StickerHistory;

public class NodeBackground {
    /**
     * Each factory sets this to 0, 3 or 2; none of them uses 1.
     */
    public int mode = 0;
    public MaskedElement newBackground;
    public MaskedElement oldBackground;

    public static NodeBackground createSimple(StickerHistory history, Element res) {
        NodeBackground background = new NodeBackground();
        background.mode = 0;
        // Copied before history.current is replaced, so the node keeps the prior state.
        background.oldBackground = history.current.copy();
        MaskedElement data = MaskedElement.ofElement(res);
        background.newBackground = data;
        history.current = data.copy();
        return background;
    }

    public static NodeBackground createReplaced(StickerHistory history, Element res) {
        NodeBackground background = new NodeBackground();
        // Same steps as createSimple; only the mode differs (3 instead of 0).
        background.mode = 3;
        background.oldBackground = history.current.copy();
        MaskedElement data = MaskedElement.ofElement(res);
        background.newBackground = data;
        history.current = data.copy();
        return background;
    }

    public static NodeBackground createCleared(StickerHistory history) {
        NodeBackground background = new NodeBackground();
        background.mode = 2;
        background.oldBackground = history.current.copy();
        // newBackground is left null here, so toString prints "new=null" for a cleared node.
        history.current = MaskedElement.empty();
        return background;
    }

    @Override // java.lang.Object
    public String toString() {
        return "(\n NodeBackground:\n    old=" + this.oldBackground + "\n    new=" + this.newBackground + ")";
    }
}
