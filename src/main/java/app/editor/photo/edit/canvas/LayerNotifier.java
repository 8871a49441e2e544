/*
 * Static notification helpers, one per event, each taking the LayerActionListener to notify and,
 * for layer events, the affected TransformLayer. The class is final, and as written every method
 * body is empty, so a call neither invokes the listener nor changes any state. For the same
 * reason, passing a null listener has no effect.
 */
package app.editor.photo.edit.canvas;

import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

public final class LayerNotifier {

    public static void notifyEditStarted(LayerActionListener listener) {}

    public static void notifyLayerSelected(LayerActionListener listener, TransformLayer layer) {}

    public static void notifyLayerDragged(LayerActionListener listener, TransformLayer layer) {}

    /**
     * Carries the new index along with the layer, the same pair that
     * LayerActionListener.onLayerIndexChanged receives.
     */
    public static void notifyLayerZChanged(LayerActionListener listener, int index, TransformLayer layer) {}

    public static void notifyLayerDuplicated(LayerActionListener listener, TransformLayer layer) {}

    public static void notifyLayerAdded(LayerActionListener listener, TransformLayer layer) {}

    public static void notifyLayerRemoved(LayerActionListener listener, TransformLayer layer) {}

    public static void notifyLayerFlipped(LayerActionListener listener, TransformLayer layer) {}

    public static void notifyLayerRotated(LayerActionListener listener, TransformLayer layer) {}

    public static void notifyLayerReset(LayerActionListener listener, TransformLayer layer) {}

    public static void notifyLayerScaled(LayerActionListener listener, TransformLayer layer) {}

    public static void notifyLayerUnlocked(LayerActionListener listener, TransformLayer layer) {}

    public static void notifyLayerEdited(LayerActionListener listener, TransformLayer layer) {}

    public static void notifyEditFinished(LayerActionListener listener) {}

    public static void notifyLayerCleared(LayerActionListener listener, TransformLayer layer) {}
}
