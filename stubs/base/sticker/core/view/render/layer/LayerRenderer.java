// Stands in for the sticker view library's layer renderer, which turns the sticker view's edits
// into jobs of the GL view (renriria.PhotoGLView). The colour values, blends, layer removals and
// the background's LUT filter are handed on to the GL view; the other jobs (layer filters,
// watermark effects, animations) only ask for a new frame.
package base.sticker.core.view.render.layer;

import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.editor.main.ui.panel.layer.blend.BlendParams;
import app.media.image.effect.render.filter.FilterInfo;
import app.edit.feature.filter.panel.model.FilterItem;
import base.graphics.gl.render.action.RenderAction;
import editor.image.edit.feature.watermark.ui.panel.WatermarkParams;
import photoedit.common.core.ui.edit.mask.MaskInfo;
import renriria.LayersEditView2;
import renriria.PhotoGLView;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.MaskLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

public class LayerRenderer {
    public final PhotoGLView glView;
    public final LayersEditView2 layersView;

    public LayerRenderer(PhotoGLView glView, LayersEditView2 layersView) {
        this.glView = glView;
        this.layersView = layersView;
    }

    public void drawBackground(ColorAdjustParams params) {
        glView.addBackgroundLayer(params, null);
    }

    public void drawLayer(ColorAdjustParams params, int index, MaskLayer mask) {
        glView.setLayerParams(params, index, mask == null ? null : new MaskInfo());
    }

    public void applyLayerEffectAt(TransformLayer layer, BlendParams blend, int index) {
        glView.setLayerBlend(index, blend.getBlendMode(), blend.opacity / 100f, layer instanceof MaskLayer);
    }

    public void applyClipBlend(BlendParams blend) {
        glView.setLayerBlend(-1, blend.getBlendMode(), blend.opacity / 100f, true);
    }

    public void applyNormalBlend(BlendParams blend) {
        glView.setLayerBlend(-1, blend.getBlendMode(), blend.opacity / 100f, false);
    }

    public void applyMaskBlend(MaskLayer mask, int blend) {
        requestRender();
    }

    public void setBlendMode(MaskLayer mask, int blend) {
        requestRender();
    }

    public void clearEdits() {
        glView.removeCommonLayers();
    }

    public void releaseLayer(TransformLayer layer) {
        int index = layersView.getLayerIndex(layer);
        if (index >= 0) {
            glView.resetLayer(index, false);
        }
    }

    public void notifyLayer(TransformLayer layer) {
        requestRender();
    }

    public void refreshLayer(TransformLayer layer) {
        requestRender();
    }

    public void setBackground(FilterInfo info, float alpha) {
        if (info != null && info.type == 1 && info.data != null) {
            glView.applyLut(-1, alpha, info.data);
        } else {
            requestRender();
        }
    }

    public void setLayerFilter(int index, boolean mask, FilterItem filter) {
        requestRender();
    }

    public void updateLayerData(TransformLayer layer, FilterInfo info, float alpha) {
        requestRender();
    }

    public void renderEffect(WatermarkParams params) {
        requestRender();
    }

    public void applyMaskEffect(TransformLayer layer, WatermarkParams params, boolean background) {
        requestRender();
    }

    public void renderLayerEffect(TransformLayer layer, RenderAction action) {
        requestRender();
    }

    public void applyLayerAction(boolean apply, RenderAction action) {
        requestRender();
    }

    public void requestRender() {
        glView.requestFrame();
    }
}
