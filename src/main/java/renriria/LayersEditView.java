package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.common.graphics.image.tools.util.ColorFilterFactory;
import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.editor.photo.edit.canvas.LayerActionListener;
import app.editor.photo.edit.canvas.LayerEditor;
import app.editor.photo.edit.element.LayerElement;
import app.editor.photo.edit.feature.template.data.TemplateData;
import app.editor.photo.edit.gesture.OnScaleChangeListener;
import app.editor.photo.edit.gesture.ScaleCenter;
import app.editor.photo.studio.layer.StickerFilter;
import app.lib.base.widget.photo.OnPanZoomListener;
import app.photo.editor.core.model.LayerInfo;
import base.sticker.core.view.editor.layer.WatermarkLayer;
import editor.sticker.core.view.data.resource.model.StickerItem;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.MaskLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

/**
 * The sticker edit view's layer editor (StickerEditView's layersView): the background picture is
 * this image view's picture (fitted, with the background's colour values as its colour filter),
 * and the layers (stickers) and the watermark are drawn over it in view coordinates. A finger
 * selects the top layer under it and drags it. Index 0 of the layer list is the top layer.
 */
public class LayersEditView extends ImageView implements LayerEditor {
    public final List<TransformLayer> layers = new ArrayList<>();
    public TransformLayer handlingLayer;
    public WatermarkLayer watermarkLayer;
    public boolean watermarkPlaced;
    public MaskLayer backgroundMask;
    public LayerElement backgroundElement = new LayerElement();
    public Bitmap backgroundBitmap;
    public boolean transparentBackground;
    public int transparentBackgroundResId;
    public ColorAdjustParams backgroundParams;
    public ColorAdjustParams editParams;
    public ColorFilter colorFilter;
    public LayerActionListener layerListener;
    public OnScaleChangeListener scaleChangeListener;
    public OnPanZoomListener dragListener;
    public final List<List<Matrix>> savedStates = new ArrayList<>();
    private final Map<List<Matrix>, List<TransformLayer>> savedOrders = new IdentityHashMap<>();
    public boolean selectable = true;
    public boolean gestureEnabled = true;
    public boolean zoomable = true;
    public boolean editable = true;
    public boolean backgroundEditable = true;
    public boolean lockedHandling;
    public boolean border = true;
    public boolean icons = true;
    public boolean deleteIconEnable = true;
    public boolean addOneEnable = true;
    /**
     * Whether a tap may select the watermark or the background, whether the background may be
     * removed, and whether a template is being applied (touches wait then). The tip and
     * operation-icon switches are kept for the callers; this view draws no tips or icons.
     */
    public boolean watermarkClickEnable;
    public boolean backgroundSelectEnable = true;
    public boolean backgroundDeleteEnable = true;
    public boolean applyTemplate;
    public boolean singleClickTip;
    public boolean doubleClickTip;
    public boolean operationIconTurnDown;
    public boolean changed;
    public int drawMode;
    public int penType;
    public int penSize;
    public int eraserType;
    public int templateMode;
    public int selectMode;
    public final Rect viewBounds = new Rect();
    private float lastX, lastY;

    public LayersEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    // ---- the background ----

    @Override
    public void setBgImageBitmap(Bitmap bgImageBitmap) {
        backgroundBitmap = bgImageBitmap;
        setImageBitmap(bgImageBitmap);
        watermarkPlaced = false;
        changed = true;
    }

    @Override
    public void loadBackground() {
        if (backgroundBitmap != null) {
            setImageBitmap(backgroundBitmap);
        }
    }

    @Override
    public void setTransparentBackground(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
    }

    @Override
    public boolean getTransparentBackground() {
        return transparentBackground;
    }

    @Override
    public void setTransparentBackgroundResId(int backgroundResId) {
        transparentBackgroundResId = backgroundResId;
        if (transparentBackground && backgroundResId != 0) {
            setBackgroundResource(backgroundResId);
        }
    }

    /** The background's colour values: shown through the picture's colour filter. */
    @Override
    public void setBackgroundEditRendererBean(ColorAdjustParams bean) {
        backgroundParams = bean;
        backgroundElement.colorAdjust = bean;
        colorFilter = bean == null ? null : ColorFilterFactory.create(bean);
        setColorFilter(colorFilter);
        changed = true;
        invalidate();
    }

    @Override
    public ColorAdjustParams getBackgroundEditRendererBean() {
        return backgroundParams;
    }

    @Override
    public void setEditRendererBean(ColorAdjustParams bean) {
        editParams = bean;
        if (handlingLayer instanceof LayerGroup) {
            handlingLayer.getLayerData().colorAdjust = bean;
            ((LayerGroup) handlingLayer).updateColorFilter();
        }
        invalidate();
    }

    @Override
    public ColorAdjustParams getEditRendererBean() {
        return editParams;
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public int getImageAlphaVal() {
        return getImageAlpha();
    }

    @Override
    public void setBackgroundFilterData(StickerFilter filterData) {
        backgroundElement.filter = filterData;
    }

    @Override
    public void setBackgroundLayerElement(LayerElement layerElement) {
        backgroundElement = layerElement;
    }

    @Override
    public LayerElement getBackgroundLayerElement() {
        return backgroundElement;
    }

    @Override
    public void setBackgroundLayerMask(MaskLayer usedMaskBitmap) {
        backgroundMask = usedMaskBitmap;
        invalidate();
    }

    @Override
    public TransformLayer getBackgroundLayerMask() {
        return backgroundMask;
    }

    @Override
    public MaskLayer createMaskLayer(Bitmap usedMaskBitmap) {
        LayerGroup background = new LayerGroup(new LayerInfo(), backgroundBitmap);
        background.setMatrix(getImageMatrix());
        return background.ensureMaskLayer(usedMaskBitmap);
    }

    @Override
    public MaskLayer createBitmapLayer(LayerGroup componentGroup, Bitmap bitmap) {
        MaskLayer mask = componentGroup.ensureMaskLayer(bitmap);
        // The mask carries its group's id, so the group is found again from the mask.
        mask.setCacheKey(componentGroup.getLayerId());
        return mask;
    }

    @Override
    public void setBackgroundEditable(boolean editable) {
        backgroundEditable = editable;
    }

    // ---- the layers ----

    @Override
    public LayerEditor addLayerOnTop(@NonNull TransformLayer layer) {
        layers.add(0, layer);
        changed = true;
        if (layerListener != null) {
            layerListener.onLayerAdded(layer);
        }
        invalidate();
        return this;
    }

    @Override
    public LayerEditor addLayer(@NonNull TransformLayer layer, boolean isGuizer) {
        return addLayerOnTop(layer);
    }

    /**
     * A sticker from its bitmap: as the watermark (placed at the picture's bottom right once the
     * picture is laid out), or as a layer in the picture's middle at a third of its width.
     */
    @Override
    public void addSticker(Bitmap bitmap, boolean asWatermark, boolean select, StickerItem item, boolean locked) {
        if (bitmap == null) {
            return;
        }
        if (asWatermark) {
            watermarkLayer = new WatermarkLayer(bitmap);
            watermarkPlaced = false;
            updateLayout();
            invalidate();
            return;
        }
        LayerGroup layer = new LayerGroup(new LayerInfo(), bitmap);
        layer.setLocked(locked);
        RectF image = imageRect();
        if (!image.isEmpty()) {
            float scale = image.width() / 3f / bitmap.getWidth();
            Matrix m = new Matrix();
            m.setScale(scale, scale);
            m.postTranslate(image.centerX() - bitmap.getWidth() * scale / 2f, image.centerY() - bitmap.getHeight() * scale / 2f);
            layer.setMatrix(m);
        }
        addLayerOnTop(layer);
        if (select) {
            selectLayer(layer);
        }
    }

    @Override
    public TransformLayer processBitmap(Bitmap srcBitmap, boolean needResult, boolean isEdit, TemplateData template, boolean isPost) {
        LayerGroup layer = new LayerGroup(new LayerInfo(), srcBitmap);
        addLayerOnTop(layer);
        return needResult ? layer : null;
    }

    @Override
    public List<TransformLayer> getLayersList() {
        return layers;
    }

    @Override
    public int getStickerCount() {
        return layers.size();
    }

    @Override
    public boolean isEmpty() {
        return layers.isEmpty();
    }

    @Override
    public int getLayerIndex(TransformLayer layerId) {
        return layers.indexOf(layerId);
    }

    @Override
    public boolean isOnTop(@Nullable TransformLayer transLayer) {
        return transLayer != null && !layers.isEmpty() && layers.get(0) == transLayer;
    }

    @Override
    public boolean isLayerVisible(TransformLayer layer) {
        return layer != null && layers.contains(layer) && layer.getAlpha() > 0;
    }

    @Override
    public LayerEditor moveLayerTo(@NonNull TransformLayer layerId, int toIndex) {
        if (layers.remove(layerId)) {
            int index = Math.max(0, Math.min(toIndex, layers.size()));
            layers.add(index, layerId);
            if (layerListener != null) {
                layerListener.onLayerIndexChanged(index, layerId);
            }
            invalidate();
        }
        return this;
    }

    @Override
    public void bringLayerToFront(@NonNull TransformLayer layerId) {
        moveLayerTo(layerId, 0);
    }

    @Override
    public void moveLayerToTop(TransformLayer layer) {
        moveLayerTo(layer, 0);
    }

    @Override
    public void moveLayerToBottom(TransformLayer layer) {
        moveLayerTo(layer, layers.size());
    }

    @Override
    public void moveLayerUp(TransformLayer layerId) {
        moveLayerTo(layerId, layers.indexOf(layerId) - 1);
    }

    @Override
    public void moveLayerDown(TransformLayer layerId) {
        moveLayerTo(layerId, layers.indexOf(layerId) + 1);
    }

    @Override
    public void setBringToFrontCurrentSticker(TransformLayer sessionLayer) {
        if (sessionLayer != null) {
            bringLayerToFront(sessionLayer);
        }
    }

    @Override
    public void removeLayer(TransformLayer layerId) {
        // The background goes only while its deletion is enabled.
        boolean background = layerId != null && layerId == backgroundMask && backgroundDeleteEnable;
        if (background) {
            backgroundMask = null;
        }
        if (layers.remove(layerId) || background) {
            if (handlingLayer == layerId) {
                handlingLayer = null;
            }
            changed = true;
            if (layerListener != null) {
                layerListener.onLayerRemoved(layerId);
            }
            invalidate();
        }
    }

    @Override
    public void detachLayer(TransformLayer layerId) {
        removeLayer(layerId);
    }

    @Override
    public void recycleLayer(TransformLayer layerId) {
        removeLayer(layerId);
        if (layerId != null && layerId != backgroundMask) {
            layerId.recycle();
        }
    }

    @Override
    public void duplicateLayer(TransformLayer layer) {
        if (layer == null || layer.getBitmap() == null) {
            return;
        }
        LayerGroup copy = new LayerGroup(layer.getLayerData() == null ? new LayerInfo() : layer.getLayerData().copy(), layer.getBitmap());
        Matrix m = new Matrix(layer.getMatrix());
        m.postTranslate(20, 20);
        copy.setMatrix(m);
        layers.add(Math.max(0, layers.indexOf(layer)), copy);
        if (layerListener != null) {
            layerListener.onLayerDuplicated(copy);
        }
        invalidate();
    }

    /** Puts the layer's picture into the layer below it, drawn where it shows. */
    @Override
    public void mergeLayerDown(TransformLayer layer) {
        int index = layers.indexOf(layer);
        if (index < 0 || index + 1 >= layers.size()) {
            return;
        }
        TransformLayer below = layers.get(index + 1);
        Bitmap bottom = below.getBitmap();
        Bitmap top = layer.getBitmap();
        if (bottom == null || top == null) {
            return;
        }
        Bitmap merged = bottom.copy(Bitmap.Config.ARGB_8888, true);
        Matrix toBelow = new Matrix();
        below.getMatrix().invert(toBelow);
        Matrix m = new Matrix(layer.getMatrix());
        m.postConcat(toBelow);
        new Canvas(merged).drawBitmap(top, m, null);
        below.setBitmap(merged);
        layers.remove(index);
        if (layerListener != null) {
            layerListener.onLayerMerged(below);
        }
        invalidate();
    }

    /** Draws the layers into the background picture and drops them. */
    @Override
    public void flattenLayers() {
        if (backgroundBitmap == null || layers.isEmpty()) {
            return;
        }
        Bitmap flat = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(flat);
        Matrix toImage = new Matrix();
        getImageMatrix().invert(toImage);
        canvas.concat(toImage);
        for (int i = layers.size() - 1; i >= 0; i--) {
            layers.get(i).draw(canvas, 1);
        }
        layers.clear();
        handlingLayer = null;
        setBgImageBitmap(flat);
    }

    @Override
    public void clearAll() {
        layers.clear();
        handlingLayer = null;
        changed = true;
        invalidate();
    }

    @Override
    public void release() {
        clearAll();
        watermarkLayer = null;
        backgroundMask = null;
    }

    @Override
    public void reset() {
        clearAll();
        savedStates.clear();
        savedOrders.clear();
    }

    @Override
    public void resetLayers() {
        handlingLayer = null;
        for (TransformLayer layer : layers) {
            layer.setSelected(false);
        }
        invalidate();
    }

    // ---- selection ----

    @Override
    public void selectLayer(TransformLayer layerId) {
        setHandlingLayer(layerId);
    }

    @Override
    public void setHandlingLayer(TransformLayer layer) {
        if (handlingLayer != null) {
            handlingLayer.setSelected(false);
        }
        handlingLayer = layer;
        if (layer != null) {
            layer.setSelected(true);
        }
        if (layerListener != null) {
            if (layer == null) {
                layerListener.onNothingSelected();
            } else {
                layerListener.onLayerSelected(layer);
            }
        }
        invalidate();
    }

    @Override
    public TransformLayer getSelectedLayer() {
        return handlingLayer;
    }

    @Override
    public TransformLayer getHandingLayer() {
        return handlingLayer;
    }

    @Override
    public TransformLayer getHandingGroupLayer() {
        return handlingLayer;
    }

    @Override
    public LayerGroup getCurrentEffectsSticker() {
        return handlingLayer instanceof LayerGroup ? (LayerGroup) handlingLayer : null;
    }

    @Override
    public LayerGroup getMainCutoutSticker() {
        for (TransformLayer layer : layers) {
            if (layer instanceof LayerGroup) {
                return (LayerGroup) layer;
            }
        }
        return null;
    }

    @Override
    public List<LayerGroup> getCutoutLayerList() {
        List<LayerGroup> groups = new ArrayList<>();
        for (TransformLayer layer : layers) {
            if (layer instanceof LayerGroup) {
                groups.add((LayerGroup) layer);
            }
        }
        return groups;
    }

    @Override
    public boolean hasSelection() {
        return handlingLayer != null;
    }

    @Override
    public void deselectAll() {
        setHandlingLayer(null);
    }

    @Override
    public void clearSelection() {
        setHandlingLayer(null);
    }

    @Override
    public void swapHandlingLayer() {
        if (handlingLayer == null || layers.size() < 2) {
            return;
        }
        int next = (layers.indexOf(handlingLayer) + 1) % layers.size();
        setHandlingLayer(layers.get(next));
    }

    @Override
    public void setLockedHandlingLayer(boolean locked) {
        lockedHandling = locked;
    }

    @Override
    public void lockLayer(TransformLayer layer) {
        if (layer != null) {
            layer.setLocked(!layer.locked);
            if (layerListener != null) {
                layerListener.onLayerLocked(layer);
            }
        }
    }

    @Override
    public TransformLayer getWatermarkLayer() {
        return watermarkLayer;
    }

    // ---- moving the layers ----

    @Override
    public void translateLayer(TransformLayer layerId, float dx, float dy) {
        panLayer(layerId, dx, dy);
    }

    @Override
    public void panLayer(TransformLayer layer, float dx, float dy) {
        if (layer == null) {
            return;
        }
        layer.getMatrix().postTranslate(dx, dy);
        changed = true;
        invalidate();
    }

    @Override
    public void transformLayer(TransformLayer layerId, float dx, float dy, float sx, float sy) {
        if (layerId == null) {
            return;
        }
        PointF center = layerId.getMappedCenter();
        layerId.getMatrix().postScale(sx, sy, center.x, center.y);
        layerId.getMatrix().postTranslate(dx, dy);
        changed = true;
        invalidate();
    }

    @Override
    public void scaleLayerAround(TransformLayer layer, float sx, float sy, float px, float py) {
        if (layer == null) {
            return;
        }
        layer.getMatrix().postScale(sx, sy, px, py);
        invalidate();
    }

    @Override
    public void fitLayer(TransformLayer layer, int mode, float scale) {
        if (layer == null || mode != 1 || scale <= 0) {
            return;
        }
        RectF image = imageRect();
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(image.centerX() - layer.getWidth() * scale / 2f, image.centerY() - layer.getHeight() * scale / 2f);
        layer.setMatrix(m);
        invalidate();
    }

    @Override
    public void flipLayer(TransformLayer layer) {
        if (layer == null) {
            return;
        }
        PointF center = layer.getMappedCenter();
        layer.getMatrix().postScale(-1, 1, center.x, center.y);
        if (layerListener != null) {
            layerListener.onLayerFlipped(layer);
        }
        invalidate();
    }

    @Override
    public void flipHorizontal() {
        flipLayer(handlingLayer);
    }

    @Override
    public void turnLayer(TransformLayer layer) {
        if (layer == null) {
            return;
        }
        PointF center = layer.getMappedCenter();
        layer.getMatrix().postRotate(90, center.x, center.y);
        if (layerListener != null) {
            layerListener.onLayerRotated(layer);
        }
        invalidate();
    }

    @Override
    public LayerEditor setLayerAlpha(@NonNull TransformLayer layerId, int alpha, float alphaF) {
        layerId.setOpacity(alpha);
        invalidate();
        return this;
    }

    @Override
    public void setLayerStyle(TransformLayer layer, int style) {
        invalidate();
    }

    /** Zooms the picture about the centre; the scale listener moves the layers with it. */
    @Override
    public void scaleTo(float scale, ScaleCenter center) {
        if (!zoomable || scale <= 0) {
            return;
        }
        float factor = scale / getScale();
        float cx = center == null ? getWidth() / 2f : center.x;
        float cy = center == null ? getHeight() / 2f : center.y;
        Matrix m = new Matrix(getImageMatrix());
        m.postScale(factor, factor, cx, cy);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(m);
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(factor, cx, cy);
        }
    }

    @Override
    public float getScale() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    // ---- undo of layer moves ----

    /** Remembers where every layer is. */
    @Override
    public void saveState() {
        List<Matrix> state = new ArrayList<>();
        for (TransformLayer layer : layers) {
            state.add(new Matrix(layer.getMatrix()));
        }
        savedStates.add(state);
        savedOrders.put(state, new ArrayList<>(layers));
    }

    @Override
    public boolean canUndo() {
        return !savedStates.isEmpty();
    }

    /** Puts the layer back where the last saved state had it. */
    @Override
    public void undo(TransformLayer layer) {
        if (savedStates.isEmpty() || layer == null) {
            return;
        }
        List<Matrix> state = savedStates.remove(savedStates.size() - 1);
        List<TransformLayer> order = savedOrders.remove(state);
        int index = order != null ? order.indexOf(layer) : layers.indexOf(layer);
        if (index >= 0 && index < state.size()) {
            layer.setMatrix(state.get(index));
            invalidate();
        }
    }

    @Override
    public void clearState() {
        savedStates.clear();
        savedOrders.clear();
    }

    @Override
    public void resetInitialState() {
        savedStates.clear();
        savedOrders.clear();
        changed = false;
    }

    @Override
    public boolean hasChanges() {
        return changed;
    }

    @Override
    public void commit() {
        changed = false;
    }

    // ---- layout and drawing ----

    /** The background picture's rectangle in this view; empty until the view is laid out. */
    public RectF imageRect() {
        RectF rect = new RectF();
        if (backgroundBitmap != null && getWidth() > 0 && getHeight() > 0) {
            rect.set(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
            getImageMatrix().mapRect(rect);
        }
        return rect;
    }

    @Override
    public Rect getStickerClipRect() {
        Rect rect = new Rect();
        imageRect().round(rect);
        return rect;
    }

    @Override
    public boolean isInsideRect(int x, int y, int w, int h) {
        return getStickerClipRect().contains(new Rect(x, y, x + w, y + h));
    }

    @Override
    public void setViewBounds(int x, int y, int width, int height) {
        viewBounds.set(x, y, x + width, y + height);
    }

    @Override
    public void layoutBounds(int left, int top, int right, int bottom) {
        viewBounds.set(left, top, right, bottom);
    }

    @Override
    public void setTranslation(int x, int y, int lastX, int lastY) {
        viewBounds.offsetTo(x, y);
    }

    /** Places the watermark at the picture's bottom right (a quarter of its width) once laid out. */
    @Override
    public void updateLayout() {
        if (watermarkLayer == null || watermarkPlaced) {
            return;
        }
        RectF image = imageRect();
        Bitmap mark = watermarkLayer.getBitmap();
        if (image.isEmpty() || mark == null || mark.getWidth() == 0) {
            return;
        }
        float scale = image.width() / 4f / mark.getWidth();
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(image.right - mark.getWidth() * scale, image.bottom - mark.getHeight() * scale);
        watermarkLayer.setMatrix(m);
        watermarkPlaced = true;
        invalidate();
    }

    @Override
    public void refreshLayout() {
        requestLayout();
        invalidate();
    }

    @Override
    public void refresh() {
        invalidate();
    }

    @Override
    public void redraw() {
        invalidate();
    }

    @Override
    public void invalidateLayers() {
        invalidate();
    }

    @Override
    public void refreshLayer(TransformLayer layerId) {
        invalidate();
    }

    @Override
    public void updateLayer(TransformLayer layerId) {
        invalidate();
    }

    @Override
    public void resetView() {
        setScaleType(ScaleType.FIT_CENTER);
        invalidate();
    }

    @Override
    public void setViewVisibility(int visibility) {
        setVisibility(visibility);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundMask != null) {
            backgroundMask.draw(canvas, 1);
        }
        for (int i = layers.size() - 1; i >= 0; i--) {
            layers.get(i).draw(canvas, 1);
        }
        if (watermarkLayer != null) {
            watermarkLayer.draw(canvas, 1);
        }
    }

    /** A finger selects the top layer under it and drags it. */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (!gestureEnabled || applyTemplate) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = event.getX();
                lastY = event.getY();
                if (selectable && !lockedHandling) {
                    TransformLayer hit = null;
                    for (TransformLayer layer : layers) {
                        if (!layer.locked && layer.contains(lastX, lastY)) {
                            hit = layer;
                            break;
                        }
                    }
                    if (hit == null && watermarkClickEnable && watermarkLayer != null && watermarkLayer.contains(lastX, lastY)) {
                        hit = watermarkLayer;
                    } else if (hit == null && backgroundSelectEnable && backgroundMask != null && backgroundMask.contains(lastX, lastY)) {
                        hit = backgroundMask;
                    }
                    setHandlingLayer(hit);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                if (editable && handlingLayer != null && !handlingLayer.locked) {
                    panLayer(handlingLayer, dx, dy);
                    if (layerListener != null) {
                        layerListener.onLayerDragged(handlingLayer);
                    }
                } else if (dragListener != null) {
                    dragListener.onZoom(dx, dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (layerListener != null) {
                    layerListener.onEditFinished();
                }
                return true;
            default:
                return true;
        }
    }

    // ---- settings ----

    @Override
    public void setOnScaleChangeListener(OnScaleChangeListener oscl) {
        scaleChangeListener = oscl;
    }

    @Override
    public void setOnViewDragListener(OnPanZoomListener oxdl) {
        dragListener = oxdl;
    }

    @Override
    public LayerEditor setLayerOperationListener(@Nullable LayerActionListener listener) {
        layerListener = listener;
        return this;
    }

    @Override
    public LayerActionListener getLayerOperationListener() {
        return layerListener;
    }

    @Override
    public LayerEditor setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    @Override
    public LayerEditor setEnableGesture(boolean enable) {
        gestureEnabled = enable;
        return this;
    }

    @Override
    public void setZoomable(boolean enable) {
        zoomable = enable;
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public boolean isEditable() {
        return editable;
    }

    @Override
    public boolean isDrawing() {
        return drawMode != 0;
    }

    @Override
    public boolean isProcessing() {
        return applyTemplate;
    }

    @Override
    public void setDrawMode(int mode) {
        drawMode = mode;
    }

    @Override
    public int getSelectMode() {
        return selectMode;
    }

    @Override
    public void setPenType(int type) {
        penType = type;
    }

    @Override
    public void setPenSize(int brushSize) {
        penSize = brushSize;
    }

    @Override
    public void setEraserType(int type) {
        eraserType = type;
    }

    @Override
    public void setTemplateMode(int mode) {
        templateMode = mode;
    }

    @Override
    public void setApplyTemplateFlag(boolean flag) {
        applyTemplate = flag;
    }

    @Override
    public void setBorder(boolean isInit) {
        border = isInit;
        invalidate();
    }

    @Override
    public void setIcons(boolean enable) {
        icons = enable;
    }

    @Override
    public void setDeleteIconEnable(boolean enable) {
        deleteIconEnable = enable;
    }

    public void setAddOneEnable(boolean enable) {
        addOneEnable = enable;
    }

    @Override
    public void setOperationIconTurnDownEnable(boolean enable) {
        operationIconTurnDown = enable;
    }

    @Override
    public void setWatermarkClickEnable(boolean enable) {
        watermarkClickEnable = enable;
    }

    @Override
    public void setEnableSingleClickTip(boolean enable) {
        singleClickTip = enable;
    }

    @Override
    public void setEnableDoubleClickTip(boolean enable) {
        doubleClickTip = enable;
    }

    @Override
    public void setBackgroundDeleteEnable(boolean enable) {
        backgroundDeleteEnable = enable;
    }

    @Override
    public void setBackgroundLayerSelectEnable(boolean enable) {
        backgroundSelectEnable = enable;
    }

}
