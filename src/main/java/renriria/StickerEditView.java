/*
 * Hosts a photo-editing surface of stacked, transformable layers over a background image, and
 * sends each edit to one of two layer editors. The plain view-based editor is used by default, and
 * a GL-backed editor is used when edit mode is on, with its effects going through a LayerRenderer.
 * setEditEnabled calls updateViewMode, which picks the active editor, creates the renderer and
 * installs pinch and drag listeners that move the background mask, the watermark and every layer
 * together. The filter, blend, color-adjust and watermark methods use a ProviderResult id to
 * choose the background, all layers or a single layer. onLayout keeps layer matrices aligned with
 * the image matrix across relayouts. renderBitmap rebuilds the picture at image resolution on a
 * software Canvas.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.edit.feature.filter.panel.model.FilterItem;
import app.media.image.effect.render.filter.FilterInfo;
import app.editor.core.media.effect.filter.FilterManager;
import app.editor.feature.filter.panel.adapter.FilterItemFactory;
import imaging.core.util.geometry.Point2;
import base.graphics.gl.render.action.RenderAction;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.framework.core.util.display.ScreenUtils;
import base.sticker.core.view.anim.AnimationListenerAdapter;
import app.photo.editor.core.model.LayerInfo;
import app.editor.photo.edit.canvas.BrushStroke;
import app.editor.photo.edit.canvas.LayerActionListener;
import app.editor.photo.edit.canvas.LayerEditor;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.MaskLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import base.sticker.core.view.editor.layer.WatermarkLayer;
import app.editor.photo.studio.layer.StickerFilter;
import app.editor.main.ui.filter.view.BitmapCallback;
import base.sticker.core.view.gl.helper.GlViewHelper;
import base.sticker.core.view.gl.operation.GlOperation;
import app.lib.base.widget.photo.OnPanZoomListener;
import app.editor.photo.edit.gesture.ScaleCenter;
import base.sticker.core.view.render.layer.LayerRenderer;
import base.sticker.core.view.render.operation.EditOperation;
import app.editor.main.ui.panel.layer.blend.BlendParams;
import editor.image.edit.feature.watermark.ui.panel.WatermarkParams;

import java.util.List;

public class StickerEditView extends FrameLayout {
    //图片编辑器
    public LayersEditView layersView;
    /**
     * Editor used when enabled is true. updateViewMode pairs it with glView through
     * stickerRenderer.
     */
    public LayersEditView2 layersView2;
    /**
     * The editor currently in use, either layersView or layersView2. Almost every method delegates
     * to it. initView and updateViewMode reassign it, so callers should read it through
     * getStickerView rather than keep a reference.
     */
    public LayerEditor layerEditor;
    //画笔
    public CircleView penView;
    /**
     * GL surface that stickerRenderer draws into. It is shown only in enabled mode, and
     * setPreviewMode hides it behind previewImage.
     */
    public PhotoGLView glView;
    //预览图片
    public ImageView previewImage;

    /**
     * Source image for the background. renderBitmap copies it rather than drawing into it, and
     * setPreviewMode displays it directly. It is replaced by applyBackgroundBitmap.
     */
    public Bitmap backgroundBitmap;

    /**
     * Created only when updateViewMode runs with enabled true, and null before that. This is why
     * most effect methods return early when enabled is false. It is not cleared when edit mode is
     * switched off, which resetLayers relies on.
     */
    public LayerRenderer stickerRenderer;

    /**
     * Layer saved by rememberHandlingAndReset and fitGroupLayerFull. restoreLastHandling consumes
     * it exactly once and then sets it back to null.
     */
    public TransformLayer lastHandlingLayer;
    /**
     * Created lazily by updateRenderer, then released and set to null by finishLayerTransition or
     * finishRendering. addOperation and setPoints dereference it without a null check, so they
     * need updateRenderer to have run first.
     */
    public GlViewHelper renderHelper;

    /**
     * Parent container passed to GlViewHelper when updateRenderer creates it.
     */
    public FrameLayout rendererContainer;

    //是否开启编辑模式
    public boolean enabled = false;


    /**
     * lastOffsetX, lastOffsetY, lastScale and lastMatrix record the image matrix as it stood at
     * the end of the previous onLayout. The next layout compares against them to decide whether to
     * pan layers by an offset delta or remap them through the changed matrix.
     */
    public int lastOffsetX = -1;
    public int lastOffsetY = -1;
    public float lastScale = 0;
    public final Matrix lastMatrix = new Matrix();
    /**
     * Becomes true after the first layout pass that sees the layer list. Until then onLayout
     * leaves layer matrices alone. applyBackgroundBitmap resets it so that a new image does not
     * shift layers by the old image's offsets.
     */
    public boolean layoutDone = false;

    /**
     * Delegates with a default style of 0, so the three-argument constructor performs all setup.
     */
    public StickerEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Calls initView right after super, so the child views exist before any other method can run.
     */
    public StickerEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this FrameLayout and looks up the child views. When called from the
     * constructor, enabled still has its initial false value, so layerEditor starts as layersView
     * until setEditEnabled switches it.
     */
    public final void initView(Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.a7r, this);
        previewImage = (ImageView) findViewById(R.id.afh);
        layersView = (LayersEditView) findViewById(R.id.a4o);
        penView = (CircleView) findViewById(R.id.ads);
        rendererContainer = (FrameLayout) findViewById(R.id.tg);
        layersView2 = (LayersEditView2) findViewById(R.id.a4n);
        glView = (PhotoGLView) findViewById(R.id.lh);
        if (enabled) {
            layerEditor = layersView2;
        } else {
            layerEditor = layersView;
        }
    }

    public void flushLayers() {
        layerEditor.flattenLayers();
    }


    /**
     * Does nothing outside edit mode, because stickerRenderer exists only after updateViewMode has
     * run with enabled true.
     */
    public void disposeLayer(TransformLayer layer) {
        if (!enabled) {
            return;
        }
        stickerRenderer.releaseLayer(layer);
    }

    public void setApplyTemplateFlag(boolean applyTemplate) {
        layerEditor.setApplyTemplateFlag(applyTemplate);
    }


    public void setEraserType(int type) {
        layerEditor.setEraserType(type);
    }

    public void undo() {
        layerEditor.saveState();
    }

    public void redoLayer(TransformLayer layer) {
        layerEditor.undo(layer);
    }

    public boolean canUndo() {
        return layerEditor.canUndo();
    }

    public boolean isEmpty() {
        return layerEditor.isEmpty();
    }

    public void setPenSize(int penSize) {
        // Maps a 0 to 100 slider value linearly onto the brush size range: 0 gives
        // BrushStroke.minSize and 100 gives minSize plus sizeRange. The result is truncated to int
        // before it reaches the editor.
        float value = BrushStroke.minSize + BrushStroke.sizeRange * penSize / 100;
        layerEditor.setPenSize((int) value);
        // The preview circle uses half the stroke size as its radius, so its diameter matches the
        // brush. Integer division drops the remainder, so a size of 55 gives a radius of 27.
        penView.setRadius((int) value / 2);
    }

    public void setPenType(int penType) {
        layerEditor.setPenType(penType);
    }

    /**
     * Fades the brush preview circle out over 300 ms. It is set to GONE only when the animation
     * ends, so showPenView has to set it VISIBLE again before the circle can reappear.
     */
    public void fadeOutPen() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                penView.setVisibility(GONE);
            }
        });
        penView.startAnimation(animation);
    }

    public boolean isEditable() {
        return layerEditor.isEditable();
    }

    /**
     * Applies the inverse of the flag to both editors, whichever is active. When hairEnable is
     * true, the add or copy icon and the delete icon are turned off on each editor that exists.
     */
    public void setHairEnable(boolean hairEnable) {
        if (layersView != null) {
            layersView.setAddOneEnable(!hairEnable);
            layersView.setDeleteIconEnable(!hairEnable);
        }
        if (layersView2 != null) {
            layersView2.setCopyIconEnable(!hairEnable);
            layersView2.setDeleteIconEnable(!hairEnable);
        }
    }

    /**
     * Returns the bitmap held by a drawable resource. renderBitmap copies it to a mutable
     * ARGB_8888 bitmap before drawing on it, because a Canvas needs a mutable bitmap.
     */
    private Bitmap getTransparentBackground() {
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.av3);
        return drawable.getBitmap();
    }


    /**
     * Allocates an empty bitmap sized to the watermark at image resolution and draws nothing into
     * it. It returns null when there is no watermark layer or the watermark is hidden.
     */
    @Nullable
    public synchronized Bitmap createWatermarkBitmap() {
        WatermarkLayer watermarkLayer = (WatermarkLayer) layerEditor.getWatermarkLayer();
        if (watermarkLayer == null || watermarkLayer.hidden) {
            return null;
        }
        float[] values = new float[9];
        Matrix imageMatrix = layerEditor.getImageMatrix();
        imageMatrix.getValues(values);
        float currentScale = values[Matrix.MSCALE_X];
        // The factor is the watermark's on-screen scale divided by the image's on-screen scale.
        // With the image shown at 0.5 and the watermark matrix at 1.0, the factor is 2, so a
        // 200x100 watermark gives a 400x200 bitmap. Only MSCALE_X is read.
        float before = 1.0f / currentScale;
        Bitmap watermarkBitmap = watermarkLayer.getBitmap();
        Matrix imageMatrix2 = watermarkLayer.getMatrix();
        imageMatrix2.getValues(values);
        float scaleBW = before * values[Matrix.MSCALE_X];
        int scaledWidth = (int) (watermarkBitmap.getWidth() * scaleBW);
        int scaledHeight = (int) (watermarkBitmap.getHeight() * scaleBW);
        return Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
    }

    public void applyLayerSticker(int index, ScaleCenter target) {
        if (layerEditor == null) return;
        layerEditor.scaleTo(index, target);
    }

    /**
     * Tells the GL renderer that a layer's matrix has changed. onLayout calls this after remapping
     * layers on a zoom change.
     */
    public void notifyLayerMoved(TransformLayer stamp) {
        if (!enabled) return;
        stickerRenderer.notifyLayer(stamp);
    }

    /**
     * Forwards the flag unchanged to the editor's setSelectable.
     */
    public void setLockedLayersEdit(boolean lockedLayersEdit) {
        if (layerEditor == null) return;
        layerEditor.setSelectable(lockedLayersEdit);
    }

    public void setIcons(boolean ai) {
        if (layerEditor == null) return;
        layerEditor.setIcons(ai);
    }

    public void setZoomable(boolean zoomable) {
        layerEditor.setZoomable(zoomable);
    }

    /**
     * Ignored outside edit mode, where no renderer exists.
     */
    public void clearEdits() {
        if (!enabled) {
            return;
        }
        stickerRenderer.clearEdits();
    }

    public void updateLayout() {
        layerEditor.updateLayout();
    }

    public void flipLayer(TransformLayer stamp) {
        layerEditor.flipLayer(stamp);
    }

    public void mergeLayerDown(TransformLayer stamp) {
        layerEditor.mergeLayerDown(stamp);
    }

    /**
     * Only asks the renderer to refresh the given layer; the editor's layer list is not touched. A
     * null layer, or disabled edit mode, makes this a no-op.
     */
    public void removeLayerFromStack(TransformLayer stamp) {
        if (stamp == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        stickerRenderer.refreshLayer(stamp);
    }

    /**
     * Saves the current handling layer, unless its orientation is 3, so that restoreLastHandling
     * can reselect it after resetLayers clears the editor's state.
     */
    public void rememberHandlingAndReset() {
        TransformLayer handingGroupLayer = layerEditor.getHandingGroupLayer();
        if (handingGroupLayer != null && handingGroupLayer.orientation != 3) {
            lastHandlingLayer = handingGroupLayer;
        }
        layerEditor.resetLayers();
    }

    /**
     * Forwards to the editor's createMaskLayer. The group variant below forwards to the editor's
     * createBitmapLayer.
     */
    public MaskLayer createBitmapLayer(Bitmap bmp) {
        return layerEditor.createMaskLayer(bmp);
    }

    public MaskLayer createGroupMask(LayerGroup group, Bitmap bitmap) {
        return layerEditor.createBitmapLayer(group, bitmap);
    }

    /**
     * Returns the handling layer only when it is a LayerGroup, and null otherwise or when there is
     * no editor.
     */
    public LayerGroup getHandingGroupLayer() {
        if (layerEditor == null) {
            return null;
        }
        TransformLayer handingGroupLayer = layerEditor.getHandingGroupLayer();
        if (handingGroupLayer instanceof LayerGroup) {
            return (LayerGroup) handingGroupLayer;
        }
        return null;
    }

    /**
     * Replays one kind of stored edit from cmd onto the background mask layer. actionType 2
     * handles blend, 1 color adjust, 3 filter and 4 watermark; other values do nothing. When there
     * is no background mask, or edit mode is off, nothing happens.
     */
    public final void applyBackgroundMaskEdit(EditOperation cmd, int actionType) {
        if (!enabled) return;
        TransformLayer backgroundLayerMask = layerEditor.getBackgroundLayerMask();
        if (backgroundLayerMask == null) {
            return;
        }
        LayerInfo layerData = cmd.getDataOf(backgroundLayerMask);
        switch (actionType) {
            case 2: {
                // The blend is copied into the mask's own LayerInfo so that later changes to cmd
                // do not alias it. Index -1 tells the renderer this is the background slot.
                // Missing data clears the stored blend and renders a default BlendParams instead.
                if (layerData != null && layerData.blend != null) {
                    backgroundLayerMask.getLayerData().blend = layerData.blend.copy();
                    stickerRenderer.applyLayerEffectAt(backgroundLayerMask, layerData.blend, -1);
                } else {
                    backgroundLayerMask.getLayerData().blend = null;
                    stickerRenderer.applyLayerEffectAt(backgroundLayerMask, new BlendParams(), -1);
                }
            }
            break;
            case 1: {
                // The same copy-or-reset rule as for blend applies here, but color adjust for the
                // background mask is drawn through drawBackground instead of at a layer index.
                if (layerData != null && layerData.colorAdjust != null) {
                    backgroundLayerMask.getLayerData().colorAdjust = layerData.colorAdjust.copy();
                    stickerRenderer.drawBackground(layerData.colorAdjust);
                } else {
                    backgroundLayerMask.getLayerData().colorAdjust = null;
                    stickerRenderer.drawBackground(new ColorAdjustParams());
                }
            }
            break;
            case 3: {
                // applyBackgroundOperation works out whether the filter is a FilterInfo looked up
                // by id or a FilterItem.
                applyBackgroundOperation(backgroundLayerMask, layerData != null ? layerData.filter : null);
            }
            break;
            case 4: {
                // Because the target is the background mask, applyLayerEffect chooses
                // applyMaskEffect with the background flag set to true.
                applyLayerEffect(backgroundLayerMask, layerData != null ? layerData.watermark : null);
            }
            break;
        }
    }

    public void setEnableDoubleClickTip(boolean show) {
        layerEditor.setEnableDoubleClickTip(show);
    }


    /**
     * A null target means the watermark settings apply to the whole picture through renderEffect.
     * Any other target goes to applyMaskEffect, and the boolean is true only when the target is
     * the editor's background mask.
     */
    public void applyLayerEffect(TransformLayer target, WatermarkParams params) {
        if (!enabled) return;
        if (target == null) {
            stickerRenderer.renderEffect(params);
        } else {
            if (target == layerEditor.getBackgroundLayerMask()) {
                stickerRenderer.applyMaskEffect(target, params, true);
            } else {
                stickerRenderer.applyMaskEffect(target, params, false);
            }
        }
    }

    /**
     * Replays a stored edit onto the background image itself, not onto the background mask. It is
     * skipped entirely for a transparent background, and actionType 2 (blend) has no case here, so
     * blend edits are ignored for the background.
     */
    public final void applyBackgroundEdit(EditOperation cmd, int actionType) {
        if (!enabled) return;
        if (layerEditor.getTransparentBackground()) {
            return;
        }
        LayerInfo layerData = cmd.getBackgroundData();
        switch (actionType) {
            // Color adjust for the background is given to the editor as its renderer bean, not
            // sent to the GL renderer. Missing data installs a default ColorAdjustParams.
            case 1: {
                if (layerData != null && layerData.colorAdjust != null) {
                    layerEditor.setBackgroundEditRendererBean(layerData.colorAdjust);
                } else {
                    layerEditor.setBackgroundEditRendererBean(new ColorAdjustParams());
                }
            }
            break;
            case 3: {
                if (layerData != null && layerData.filter != null) {
                    StickerFilter filter = layerData.filter;
                    // Filters of type 0 are resolved through FilterManager.filterById and drawn as
                    // the background with their stored alpha. Other types are rebuilt as a
                    // FilterItem and set at index -1 without the mask flag.
                    if (filter.type == 0) {
                        FilterInfo info = FilterManager.filterById.get(filter.id);
                        stickerRenderer.setBackground(info, layerData.filter.alpha);
                    } else {
                        FilterItem item = FilterItemFactory.createFilter(CameraApp.getGlobalContext(), layerData.filter.id);
                        stickerRenderer.setLayerFilter(-1, false, item);
                    }
                } else {
                    // No stored filter clears the background filter by passing null at full alpha.
                    stickerRenderer.setBackground(null, 1.0f);
                }
            }
            break;
            case 4: {
                // The watermark params object is rendered and also stored on the background
                // element as the same reference, not a copy. Missing data renders defaults and
                // clears the stored value.
                if (layerData != null && layerData.watermark != null) {
                    stickerRenderer.renderEffect(layerData.watermark);
                    getStickerView().getBackgroundLayerElement().watermark = layerData.watermark;
                } else {
                    stickerRenderer.renderEffect(new WatermarkParams());
                    getStickerView().getBackgroundLayerElement().watermark = null;
                }
            }
            break;
        }
    }

    /**
     * Replays one kind of stored edit onto a single layer; actionType values have the same meaning
     * as in applyBackgroundMaskEdit. A MaskLayer has its index replaced by layerIndexOf, which
     * finds its owning layer's slot, and is passed as mask so that color adjust targets the mask.
     * For other layers mask stays null and the editor's own index is used.
     */
    public final void applyLayerEdit(EditOperation cmd, TransformLayer layer, int actionType) {
        if (!enabled) return;
        LayerInfo layerData = cmd.getDataOf(layer);
        int index = layerEditor.getLayerIndex(layer);
        MaskLayer mask = null;
        boolean useForBackground = layer instanceof MaskLayer;
        if (useForBackground) {
            mask = (MaskLayer) layer;
            index = layerIndexOf(layer);
        }
        switch (actionType) {
            case 2: {
                if (layerData != null && layerData.blend != null) {
                    layer.getLayerData().blend = layerData.blend.copy();
                    stickerRenderer.applyLayerEffectAt(layer, layerData.blend, index);
                } else {
                    layer.getLayerData().blend = null;
                    stickerRenderer.applyLayerEffectAt(layer, new BlendParams(), index);
                }
            }
            break;
            case 1: {
                if (layerData != null && layerData.colorAdjust != null) {
                    layer.getLayerData().colorAdjust = layerData.colorAdjust.copy();
                    stickerRenderer.drawLayer(layerData.colorAdjust, index, mask);
                } else {
                    layer.getLayerData().colorAdjust = null;
                    stickerRenderer.drawLayer(new ColorAdjustParams(), index, mask);
                }
            }
            break;
            case 3: {
                applyBackgroundOperation(layer, layerData != null ? layerData.filter : null);
            }
            break;
            case 4: {
                applyLayerEffect(layer, layerData != null ? layerData.watermark : null);
            }
            break;
        }
    }

    public LayerGroup getCurrentEffectsSticker() {
        return layerEditor.getCurrentEffectsSticker();
    }

    /**
     * Maps action codes to editor operations: 22023 detaches, 22027 duplicates, 22028 turns, 22029
     * moves to top, 22030 locks, and 22031 moves to bottom. Unknown codes, or a missing editor, do
     * nothing.
     */
    public void performLayerAction(TransformLayer stamp, int action) {
        if (layerEditor == null) {
            return;
        }
        switch (action) {
            case 22023: {
                layerEditor.detachLayer(stamp);
            }
            break;
            case 22027: {
                layerEditor.duplicateLayer(stamp);
            }
            break;
            case 22028: {
                layerEditor.turnLayer(stamp);
            }
            break;
            case 22029: {
                layerEditor.moveLayerToTop(stamp);
            }
            break;
            case 22030: {
                layerEditor.lockLayer(stamp);
            }
            break;
            case 22031: {
                layerEditor.moveLayerToBottom(stamp);
            }
            break;
        }
    }

    /**
     * Uses the non-holding path of fitLayerSize, which fits the layer into one third of the clip
     * rect.
     */
    public void fitLayerToScreen(TransformLayer stamp) {
        fitLayerSize(stamp, false);
    }

    /**
     * Scales so the layer covers the clip rect by taking the larger of the two ratios. A 1080x1920
     * clip and a 540x540 layer give ws 2 and hs about 3.56, so 3.56 is used and the layer fills
     * the clip with overflow. A zero-width clip passes 0.
     */
    public void fitLayerFull(TransformLayer stamp) {
        Rect rect = layerEditor.getStickerClipRect();
        float currentScale = 0;
        if (rect.width() != 0) {
            float ws = rect.width() * 1.0f / stamp.getWidth();
            float hs = rect.height() * 1.0f / stamp.getHeight();
            currentScale = Math.max(ws, hs);
        }
        layerEditor.fitLayer(stamp, 1, currentScale);
    }

    /**
     * The same cover fit as fitLayerFull, applied to a group. It first saves the current handling
     * layer under the same orientation-3 rule as rememberHandlingAndReset.
     */
    public void fitGroupLayerFull(LayerGroup group) {
        TransformLayer handingGroupLayer = layerEditor.getHandingGroupLayer();
        if (handingGroupLayer != null && handingGroupLayer.orientation != 3) {
            lastHandlingLayer = handingGroupLayer;
        }
        Rect rect = layerEditor.getStickerClipRect();
        float currentScale = 0;
        if (rect.width() != 0) {
            float ws = rect.width() * 1.0f / group.getWidth();
            float hs = rect.height() * 1.0f / group.getHeight();
            currentScale = Math.max(ws, hs);
        }
        layerEditor.fitLayer(group, 1, currentScale);
    }

    // 按屏幕宽度的一半缩放，不超过原始大小
    public void fitLayerHalfScreen(TransformLayer stamp) {
        // The clip rect only serves as a readiness check: a zero width gives 0. Otherwise the
        // layer fits inside a square half the screen width on a side and is never enlarged. On a
        // 1080-wide screen the half is 540, so a 1080x720 layer gets min(0.5, 0.75) = 0.5, while a
        // 270x270 layer would need 2.0 and keeps 1.0.
        Rect rect = layerEditor.getStickerClipRect();
        float screenWidth = ScreenUtils.getScreenWidth(getContext());
        float currentScale = 1.0f;
        if (rect.width() != 0) {
            float half = screenWidth / 2.0f;
            float minScale = Math.min(half / stamp.getWidth(), half / stamp.getHeight());
            if (!(minScale > 1.0f)) {
                currentScale = minScale;
            }
        } else {
            currentScale = 0;
        }
        layerEditor.fitLayer(stamp, 1, currentScale);
    }

    /**
     * With holdOn set, fit mode 32 is passed with scale 0, and the editor decides the size.
     * Otherwise the layer fits inside one third of the clip rect: a 900x1200 clip and a 600x600
     * layer give min(0.5, 0.667) = 0.5. A zero-width clip leaves the scale at 0.
     */
    public void fitLayerSize(TransformLayer stamp, boolean holdOn) {
        float currentScale = 0;
        if (holdOn) {
            layerEditor.fitLayer(stamp, 32, currentScale);
            return;
        } else {
            Rect rect = layerEditor.getStickerClipRect();
            if (rect.width() != 0) {
                float ws = rect.width() / 3.0f / stamp.getWidth();
                float hs = rect.height() / 3.0f / stamp.getHeight();
                currentScale = Math.min(ws, hs);
            }
        }
        layerEditor.fitLayer(stamp, 1, currentScale);
    }

    /**
     * Applies a FilterItem through the GL renderer's index-based setLayerFilter. Index -1 is the
     * background, and the boolean picks the mask slot at that index. A null ProviderResult, or
     * disabled edit mode, returns early.
     */
    public void applyLayerOperation(TransformLayer stamp, FilterItem filter, ProviderResult apply) {
        if (apply == null) return;
        if (!enabled) return;
        switch (apply.id) {
            case 21100: {
                // A transparent background has no image to filter, so only the layers are
                // filtered. Otherwise the background is filtered, and its mask too when one
                // exists.
                if (!layerEditor.getTransparentBackground()) {
                    stickerRenderer.setLayerFilter(-1, false, filter);

                    TransformLayer filterStamp = layerEditor.getBackgroundLayerMask();
                    if (filterStamp != null) {
                        stickerRenderer.setLayerFilter(-1, true, filter);
                    }
                }
                List<TransformLayer> sources = layerEditor.getLayersList();
                // Layers are addressed by their position in the editor list. Each layer, and the
                // mask of any LayerGroup that has one, receives the filter.
                for (int i = 0; i < sources.size(); i++) {
                    TransformLayer layerElement = sources.get(i);
                    stickerRenderer.setLayerFilter(i, false, filter);
                    if (layerElement instanceof LayerGroup) {
                        LayerGroup factorSticker = (LayerGroup) layerElement;
                        MaskLayer factorMask = factorSticker.getMaskLayer();
                        if (factorMask != null) {
                            stickerRenderer.setLayerFilter(i, true, filter);
                        }
                    }
                }
            }
            break;
            case 21101: {
                stickerRenderer.setLayerFilter(-1, false, filter);
            }
            break;
            default: {
                // Any other id filters just the given layer. For a MaskLayer, layerIndexOf gives
                // its owning layer's slot and the mask flag is set.
                int index = layerIndexOf(stamp);
                boolean useMask = stamp instanceof MaskLayer;
                stickerRenderer.setLayerFilter(index, useMask, filter);
            }
            break;
        }
    }

    /**
     * Applies a FilterInfo at a given alpha and records the filter id in the layer data so later
     * replays can rebuild it. It does not check enabled, so it needs stickerRenderer to exist.
     * Every path, including the single-layer default, ends with updateLayout.
     */
    public void applyFilterInfo(TransformLayer target, FilterInfo info, float alpha, ProviderResult apply) {
        if (apply == null) return;
        switch (apply.id) {
            case 21101: {
                stickerRenderer.setBackground(info, alpha);
            }
            break;
            case 21100: {
                //应用到背景和全部图层
                if (!layerEditor.getTransparentBackground()) {
                    // A StickerFilter is created the first time a filter is recorded. The stored
                    // alpha is info.defaultAlpha, while the renderer receives the alpha argument.
                    // With a null info the previous id and alpha remain stored, but the renderer
                    // is given null.
                    if (layerEditor.getBackgroundLayerElement().filter == null) {
                        layerEditor.getBackgroundLayerElement().filter = new StickerFilter();
                    }
                    if (info != null) {
                        layerEditor.getBackgroundLayerElement().filter.id = info.filterId;
                        layerEditor.getBackgroundLayerElement().filter.alpha = info.defaultAlpha;
                    }
                    stickerRenderer.setBackground(info, alpha);
                    TransformLayer filterStamp = layerEditor.getBackgroundLayerMask();
                    if (filterStamp != null) {
                        stickerRenderer.updateLayerData(filterStamp, info, alpha);
                    }
                }
                List<TransformLayer> sources = layerEditor.getLayersList();
                for (int i = 0; i < sources.size(); i++) {
                    TransformLayer layerElement = sources.get(i);
                    // The same record-then-render steps run for each layer, and then for the mask
                    // of each group that has one.
                    if (layerElement.getLayerData().filter == null) {
                        layerElement.getLayerData().filter = new StickerFilter();
                    }
                    if (info != null) {
                        layerElement.getLayerData().filter.id = info.filterId;
                        layerElement.getLayerData().filter.alpha = info.defaultAlpha;
                    }
                    stickerRenderer.updateLayerData(layerElement, info, alpha);
                    if (layerElement instanceof LayerGroup) {
                        LayerGroup factorSticker = (LayerGroup) layerElement;
                        MaskLayer factorMask = factorSticker.getMaskLayer();
                        if (factorMask != null) {
                            stickerRenderer.updateLayerData(factorMask, info, alpha);
                        }
                    }
                }
            }
            break;
            default: {
                //应用 单张图片+滤镜
                stickerRenderer.updateLayerData(target, info, alpha);
            }
            break;
        }
        layerEditor.updateLayout();
    }

    public void showPenView() {
        penView.setVisibility(VISIBLE);
    }

    /**
     * Ids 21100 and 21101 are accepted but do nothing. 21102 goes to the clip blend, and every
     * other id uses the normal blend.
     */
    public void applyBlendAction(BlendParams action, ProviderResult apply) {
        if (!enabled) return;
        switch (apply.id) {
            case 21100:
            case 21101:
                break;
            case 21102:
                stickerRenderer.applyClipBlend(action);
                break;
            default:
                stickerRenderer.applyNormalBlend(action);
                break;
        }
    }

    public boolean hasSelection() {
        return layerEditor.hasSelection();
    }

    /**
     * Gives the renderer slot for a layer. Groups use the editor's own index. A MaskLayer is
     * matched to the list entry whose layer id equals its cache key: if the entry at position 2
     * has that id, the result is 2. Null, unmatched masks and other layer types give -1.
     */
    public int layerIndexOf(TransformLayer layer) {
        if (layer == null) {
            return -1;
        }
        if (layer instanceof LayerGroup) {
            return layerEditor.getLayerIndex(layer);
        }
        if (layer instanceof MaskLayer) {
            List<TransformLayer> layersList = layerEditor.getLayersList();
            for (int i = 0; i < layersList.size(); i++) {
                TransformLayer transformLayer = layersList.get(i);
                if (transformLayer.getLayerId() == layer.getCacheKey()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setLayerAnimation(TransformLayer stamp, RenderAction action) {
        if (!enabled) return;
        stickerRenderer.renderLayerEffect(stamp, action);
    }

    public void setBringToFrontCurrentSticker(TransformLayer stamp) {
        layerEditor.setBringToFrontCurrentSticker(stamp);
    }

    /**
     * Only the GL surface has a settable background color, so this does nothing outside edit mode.
     */
    public void setGLBackgroundColor(float[] backgroundColor) {
        if (enabled) {
            glView.setGLBackgroundColor(backgroundColor);
        }
    }

    /**
     * Without a callback, the editor view is shown and the helper is released 50 ms later, with a
     * null check on the field read inside the delayed task. With a callback and switching, the
     * helper hands its result to the callback through finish and is dropped at once. Otherwise the
     * view is shown and the helper is released on the next message. The callback paths need
     * renderHelper to be non-null.
     */
    public void finishLayerTransition(boolean switching, BitmapCallback callback) {
        if (callback == null) {
            layerEditor.setViewVisibility(View.VISIBLE);
            postDelayed(() -> {
                GlViewHelper helper = renderHelper;
                if (helper != null) {
                    helper.release();
                }
                renderHelper = null;
            }, 50);
        } else {
            if (switching) {
                renderHelper.finish(layerEditor, callback);
                renderHelper = null;
            } else {
                layerEditor.setViewVisibility(View.VISIBLE);
                post(() -> {
                    renderHelper.release();
                    renderHelper = null;
                });
            }
        }
    }

    /**
     * Runs the same three paths as finishLayerTransition: a delayed release without a callback, an
     * immediate finish when switching, or release on the next message.
     */
    public void finishRendering(boolean switching, BitmapCallback callback) {
        if (callback == null) {
            layerEditor.setViewVisibility(View.VISIBLE);
            postDelayed(() -> {
                GlViewHelper helper = renderHelper;
                if (helper != null) {
                    helper.release();
                }
                renderHelper = null;
            }, 50);
        } else {
            if (switching) {
                renderHelper.finish(layerEditor, callback);
                renderHelper = null;
            } else {
                layerEditor.setViewVisibility(View.VISIBLE);
                post(() -> {
                    renderHelper.release();
                    renderHelper = null;
                });
            }
        }
    }

    /** Hands the picture with its layers to the callback: with the watermark (export) or without. */
    public void requestBitmap(boolean forExport, BitmapCallback callback) {
        // Renders synchronously on the calling thread, so the callback has run by the time this
        // method returns.
        callback.callback(renderBitmap(forExport));
    }

    public TransformLayer getHandingLayer() {
        if (layerEditor == null) return null;
        return layerEditor.getHandingLayer();
    }

    /**
     * Creates the helper on first use, then reinitializes it with the current editor, background
     * and view size every time. Calling it before layout would pass a width and height of 0.
     */
    public void updateRenderer() {
        if (renderHelper == null) {
            renderHelper = new GlViewHelper(rendererContainer);
        }
        renderHelper.init(layerEditor, backgroundBitmap, getWidth(), getHeight());
    }

    public void setLayerOperationListener(LayerActionListener listener) {
        layerEditor.setLayerOperationListener(listener);
    }

    /**
     * Scratch storage reused on each layout pass, so that onLayout allocates no new arrays or
     * matrices.
     */
    public final float[] matrixValues = new float[9];
    public Matrix invertMatrix = new Matrix();
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!changed || layerEditor == null) {
            layerEditor.getImageMatrix().getValues(matrixValues);
            int x = (int) matrixValues[Matrix.MTRANS_X];
            int y = (int) matrixValues[Matrix.MTRANS_Y];
            float scale = matrixValues[Matrix.MSCALE_X];
            layerEditor.setTranslation(x, y, x, y);
            lastOffsetX = x;
            lastOffsetY = y;
            lastScale = scale;
            lastMatrix.set(layerEditor.getImageMatrix());
            layerEditor.updateLayout();
            layoutDone = true;
            return;
        }
        // layoutBounds must run first so that the matrix values read next reflect the new bounds
        // and not the old ones.
        layerEditor.layoutBounds(left, top, right, bottom);
        layerEditor.getImageMatrix().getValues(matrixValues);
        int x = (int) matrixValues[Matrix.MTRANS_X];
        int y = (int) matrixValues[Matrix.MTRANS_Y];
        float scale = matrixValues[Matrix.MSCALE_X];
        layerEditor.setTranslation(x, y, x, y);
        List<TransformLayer> layers = layerEditor.getLayersList();
        if (layers != null) {
            // On the first pass with layers present, the matrices already match the image, so they
            // are left as they are and only the flag is set.
            if (layoutDone) {
                for (TransformLayer layer : layers) {
                    Matrix matrix = layer.getMatrix();
                    // When the zoom changed, each layer matrix is mapped back through the inverse
                    // of the old image matrix and forward through the new one, so the layer stays
                    // on the same image pixels. When only the offset changed, a plain pan by the
                    // delta is enough: an offset moving from (0,100) to (0,60) pans each layer by
                    // (0,-40).
                    if (scale != lastScale) {
                        if (lastMatrix != null) {
                            lastMatrix.invert(invertMatrix);
                            matrix.postConcat(invertMatrix);
                            matrix.postConcat(layerEditor.getImageMatrix());
                        }
                        notifyLayerMoved(layer);
                    } else {
                        layerEditor.panLayer(layer, x - lastOffsetX, y - lastOffsetY);
                    }
                }
            } else {
                layoutDone = true;
            }

        }
        // The recorded state is updated after the layers have moved, so the next pass measures its
        // delta from this layout.
        lastOffsetX = x;
        lastOffsetY = y;
        lastScale = scale;
        lastMatrix.set(layerEditor.getImageMatrix());
        layerEditor.updateLayout();
    }

    public void setTemplateMode(int templateMode) {
        layerEditor.setTemplateMode(templateMode);
    }

    public void setWatermarkClickEnable(boolean enable) {
        layerEditor.setWatermarkClickEnable(enable);
    }

    /**
     * Reports whether the editor has recorded changes.
     */
    public boolean isEditing() {
        return layerEditor.hasChanges();
    }

    /**
     * Preview renders never include the watermark, and share renderBitmap's lock.
     */
    public synchronized Bitmap createPreviewBitmap() {
        return renderBitmap(false);
    }

    /**
     * Builds the final picture at background-image resolution. It starts from a mutable copy of
     * the background, or from a copy of the transparent resource when there is no usable
     * background, in which case the picture is treated as transparent. It then draws the
     * background mask, the layers and, for export only, the watermark. The method is synchronized
     * together with createWatermarkBitmap.
     */
    public synchronized Bitmap renderBitmap(boolean forExport) {
        boolean isTransparent = layerEditor.getTransparentBackground();

        Bitmap bitmap;

        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {

            bitmap = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmap.setHasAlpha(true);
        } else {
            // 没有背景图, 按透明背景处理
            bitmap = getTransparentBackground().copy(Bitmap.Config.ARGB_8888, true);
            isTransparent = true;
        }

        Canvas canvas = new Canvas(bitmap);
        // The copy is cleared and the background redrawn with the editor's color filter and alpha,
        // so the output shows the adjusted background and not the raw pixels.
        if (!isTransparent) {
            ColorFilter filter = layerEditor.getColorFilter();
            int alpha = layerEditor.getImageAlphaVal();
            Paint backP = new Paint();
            backP.setAlpha(alpha);
            if (filter != null) {
                backP.setColorFilter(filter);
            }
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(backgroundBitmap, 0, 0, backP);
        }
        float[] values = new float[9];
        // Undoes the view zoom. Scaling the image matrix by 1/scale around the view center and
        // taking its translation gives (tx, ty), which each layer later subtracts. Example: a
        // 1080x1920 view with image scale 0.5 at offset (40,300) gives scale 2 around (540,960),
        // so tx = 540 + (40-540)*2 = -460 and ty = 960 + (300-960)*2 = -360. A layer with that
        // same matrix then lands at (0,0) at scale 1.
        final Matrix stickerMatrix = new Matrix(layerEditor.getImageMatrix());
        stickerMatrix.getValues(values);
        final float restoreScale = 1.0f / values[Matrix.MSCALE_X];
        int pivotX = getWidth() / 2;
        int pivotY = getHeight() / 2;
        stickerMatrix.postScale(restoreScale, restoreScale, pivotX, pivotY);
        final float tx, ty;
        stickerMatrix.getValues(values);
        tx = values[Matrix.MTRANS_X];
        ty = values[Matrix.MTRANS_Y];
        final Paint paint = new Paint();
        final Matrix matrix = new Matrix();
        drawMaskLayer(canvas, (MaskLayer) layerEditor.getBackgroundLayerMask(), matrix, paint, restoreScale, pivotX, pivotY, tx, ty);
        List<TransformLayer> layers = layerEditor.getLayersList();
        // The list is drawn from its last index to its first, so the layer at index 0 ends up on
        // top.
        for (int index = layers.size() - 1; index >= 0; index--) {
            final TransformLayer layer = layers.get(index);
            drawLayer(canvas, layer, matrix, paint, restoreScale, pivotX, pivotY, tx, ty);
        }
        if (forExport) {
            drawWatermark(canvas, matrix, paint, restoreScale, pivotX, pivotY, tx, ty);
        }
        return bitmap;
    }

    /**
     * PorterDuff modes created lazily by drawSourceOverLayer and drawMaskedLayer and reused across
     * renders.
     */
    public PorterDuffXfermode srcXfermode;
    public PorterDuffXfermode dstInXfermode;
    public PorterDuffXfermode srcInXfermode;

    /**
     * Draws the watermark in its own offscreen layer, composited normally at full opacity. The
     * matrix mapping is the same as for the layers, and the watermark's own alpha is applied to
     * the draw.
     */
    public final void drawWatermark(Canvas canvas, Matrix matrix, Paint paint, float restoreScale, int pivotX, int pivotY, float tx, float ty) {
        WatermarkLayer watermarkLayer = (WatermarkLayer) layerEditor.getWatermarkLayer();
        if (watermarkLayer == null || watermarkLayer.hidden) {
            return;
        }
        Bitmap watermarkBitmap = watermarkLayer.getBitmap();
        final int saveFlags = Canvas.ALL_SAVE_FLAG;
        paint.setColorFilter(null);
        paint.setAlpha(255);
        int layerFlag = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, saveFlags);
        matrix.set(watermarkLayer.getMatrix());
        matrix.postScale(restoreScale, restoreScale, pivotX, pivotY);
        matrix.postTranslate(-tx, -ty);
        paint.setAlpha(watermarkLayer.getAlpha());
        paint.setXfermode(null);
        canvas.drawBitmap(watermarkBitmap, matrix, paint);
        canvas.restoreToCount(layerFlag);
    }

    /**
     * Draws a layer bitmap inside an offscreen layer. Canvas.saveLayer copies the paint, so the
     * blend xfermode set before the save is what composites the finished layer onto the picture at
     * restoreToCount. The xfermode is then cleared so the bitmap itself is drawn plainly inside
     * the layer, using the layer's color filter and alpha.
     */
    public final void drawLayer(Canvas canvas, TransformLayer layer, Matrix matrix, Paint paint, float restoreScale, int pivotX, int pivotY, float tx, float ty) {
        if (layer == null) {
            return;
        }
        Bitmap bitmap = layer.getBitmap();
        if (bitmap == null) {
            return;
        }
        BlendParams blend = layer.getLayerData().blend;
        if (blend != null) {
            PorterDuff.Mode blendMode = blend.getPorterDuffMode();
            if (blendMode != null) {
                paint.setXfermode(new PorterDuffXfermode(blendMode));
            } else {
                paint.setXfermode(null);
            }
        } else {
            paint.setXfermode(null);
        }
        final int saveFlags = Canvas.ALL_SAVE_FLAG;
        paint.setColorFilter(null);
        paint.setAlpha(255);
        int layerFlag = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, saveFlags);
        matrix.set(layer.getMatrix());
        matrix.postScale(restoreScale, restoreScale, pivotX, pivotY);
        matrix.postTranslate(-tx, -ty);
        paint.setColorFilter(layer.getColorFilter());
        paint.setAlpha(layer.getAlpha());
        paint.setXfermode(null);

        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restoreToCount(layerFlag);
        // The group's mask is drawn after the group's own bitmap, reusing the matrix and paint,
        // which are overwritten again there.
        if (layer instanceof LayerGroup) {
            MaskLayer maskLayer = ((LayerGroup) layer).getMaskLayer();
            drawMaskLayer(canvas, maskLayer, matrix, paint, restoreScale, pivotX, pivotY, tx, ty);
        }
    }

    /**
     * Sets up the paint that the helper's outer saveLayer copies: the blend mode, an alpha taken
     * from blend opacity as a percentage (50 gives 50*255/100 = 127), and the mask's color filter.
     * Mode 0 selects the SRC_IN path and any other mode the DST_IN path.
     */
    public final void drawMaskLayer(Canvas canvas, MaskLayer maskLayer, Matrix matrix, Paint paint, float restoreScale, int pivotX, int pivotY, float tx, float ty) {
        if (maskLayer == null) {
            return;
        }
        LayerInfo layerData = maskLayer.getLayerData();
        BlendParams blend = layerData.blend;
        if (blend != null) {
            PorterDuff.Mode blendMode = blend.getPorterDuffMode();
            if (blendMode != null) {
                paint.setXfermode(new PorterDuffXfermode(blendMode));
            } else {
                paint.setXfermode(null);
            }
            paint.setAlpha(layerData.blend.opacity * 255 / 100);
        } else {
            paint.setXfermode(null);
            paint.setAlpha(255);
        }
        paint.setColorFilter(maskLayer.getColorFilter());
        if (maskLayer.getMode() == 0) {
            drawSourceOverLayer(canvas, maskLayer, matrix, paint, restoreScale, pivotX, pivotY, tx, ty);
        } else {
            drawMaskedLayer(canvas, maskLayer, matrix, paint, restoreScale, pivotX, pivotY, tx, ty);
        }
    }

    /**
     * The outer offscreen layer carries the blend, alpha and color filter set by drawMaskLayer.
     * Inside it, the layer is cleared and the source image drawn. The mask bitmap is then drawn in
     * an inner layer that is composited with SRC_IN, so the result shows the mask bitmap's pixels
     * only where the source image has alpha.
     */
    public final void drawSourceOverLayer(Canvas canvas, MaskLayer maskLayer, Matrix matrix, Paint paint, float restoreScale, int pivotX, int pivotY, float tx, float ty) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        final int saveFlags = Canvas.ALL_SAVE_FLAG;
        int layerFlag = canvas.saveLayer(0, 0, width, height, paint, saveFlags);
        // Reset after saveLayer, which has already copied the paint, so that the drawing inside
        // the layer is not faded or filtered a second time.
        paint.setAlpha(255);
        paint.setColorFilter(null);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (srcXfermode == null) {
            srcXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        }
        paint.setXfermode(srcXfermode);
        drawLayerImage(canvas, maskLayer, paint, matrix, restoreScale, pivotX, pivotY, tx, ty);
        if (srcInXfermode == null) {
            srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        }
        paint.setXfermode(srcInXfermode);
        int saveLayerFlag = canvas.saveLayer(0, 0, width, height, paint, saveFlags);
        Bitmap maskBitmap = maskLayer.getMaskBitmap();
        matrix.set(maskLayer.getMatrix());
        matrix.postScale(restoreScale, restoreScale, pivotX, pivotY);
        matrix.postTranslate(-tx, -ty);
        paint.setXfermode(null);
        canvas.drawBitmap(maskBitmap, matrix, paint);
        canvas.restoreToCount(saveLayerFlag);
        canvas.restoreToCount(layerFlag);
    }

    /**
     * Works like drawSourceOverLayer, but the inner layer is composited with DST_IN, so the source
     * image is kept only where the mask bitmap has alpha and the mask cuts out the image. CLEAR
     * ignores the color given to drawColor, so the layer starts fully transparent.
     */
    public final void drawMaskedLayer(Canvas canvas, MaskLayer maskLayer, Matrix matrix, Paint paint, float restoreScale, int pivotX, int pivotY, float tx, float ty) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        final int saveFlags = Canvas.ALL_SAVE_FLAG;
        int layerFlag = canvas.saveLayer(0, 0, width, height, paint, saveFlags);
        paint.setAlpha(255);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        if (srcXfermode == null) {
            srcXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        }
        paint.setColorFilter(null);
        paint.setXfermode(srcXfermode);
        drawLayerImage(canvas, maskLayer, paint, matrix, restoreScale, pivotX, pivotY, tx, ty);
        if (dstInXfermode == null) {
            dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        }
        paint.setXfermode(dstInXfermode);
        int saveLayerFlag = canvas.saveLayer(0, 0, width, height, paint, saveFlags);
        paint.setXfermode(null);
        Bitmap maskBitmap = maskLayer.getMaskBitmap();
        matrix.set(maskLayer.getMatrix());
        matrix.postScale(restoreScale, restoreScale, pivotX, pivotY);
        matrix.postTranslate(-tx, -ty);
        canvas.drawBitmap(maskBitmap, matrix, paint);
        canvas.restoreToCount(saveLayerFlag);
        canvas.restoreToCount(layerFlag);
    }

    /**
     * Draws the image that a mask applies to: the mask's own source bitmap, or otherwise its
     * parent's bitmap, always placed with the parent's matrix. Without a parent, or with no bitmap
     * at all, nothing is drawn. The layer then stays empty, and the following SRC_IN or DST_IN
     * pass leaves nothing visible.
     */
    public final void drawLayerImage(Canvas canvas, MaskLayer maskLayer, Paint paint, Matrix matrix, float restoreScale, int pivotX, int pivotY, float tx, float ty) {
        Bitmap bitmap = maskLayer.getSourceBitmap();
        TransformLayer parent = maskLayer.getParent();
        if (parent != null) {
            if (bitmap == null) {
                bitmap = parent.getBitmap();
            }
            if (bitmap == null) {
                return;
            }
            matrix.set(parent.getMatrix());
            matrix.postScale(restoreScale, restoreScale, pivotX, pivotY);
            matrix.postTranslate(-tx, -ty);
            paint.setXfermode(null);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    /**
     * Returns whichever editor is currently active, which changes when setEditEnabled is called.
     */
    public LayerEditor getStickerView() {
        return layerEditor;
    }

    public void setBorder(boolean border) {
        if (layerEditor == null) return;
        layerEditor.setBorder(border);
    }

    public void setDeleteIconEnable(boolean enable) {
        if (layerEditor == null) return;
        layerEditor.setDeleteIconEnable(enable);
    }

    public void setOperationIconTurnDownEnable(boolean enable) {
        layerEditor.setOperationIconTurnDownEnable(enable);
    }

    /**
     * Must be called with true before any renderer-backed method can have an effect, because
     * updateViewMode is what creates stickerRenderer.
     */
    public void setEditEnabled(boolean enableLayerEdit) {
        enabled = enableLayerEdit;
        updateViewMode();
    }


    /**
     * A null image is ignored. A transparent background gets a placeholder drawable and the
     * editor's clearAll. Resetting layoutDone makes the next onLayout take the new image matrix as
     * its baseline instead of panning layers by the old offsets.
     */
    public void applyBackgroundBitmap(Bitmap image, ColorAdjustParams colorAdjustParams, boolean isTransparent) {
        if (image == null) return;
        layerEditor.setViewVisibility(View.VISIBLE);
        backgroundBitmap = image;
        layerEditor.getBackgroundLayerElement().colorAdjust = colorAdjustParams;
        layerEditor.setTransparentBackground(isTransparent);
        layerEditor.setBgImageBitmap(image);
        if (isTransparent) {
            layerEditor.setTransparentBackgroundResId(R.drawable.fi);
            layerEditor.clearAll();
        }
        layoutDone = false;
        layerEditor.invalidateLayers();
    }

    /**
     * Every call with enabled true creates a new LayerRenderer and reinitializes the GL view.
     * Either way, the listeners are installed again on whichever editor becomes active.
     */
    public final void updateViewMode() {
        if (enabled) {
            layersView2.setVisibility(View.VISIBLE);
            layersView.setVisibility(View.INVISIBLE);
            stickerRenderer = new LayerRenderer(glView, layersView2);
            glView.setVisibility(View.VISIBLE);
            glView.initRenderer();
            layerEditor = layersView2;
        } else {
            glView.setVisibility(View.INVISIBLE);
            layersView2.setVisibility(View.INVISIBLE);
            layersView.setVisibility(View.VISIBLE);
            layerEditor = layersView;
        }

        layerEditor.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layerEditor.setEnableGesture(true);

        // Pinch zoom scales the background mask, the watermark and every layer by the same factor
        // around the pinch center, so they stay fixed relative to the image. The editor's
        // translation is then refreshed after the matrix has settled.
        layerEditor.setOnScaleChangeListener((scaleFactor, cx, cy) -> {
            if (layerEditor == null) {
                return;
            }
            //缩放背景图层
            TransformLayer backgroundLayerMask = layerEditor.getBackgroundLayerMask();
            if (backgroundLayerMask != null) {
                layerEditor.scaleLayerAround(backgroundLayerMask, scaleFactor, scaleFactor, cx, cy);
            }
            //缩放水印
            TransformLayer watermarkLayer = layerEditor.getWatermarkLayer();
            if (watermarkLayer != null) {
                layerEditor.scaleLayerAround(watermarkLayer, scaleFactor, scaleFactor, cx, cy);
            }
            //缩放图层
            List<TransformLayer> layersList = layerEditor.getLayersList();
            if (layersList == null) return;
            for (TransformLayer element : layersList) {
                layerEditor.scaleLayerAround(element, scaleFactor, scaleFactor, cx, cy);
            }

            syncLayerMatrix();

            layerEditor.invalidateLayers();
        });

        // Only onZoom moves layers: it pans the background mask, the watermark and every layer by
        // the same delta, skipping a zero delta. onPan is left empty.
        layerEditor.setOnViewDragListener(new OnPanZoomListener() {
            @Override
            public void onZoom(float deltaX, float deltaY) {
                if (deltaX == 0 && deltaY == 0) {
                    return;
                }
                if (layerEditor == null) {
                    return;
                }
                TransformLayer backgroundLayerMask = layerEditor.getBackgroundLayerMask();
                if (backgroundLayerMask != null) {
                    layerEditor.panLayer(backgroundLayerMask, deltaX, deltaY);
                }
                TransformLayer watermarkLayer = layerEditor.getWatermarkLayer();
                if (watermarkLayer != null) {
                    layerEditor.panLayer(watermarkLayer, deltaX, deltaY);
                }
                List<TransformLayer> layersList = layerEditor.getLayersList();
                if (layersList == null) return;
                for (TransformLayer element : layersList) {
                    layerEditor.panLayer(element, deltaX, deltaY);
                }
                layerEditor.invalidateLayers();
            }

            @Override
            public void onPan(float deltaX, float deltaY) { }
        });
    }


    /**
     * Deferred with post so that it reads the image matrix after the current gesture callback has
     * returned. The integer translation is then passed to the editor as both pairs of arguments.
     */
    public void syncLayerMatrix() {
        post(() -> {
            final float[] values = new float[9];
            Matrix stickerViewMatrix = layerEditor.getImageMatrix();
            stickerViewMatrix.getValues(values);
            int x = (int) values[Matrix.MTRANS_X];
            int y = (int) values[Matrix.MTRANS_Y];
            layerEditor.setTranslation(x, y, x, y);
        });
    }

    public void setLayerAction(boolean apply, RenderAction action) {
        if (!enabled) {
            return;
        }
        stickerRenderer.applyLayerAction(apply, action);
    }

    /**
     * The GL view is reset only in edit mode. A render is still requested whenever a renderer
     * exists, even after edit mode has been switched off.
     */
    public void resetLayers() {
        if (enabled) {
            glView.resetGlView();
        }
        if (stickerRenderer != null) {
            stickerRenderer.requestRender();
        }
    }

    /**
     * Replays an EditOperation. 21101 targets the background image. 21100 targets the background,
     * the background mask, every layer and each group's mask. 21102 targets the background mask
     * alone. Any other id targets the layer that cmd maps to the ProviderResult, and is skipped
     * when there is none.
     */
    public void applyOperation(EditOperation cmd, ProviderResult apply, int actionType) {
        if (cmd == null) {
            return;
        }
        switch (apply.id) {
            case 21101: {
                applyBackgroundEdit(cmd, actionType);
            }
            break;
            case 21100: {
                applyBackgroundEdit(cmd, actionType);
                applyBackgroundMaskEdit(cmd, actionType);
                // 逐图层应用
                List<TransformLayer> layers = layerEditor.getLayersList();
                for (int i = 0; i < layers.size(); ++i) {
                    TransformLayer layer = layers.get(i);
                    applyLayerEdit(cmd, layer, actionType);
                    if (layer instanceof LayerGroup) {
                        LayerGroup factorLayer = (LayerGroup) layer;
                        MaskLayer maskLayer = factorLayer.getMaskLayer();
                        if (maskLayer != null) {
                            applyLayerEdit(cmd, maskLayer, actionType);
                        }
                    }
                }
            }
            break;
            case 21102: {
                applyBackgroundMaskEdit(cmd, actionType);
            }
            break;
            default: {
                TransformLayer layer = cmd.getLayerFor(apply);
                if (layer == null) {
                    break;
                }
                applyLayerEdit(cmd, layer, actionType);
            }
            break;
        }
    }

    /**
     * Used for the background mask and for ordinary layers alike. A null filter clears the layer's
     * filter. Type 0 looks up a FilterInfo by id and clears when the id is unknown. Other types
     * build a FilterItem and set it at the layer's index, with the mask flag set for MaskLayer.
     */
    public final void applyBackgroundOperation(TransformLayer layer, StickerFilter filter) {
        LayerRenderer renderer = stickerRenderer;
        if (renderer == null) {
            return;
        }
        if (filter == null) {
            renderer.updateLayerData(layer, null, 1.0f);
        } else if (filter.type == 0) {
            FilterInfo info = FilterManager.filterById.get(filter.id);
            if (info == null) {
                stickerRenderer.updateLayerData(layer, null, 1.0f);
            } else {
                stickerRenderer.updateLayerData(layer, info, filter.alpha);
            }
        } else {
            int index = layerIndexOf(layer);
            boolean useMask = layer instanceof MaskLayer;
            FilterItem item = FilterItemFactory.createFilter(CameraApp.getGlobalContext(), filter.id);
            stickerRenderer.setLayerFilter(index, useMask, item);
        }
    }

    public void setLayerStyle(TransformLayer layer, int borderStyle) {
        layerEditor.setLayerStyle(layer, borderStyle);
    }

    /**
     * In edit mode only, swaps the GL surface for a plain ImageView showing the unedited
     * background bitmap. Turning the preview off removes the bitmap reference from the ImageView.
     */
    public void setPreviewMode(boolean showPreview) {
        if (!enabled) {
            return;
        }
        if (showPreview) {
            previewImage.setVisibility(VISIBLE);
            previewImage.setImageBitmap(backgroundBitmap);
            glView.setVisibility(INVISIBLE);
        } else {
            previewImage.setVisibility(GONE);
            previewImage.setImageBitmap(null);
            glView.setVisibility(VISIBLE);
        }
    }

    public void releaseLayers() {
        layerEditor.loadBackground();
    }

    /**
     * One-shot restore: reselects the saved layer and forgets it, returning true. With nothing
     * saved, the handling layer is cleared and false is returned.
     */
    public boolean restoreLastHandling() {
        if (lastHandlingLayer != null) {
            layerEditor.setHandlingLayer(lastHandlingLayer);
            lastHandlingLayer = null;
            return true;
        } else {
            layerEditor.setHandlingLayer(null);
            return false;
        }
    }

    public void setHandlingLayer(TransformLayer lifeBeltLayer) {
        layerEditor.setHandlingLayer(lifeBeltLayer);
    }

    /**
     * The layout is refreshed right away so the changed lock state shows without waiting for
     * another event.
     */
    public void setLockedHandlingLayer(boolean lockHandling) {
        layerEditor.setLockedHandlingLayer(lockHandling);
        layerEditor.refreshLayout();
    }

    public void setDrawMode(int mode) {
        if (layerEditor == null) return;
        layerEditor.setDrawMode(mode);
    }

    /**
     * Falls back to a fresh default ColorAdjustParams when no editor exists, so callers never get
     * null here.
     */
    public ColorAdjustParams getEditRendererBean() {
        if (layerEditor == null) {
            return new ColorAdjustParams();
        }
        return layerEditor.getEditRendererBean();
    }


    /**
     * Needs renderHelper to be non-null, which means updateRenderer must have run and no finish
     * method must have released it since.
     */
    public void addOperation(GlOperation glOperation) {
        renderHelper.addOperation(glOperation);
    }

    public void setBackgroundDeleteEnable(boolean enableBackgroundDelete) {
        if (layerEditor == null) return;
        layerEditor.setBackgroundDeleteEnable(enableBackgroundDelete);
    }

    /**
     * The same-slot test compares the handling group with the background mask. With no handling
     * group and no background mask, both are null and the setBlendMode branch runs.
     */
    public void setLayerOrder(MaskLayer factorMask, int blend) {
        if (!enabled) return;
        if (getHandingGroupLayer() == layerEditor.getBackgroundLayerMask()) {
            stickerRenderer.setBlendMode(factorMask, blend);
        } else {
            stickerRenderer.applyMaskBlend(factorMask, blend);
        }
    }

    /**
     * Passes null color adjust, which clears any stored adjustment on the background element.
     */
    public void setBackgroundBitmap(Bitmap image, boolean isTransparent) {
        applyBackgroundBitmap(image, null, isTransparent);
    }

    public void setEnableSingleClickTip(boolean show) {
        layerEditor.setEnableSingleClickTip(show);
    }

    public void setBackgroundEditRendererBean(ColorAdjustParams effect) {
        if (layerEditor == null) return;
        layerEditor.setBackgroundEditRendererBean(effect);
    }

    public ColorAdjustParams getBackgroundEditRendererBean() {
        if (layerEditor == null) return null;
        return layerEditor.getBackgroundEditRendererBean();
    }

    public void setBackgroundFilterData(StickerFilter stickerFilter) {
        layerEditor.setBackgroundFilterData(stickerFilter);
    }

    public void setBackgroundLayerSelectEnable(boolean select) {
        if (layerEditor == null) return;
        layerEditor.setBackgroundLayerSelectEnable(select);
    }

    public void setEditRendererBean(ColorAdjustParams effect) {
        if (layerEditor == null) return;
        layerEditor.setEditRendererBean(effect);
    }

    /**
     * Needs a live renderHelper, just as addOperation does.
     */
    public void setPoints(int width, Point2[] points) {
        renderHelper.setPoints(width, points);
    }

    public void redrawLayers() {
        layerEditor.redraw();
    }
}
