/*
 * Declares what an editing canvas offers over a stack of TransformLayer objects: touch and gesture
 * input; adding, ordering, selecting, transforming and removing layers; brush and eraser settings;
 * saved state and undo; and background, watermark and template settings. A LayerActionListener is
 * registered through setLayerOperationListener and read back with getLayerOperationListener.
 * Several mutators are declared to return a LayerEditor rather than void. Layers are passed as the
 * TransformLayer object itself, even where the parameter is named layerId.
 */
package app.editor.photo.edit.canvas;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.MaskLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import app.editor.photo.studio.layer.StickerFilter;
import app.editor.photo.edit.element.LayerElement;
import app.editor.photo.edit.feature.template.data.TemplateData;
import app.lib.base.widget.photo.OnPanZoomListener;
import app.editor.photo.edit.gesture.OnScaleChangeListener;
import app.editor.photo.edit.gesture.ScaleCenter;
import app.edit.feature.filter.panel.model.ColorAdjustParams;
import editor.sticker.core.view.data.resource.model.StickerItem;

import java.util.List;

public interface LayerEditor {

    //事件监听
    void setOnScaleChangeListener(OnScaleChangeListener oscl);

    void setOnViewDragListener(OnPanZoomListener oxdl);

    boolean onTouchEvent(@NonNull MotionEvent event);

    //图层管理
    LayerEditor addLayerOnTop(@NonNull TransformLayer layer);

    /**
     * Opacity is passed both as an int and as a float; the interface does not tie the two values
     * together.
     */
    LayerEditor setLayerAlpha(@NonNull TransformLayer layerId, int alpha, float alphaF);

    /**
     * The rectangle is given by the corner x, y plus width w and height h, not by right and bottom
     * edges.
     */
    boolean isInsideRect(int x, int y, int w, int h);

    boolean isLayerVisible(TransformLayer layer);

    void bringLayerToFront(@NonNull TransformLayer layerId);

    /**
     * toIndex is a position in the layer order; moveLayerUp, moveLayerDown, moveLayerToTop,
     * moveLayerToBottom and bringLayerToFront change the same order without an index.
     */
    LayerEditor moveLayerTo(@NonNull TransformLayer layerId, int toIndex);

    void release();

    LayerEditor setSelectable(boolean selectable);

    void flipHorizontal();

    boolean isDrawing();

    void setTransparentBackgroundResId(int backgroundResId);

    void setScaleType(ImageView.ScaleType scaleType);

    LayerEditor setEnableGesture(boolean enable);

    void moveLayerDown(TransformLayer layerId);

    void flattenLayers();

    void moveLayerUp(TransformLayer layerId);

    /**
     * Takes a source bitmap, three boolean flags and a TemplateData, and returns a TransformLayer;
     * the interface leaves the effect of needResult, isEdit and isPost to the implementation.
     */
    TransformLayer processBitmap(Bitmap srcBitmap, boolean needResult, boolean isEdit, TemplateData template, boolean isPost);

    boolean isOnTop(@Nullable TransformLayer transLayer);

    int getLayerIndex(TransformLayer layerId);

    void recycleLayer(TransformLayer layerId);

    void loadBackground();

    void reset();

    void selectLayer(TransformLayer layerId);

    void refreshLayer(TransformLayer layerId);

    void updateLayer(TransformLayer layerId);

    /**
     * saveState belongs with resetInitialState, clearState, hasChanges and canUndo, while undo
     * takes the layer to act on as a parameter.
     */
    void saveState();

    void resetInitialState();

    void setPenType(int type);

    void setPenSize(int brushSize);

    void setEraserType(int type);

    /**
     * Unlike addLayerOnTop, this takes an extra flag, isGuizer.
     */
    LayerEditor addLayer(@NonNull TransformLayer layer,boolean isGuizer);

    LayerEditor setLayerOperationListener(@Nullable LayerActionListener listener);
    /**
     * Colour-adjustment parameters are held in two slots, one for layers and one for the
     * background, and each slot has its own setter and getter.
     */
    public void setEditRendererBean(ColorAdjustParams bean);
    public void setBackgroundEditRendererBean(ColorAdjustParams bean);

    void resetLayers();

    void setViewBounds(int x, int y, int width, int height);

    void scaleTo(float scale, ScaleCenter center);

    void setLockedHandlingLayer(boolean locked);

    void removeLayer(TransformLayer layerId);

    void clearAll();

    boolean isProcessing();

    void deselectAll();

    boolean hasChanges();

    void detachLayer(TransformLayer layerId);

    /**
     * createMaskLayer builds a MaskLayer from a bitmap alone, while createBitmapLayer also takes a
     * LayerGroup.
     */
    MaskLayer createMaskLayer(Bitmap usedMaskBitmap);

    boolean hasSelection();

    void refresh();

    void commit();

    void setTransparentBackground(boolean transparentBackground);

    void clearState();

    boolean canUndo();

    TransformLayer getSelectedLayer();

    void clearSelection();

    void swapHandlingLayer();

    MaskLayer createBitmapLayer(LayerGroup componentGroup, Bitmap bitmap);

    void setBringToFrontCurrentSticker(TransformLayer sessionLayer);

    void resetView();

    /**
     * Combines an offset dx, dy with scale factors sx, sy; translateLayer and panLayer take only
     * an offset, and scaleLayerAround adds a pivot px, py.
     */
    void transformLayer(TransformLayer layerId, float dx, float dy, float sx, float sy);

    void translateLayer(TransformLayer layerId, float dx, float dy);

    boolean isEmpty();

    void setBgImageBitmap(Bitmap bgImageBitmap);

    void setDeleteIconEnable(boolean enable);

    void setOperationIconTurnDownEnable(boolean enable);

    void setWatermarkClickEnable(boolean enable);

    void setBorder(boolean isInit);

    void setZoomable(boolean enable);

    void setTemplateMode(int mode);

    void setApplyTemplateFlag(boolean flag);

    void setBackgroundLayerElement(LayerElement layerElement);

    /**
     * The setter takes a MaskLayer, while getBackgroundLayerMask is declared to return a
     * TransformLayer.
     */
    void setBackgroundLayerMask(MaskLayer usedMaskBitmap);

    LayerElement getBackgroundLayerElement();

    boolean isEditable();

    void setEnableSingleClickTip(boolean enable);

    void setEnableDoubleClickTip(boolean enable);

    void setIcons(boolean enable);

    void setEditable(boolean editable);

    void setBackgroundDeleteEnable(boolean enable);

    void setBackgroundLayerSelectEnable(boolean enable);

    void setDrawMode(int mode);

    void setViewVisibility(int visibility);

    void setBackgroundFilterData(StickerFilter filterData);

    ColorAdjustParams getBackgroundEditRendererBean();

    TransformLayer getBackgroundLayerMask();

    ColorFilter getColorFilter();

    LayerGroup getCurrentEffectsSticker();

    List<LayerGroup> getCutoutLayerList();

    ColorAdjustParams getEditRendererBean();

    TransformLayer getHandingGroupLayer();

    TransformLayer getHandingLayer();

    int getImageAlphaVal();

    Matrix getImageMatrix();

    LayerActionListener getLayerOperationListener();

    List<TransformLayer> getLayersList();

    LayerGroup getMainCutoutSticker();

    float getScale();

    int getSelectMode();

    Rect getStickerClipRect();

    int getStickerCount();

    boolean getTransparentBackground();

    TransformLayer getWatermarkLayer();

    // The sticker edit view's calls on its editor (StickerEditView).
    void addSticker(Bitmap bitmap, boolean asWatermark, boolean select, StickerItem item, boolean locked);

    void setBackgroundEditable(boolean editable);

    void setHandlingLayer(TransformLayer layer);

    void duplicateLayer(TransformLayer layer);

    void turnLayer(TransformLayer layer);

    void flipLayer(TransformLayer layer);

    void lockLayer(TransformLayer layer);

    void mergeLayerDown(TransformLayer layer);

    void moveLayerToTop(TransformLayer layer);

    void moveLayerToBottom(TransformLayer layer);

    void undo(TransformLayer layer);

    /** Scales the layer about its centre to the given scale (mode 1), or keeps its size (other modes). */
    void fitLayer(TransformLayer layer, int mode, float scale);

    void panLayer(TransformLayer layer, float dx, float dy);

    void scaleLayerAround(TransformLayer layer, float sx, float sy, float px, float py);

    void setLayerStyle(TransformLayer layer, int style);

    /**
     * Receives both the current x, y and the previous lastX, lastY coordinates.
     */
    void setTranslation(int x, int y, int lastX, int lastY);

    /**
     * Bounds are given as left, top, right and bottom edges, unlike setViewBounds, which takes x,
     * y, width and height.
     */
    void layoutBounds(int left, int top, int right, int bottom);

    void updateLayout();

    void refreshLayout();

    void invalidateLayers();

    void redraw();
}
