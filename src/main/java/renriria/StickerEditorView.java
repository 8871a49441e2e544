/*
 * Wraps a StickerEditView inflated from a layout and exposes it to the photo editor. Most methods
 * forward straight to it, or to its LayerEditor obtained through getStickerView. init inflates the
 * layout, finds the editor and the loading view, and applies edit mode 0. setEditMode then
 * switches locking, borders, icons and zoom as a group. This view itself keeps only the current
 * filter with its strength and the last background bitmap. Some accessors return null, zero or a
 * fresh ColorAdjustParams when stickerLayout is null, while the rest dereference it directly and
 * so rely on init having found it.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.solvidor.xprojects.R;

import app.core.common.toast.ToastHelper;
import app.editor.photo.edit.element.LayerElement;
import app.editor.photo.studio.layer.StickerFilter;
import app.editor.photo.edit.canvas.LayerActionListener;
import app.editor.photo.edit.canvas.LayerEditor;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.media.image.effect.render.filter.FilterInfo;

import java.util.List;

public class StickerEditorView extends FrameLayout {
    /**
     * Set by setFilter, which also writes the strength into this object's percent field.
     */
    public FilterInfo currentFilter;
    public LoadingView2 loadingView;
    public float currentFilterPercent;
    public Bitmap backgroundBitmap;
    /**
     * Assigned in init from R.id.ar2 with a cast, so that id must refer to a StickerEditView.
     */
    public StickerEditView stickerLayout;

    public StickerEditorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public void fitLayerToScreen(LayerGroup item) {
        this.stickerLayout.fitLayerToScreen(item);
    }

    public void setBackgroundBitmap(Bitmap bitmap, boolean isTransparent) {
        // A null bitmap is ignored; the earlier bitmap stays stored and nothing is forwarded.
        if (bitmap == null) {
            return;
        }
        this.backgroundBitmap = bitmap;
        this.stickerLayout.setBackgroundBitmap(bitmap, isTransparent);
    }

    public Bitmap getBackgroundBitmap() {
        return this.backgroundBitmap;
    }

    public StickerFilter getBackgroundEditFilter() {
        // Reads the filter field straight from the editor's background element.
        return this.stickerLayout.getStickerView().getBackgroundLayerElement().filter;
    }

    public ColorAdjustParams getBackgroundEditRendererBean() {
        return this.stickerLayout.getBackgroundEditRendererBean();
    }

    public LayerElement getBackgroundLayerElement() {
        return this.stickerLayout.getStickerView().getBackgroundLayerElement();
    }

    public FilterInfo getCurrentFilter() {
        return this.currentFilter;
    }

    public float getCurrentFilterPercent() {
        return this.currentFilterPercent;
    }

    public ColorAdjustParams getEditRendererBean() {
        // Never returns null. The fallback object is new and attached to nothing, so edits to it
        // are lost unless they are passed to setEditRendererBean.
        if (this.stickerLayout == null) {
            return new ColorAdjustParams();
        }
        ColorAdjustParams editRendererBean = this.stickerLayout.getBackgroundEditRendererBean();
        return editRendererBean == null ? new ColorAdjustParams() : editRendererBean;
    }

    public TransformLayer getHandingLayer() {
        StickerEditView stickerEditView = this.stickerLayout;
        // Returns null when no editor was found, so callers must check the result.
        if (stickerEditView != null) {
            return stickerEditView.getHandingLayer();
        }
        return null;
    }

    public Matrix getImageMatrix() {
        return getStickerLayout().getStickerView().getImageMatrix();
    }

    public StickerEditView getStickerLayout() {
        return this.stickerLayout;
    }

    public List<TransformLayer> getStickerList() {
        return getStickerLayout().getStickerView().getLayersList();
    }

    public int getStickerSize() {
        StickerEditView stickerEditView = this.stickerLayout;
        if (stickerEditView != null) {
            // Counts the entries of the LayerEditor's layer list; returns 0 when there is no
            // editor.
            return stickerEditView.getStickerView().getLayersList().size();
        }
        return 0;
    }

    public LayerEditor getStickerView() {
        StickerEditView stickerEditView = this.stickerLayout;
        if (stickerEditView == null) {
            return null;
        }
        return stickerEditView.getStickerView();
    }

    public void handleTopLayer() {
        // If the handled layer's index equals size−1, a toast is shown; otherwise the selection is
        // cleared. Example: with 3 layers, index 2 shows the toast and index 0 clears the
        // selection.
        if (this.stickerLayout.getStickerView().getLayerIndex(this.stickerLayout.getHandingLayer()) == this.stickerLayout.getStickerView().getLayersList().size() - 1) {
            ToastHelper.showToast(getContext(), R.string.a0l);
        } else {
            this.stickerLayout.getStickerView().clearSelection();
        }
    }

    public void hideLayer() {
        this.stickerLayout.getStickerView().isLayerVisible(null);
    }

    public void flushLayers() {
        this.stickerLayout.flushLayers();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setBackgroundLayerElement(LayerElement layerElement) {
        this.stickerLayout.getStickerView().setBackgroundLayerElement(layerElement);
    }

    public void setBitmap(Bitmap bitmap) {
        // The bitmap is always treated as non-transparent.
        setBackgroundBitmap(bitmap, false);
    }

    public void setBorder(boolean visible) {
        if (this.stickerLayout != null) {
            // The border and the icons are always switched together.
            this.stickerLayout.setBorder(visible);
            this.stickerLayout.setIcons(visible);
        }
    }

    /**
     * Modes 0, 1 and 8 each apply a set of settings; any other value returns without changes. All
     * three use draw mode 0, borders, icons and no zoom. Mode 0 unlocks the handled layer and
     * turns off watermark clicks. Mode 1 locks it and enables deleting layers and the background.
     * Mode 8 locks both the handled layer and layer editing. Any setting a mode does not touch
     * keeps the value from the previous mode.
     */
    public void setEditMode(int mode) {
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 8) {
                    this.stickerLayout.setDrawMode(0);
                    this.stickerLayout.setLockedHandlingLayer(true);
                    this.stickerLayout.setLockedLayersEdit(true);
                    this.stickerLayout.setBackgroundLayerSelectEnable(false);
                    this.stickerLayout.setBorder(true);
                    this.stickerLayout.setIcons(true);
                    this.stickerLayout.setZoomable(false);
                    return;
                }
                return;
            }
            this.stickerLayout.setDrawMode(0);
            this.stickerLayout.setLockedHandlingLayer(true);
            this.stickerLayout.setLockedLayersEdit(false);
            this.stickerLayout.setBorder(true);
            this.stickerLayout.setIcons(true);
            this.stickerLayout.setDeleteIconEnable(true);
            this.stickerLayout.setBackgroundDeleteEnable(true);
            this.stickerLayout.setZoomable(false);
            this.stickerLayout.setWatermarkClickEnable(true);
            return;
        }
        this.stickerLayout.setDrawMode(0);
        this.stickerLayout.setLockedHandlingLayer(false);
        this.stickerLayout.setLockedLayersEdit(false);
        this.stickerLayout.setBorder(true);
        this.stickerLayout.setIcons(true);
        this.stickerLayout.setBackgroundLayerSelectEnable(false);
        this.stickerLayout.setZoomable(false);
        this.stickerLayout.setWatermarkClickEnable(false);
    }

    public void setEditRendererBean(ColorAdjustParams colorAdjustParams) {
        StickerEditView stickerEditView = this.stickerLayout;
        if (stickerEditView == null) {
            return;
        }
        // The photo page adjusts the picture itself: the background is what getEditRendererBean reads.
        stickerEditView.setBackgroundEditRendererBean(colorAdjustParams);
    }

    public void setOnStickerOperationListener(LayerActionListener layerActionListener) {
        this.stickerLayout.setLayerOperationListener(layerActionListener);
    }

    public void setPreviewMode(boolean showPreview) {
        this.stickerLayout.setPreviewMode(showPreview);
    }

    public void setZoomable(boolean zoomable) {
        this.stickerLayout.setZoomable(zoomable);
    }

    public void selectWatermarkLayer() {
        TransformLayer watermarkLayer = this.stickerLayout.getStickerView().getWatermarkLayer();
        this.stickerLayout.getStickerView().isLayerVisible(watermarkLayer);
    }

    public final void init(Context context, @Nullable AttributeSet attributeSet) {
        // The layout must be inflated before the lookups, and setEditMode(0) comes last because it
        // needs stickerLayout.
        inflate(context, R.layout.a6o, this);
        this.stickerLayout = (StickerEditView) findViewById(R.id.ar2);
        this.loadingView = findViewById(R.id.ig);
        this.stickerLayout.setZoomable(false);
        // Filters and colour changes of the picture go through the layer renderer of the edit mode.
        this.stickerLayout.setEditEnabled(true);
        this.stickerLayout.setOperationIconTurnDownEnable(true);
        setEditMode(0);
    }

    public void setFilter(TransformLayer transformLayer, FilterInfo filterInfo, float percent, ProviderResult providerResult) {
        this.currentFilter = filterInfo;
        // With a null filter, currentFilter becomes null but currentFilterPercent keeps its
        // previous value, and the call is still forwarded with null.
        if (filterInfo != null) {
            this.currentFilter.percent = percent;
            this.currentFilterPercent = percent;
        }
        StickerEditView stickerEditView = this.stickerLayout;
        if (stickerEditView == null) {
            return;
        }
        // Example: a filter at 0.6 is stored with percent 0.6 on both this view and the filter
        // object, then handed to the editor with the same value.
        stickerEditView.applyFilterInfo(transformLayer, filterInfo, percent, providerResult);
    }

    public void removeLayer(LayerGroup layer) {
        this.stickerLayout.getStickerView().removeLayer(layer);
    }

    public void addLayer(LayerGroup layer) {
        // Adds through addLayerOnTop, whereas removeLayer above removes the given group directly.
        this.stickerLayout.getStickerView().addLayerOnTop(layer);
    }

    /** Lets go of the layer being handled, so tab switches leave no layer selected. */
    public void deleteCurrentLayer() {
        this.stickerLayout.getStickerView().clearSelection();
    }

    public void resetLayout() {
        // Delegates to the editor's resetLayers; no state kept in this view is cleared.
        this.stickerLayout.resetLayers();
    }
}
