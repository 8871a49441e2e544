package app.core.main.module.editor.history.node;

import app.core.main.module.content.Element;
import app.core.main.module.editor.history.NodeData;
import app.studio.core.editor.feature.sticker.StickerHistory;

public class NodeBackground {
    /**
     * The factories below set mode 0 for a plain set, 3 for a replace and 2 for a clear.
     */
    public int mode = 0;
    public NodeData newBackground;
    public NodeData oldBackground;

    public static NodeBackground createSimple(StickerHistory history, Element res) {
        NodeBackground background = new NodeBackground();
        background.mode = 0;
        // Copied before history.background is replaced, so the node keeps the prior state.
        background.oldBackground = history.background.copy();
        NodeData data = NodeData.ofElement(res);
        background.newBackground = data;
        // History gets its own copy, so later changes there leave newBackground untouched.
        history.background = data.copy();
        return background;
    }

    public static NodeBackground createReplaced(StickerHistory history, Element res) {
        NodeBackground background = new NodeBackground();
        background.mode = 3;
        background.oldBackground = history.background.copy();
        NodeData data = NodeData.ofElement(res);
        background.newBackground = data;
        history.background = data.copy();
        return background;
    }

    public static NodeBackground createCleared(StickerHistory history) {
        NodeBackground background = new NodeBackground();
        background.mode = 2;
        background.oldBackground = history.background.copy();
        // A cleared node leaves newBackground null. Only the old value is recorded.
        history.background = NodeData.empty();
        return background;
    }

    @Override // java.lang.Object
    public String toString() {
        return "(\n NodeBackground:\n    old=" + this.oldBackground + "\n    new=" + this.newBackground + ")";
    }
}
