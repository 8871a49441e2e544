/*
 * Applies a chosen StickerFilter to the part of the canvas that a ProviderResult target points at,
 * and records the change in StickerHistory. init must run first, because apply, canApply and
 * release read the target, canvas and controller it stores. apply checks canApply, then branches
 * on target.type to update every layer group, only the background, or one looked-up layer. It then
 * calls release and the optional OnFinishListener on every return path, including when the filter
 * is rejected.
 */
package app.editor.photo.edit.feature.filter;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.photo.editor.collage.history.node.LayerNode;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import app.editor.photo.edit.element.LayerElement;
import app.editor.photo.studio.layer.StickerFilter;

import renriria.TipView;
import renriria.AnimatedPanel;

public class EditSession {
    public TipView tip;
    public LayerController controller;
    public AnimatedPanel canvas;
    public boolean hasBackground;
    public ProviderResult target;

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * Skips null layers and layers without a filter; otherwise the canvas re-applies the filter
     * already stored on the layer.
     */
    public void handleLayer(TransformLayer layer) {
        if (layer != null) {
            if (layer.getLayerData().filter != null) {
                canvas.applyLayerFilter(layer);
            }
        }
    }

    public void apply(final StickerHistory history, String filterPath, final StickerFilter filter,
                      boolean nowNotify, OnFinishListener listener) {

        if (!this.canApply(filter, target)) {
            release();
            if (listener != null) listener.onFinish();
            return;
        }

        switch (this.target.type) {

            // Each LayerGroup and its mask layer get the result of their own filter.copy() call;
            // layers that are not a LayerGroup are left unchanged, and one history node records
            // all of them together with the controller's layer states.
            case 21100: {

                if (hasBackground) canvas.setBackgroundFilterData(filter);

                for (TransformLayer obj : canvas.getLayersList()) {
                    if (obj instanceof LayerGroup) {
                        obj.getLayerData().filter = filter.copy();
                        TransformLayer maskLayer = ((LayerGroup) obj).getMaskLayer();
                        if (maskLayer != null) maskLayer.getLayerData().filter = filter.copy();
                    }
                }
                history.record(LayerNode.createLayerGroup(history, this.hasBackground, canvas, filterPath, controller.getLayerStates()));
                break;
            }
            case 21101: {
                // Without a background nothing changes and no history is recorded; nowNotify only
                // sets the element's enabled flag.
                if (hasBackground) {
                    canvas.setBackgroundFilterData(filter);
                    LayerElement element = canvas.updateBackgroundElement(filterPath);
                    element.enabled = nowNotify;
                    history.record(LayerNode.createBackgroundUpdate(history, element));
                }
                break;
            }
            default: {
                TransformLayer layer = controller.findLayer(this.target);
                if (layer == null) break;
                // Here the same filter instance is stored, not a copy; a target with no matching
                // layer records nothing.
                layer.getLayerData().filter = filter;
                history.record(LayerNode.createLayerOp(history, layer, target, 0));
                break;
            }
        }

        release();
        if (listener != null) listener.onFinish();
    }

    public void init(ProviderResult target, AnimatedPanel canvas, TipView tip, LayerController controller) {
        this.target = target;
        this.canvas = canvas;
        this.tip = tip;
        this.hasBackground = canvas.hasBackground();
        this.controller = controller;
    }

    public boolean canApply(StickerFilter filter, ProviderResult target) {

        if (filter == null) return false;

        switch (target.type) {

            case 21100:
                return true;

            case 21101: {
                // Rejects a filter that matches the one the background element already has.
                return !this.isSameTarget(filter, this.canvas.getBackgroundLayerElement().filter);
            }
            default: {

                // Only 21102 and types from 21150 upward are compared with the layer's current
                // filter; if the layer or its element cannot be found the filter is accepted, and
                // any other type falls through to true.
                if (target.type >= 21150 || target.type == 21102) {
                    TransformLayer layer = controller.findLayer(target);
                    LayerElement element = controller.findElement(layer);
                    if (element == null || layer == null) return true;
                    return !this.isSameTarget(filter, element.filter);
                }
            }
        }
        return true;
    }

    public void release() {
        controller.release();
    }

    public final boolean isSameTarget(StickerFilter a, StickerFilter b) {
        // A null filter counts as the same; canApply never reaches this case, because it returns
        // false for a null filter first.
        if (a == null) return true;
        // With no current filter, a matches only when its id equals the fixed value for its kind:
        // 200070 when a.type is 0, otherwise 1000.
        if (b == null) return a.type == 0 ? a.id == 200070 : a.id == 1000;
        // variant is compared only for type 0, e.g. two type-0 filters with id 5 and variants 2
        // and 3 differ, but with type 1 they match.
        return a.type == b.type && a.id == b.id && (a.type == 0 ? a.variant == b.variant : true);
    }
}
