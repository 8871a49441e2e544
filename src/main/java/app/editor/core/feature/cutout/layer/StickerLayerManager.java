/*
 * Keeps a registry from editor layers to their menu controllers and creates image, mask and
 * background-mask layers for the editing panel. Layers come from cutouts, from bitmaps, from
 * stickers loaded asynchronously, or from template entries. Each new layer is placed in the panel
 * and then registered under a numeric id picked by nextLayerIndex. registerController maps that id
 * to a title and, when asked, notifies the layer list builder and refreshes the guide page. Two
 * separate maps hold copies of layer data, an on-demand cache and a saved set filled by
 * refreshLayers, and buildProviderResult turns the selected layer's controller into the menu shown
 * to the user.
 */
package app.editor.core.feature.cutout.layer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.solvidor.xprojects.R;

import app.photo.editor.collage.history.node.LayerNode;
import app.editor.core.feature.cutout.history.LayerSnapshot;
import app.photo.editor.feature.cutout.core.CutoutItem;
import app.ui.common.feature.cutout.panel.tools.CutoutGuidePage;
import app.main.core.editor.ui.panel.template.TemplateDetail;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.editor.core.feature.model.LayerData;
import app.editor.core.feature.sticker.layer.BackgroundLayer;
import app.editor.core.feature.sticker.layer.BaseLayer;
import app.editor.core.feature.sticker.layer.ImageLayer;
import app.editor.core.feature.sticker.layer.MaskLayer;
import app.editor.core.feature.template.TemplateLayer;
import app.menu.controller.MenuController;
import app.menu.controller.impl.DefaultMenuController;
import soldenor.solsaro.wsjsd.ProviderResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renriria.AnimatedPanel;

/**
 * The panel, builder and guide page are injected through setters after construction, so each of
 * them may still be null when a method that uses it runs.
 */
public class StickerLayerManager {

    // ── 接口 ────────────────────────────────────────────────────────

    public interface Callback { void onDone(); }

    // ── 字段 ────────────────────────────────────────────────────────

    public ToolMenuProvider                   menuProvider;
    public LayerListBuilder                   layerListBuilder;
    /**
     * Keyed by layer identity; each result id is meant to belong to at most one layer, because
     * both registration paths first remove any layer already holding the same id.
     */
    public Map<BaseLayer, MenuController>     controllers              = new HashMap<>();
    public AnimatedPanel                      panel;
    /**
     * Created lazily by putLayerData and dropped as a whole by clearLayerData.
     */
    public Map<BaseLayer, LayerData>          cachedData;
    /**
     * Created and refilled by refreshLayers; saveLayerState writes into it, so it must exist
     * before that method is called.
     */
    public Map<BaseLayer, LayerData>          savedData;
    /**
     * A copy of the background element, taken only when refreshLayers runs for provider id 21100
     * or 21101.
     */
    public LayerData                          backgroundData          = null;
    public CutoutGuidePage                    guidePage;

    // ── 构造 / 依赖注入 ─────────────────────────────────────────────

    public StickerLayerManager(ToolMenuProvider menuProvider) {
        this.menuProvider = menuProvider;
    }

    public void setLayerListBuilder(LayerListBuilder builder)   { this.layerListBuilder = builder; }
    public void setPanel(AnimatedPanel panel)                   { this.panel = panel; }
    public void setGuidePage(CutoutGuidePage page)              { this.guidePage = page; }
    public Map<BaseLayer, MenuController> getControllers() { return controllers; }

    // ── controller 注册表 ────────────────────────────────────────────

    public MenuController getControllerOf(BaseLayer layer) {
        // A null layer, for example when nothing is selected, yields null rather than a map
        // lookup.
        if (layer == null) return null;
        return controllers.get(layer);
    }

    public void removeController(MenuController controller) {
        if (controller == null) return;
        // The owning layer is found by result id, not by controller identity, so any registered
        // controller with the same id removes the same entry.
        BaseLayer layer = findLayerByResult(controller.getResult());
        controllers.remove(layer);
    }

    public BaseLayer findLayerById(int id) {
        // Only registered layers are searched; a layer that is in the panel but has no controller
        // is not found.
        for (BaseLayer layer : controllers.keySet()) {
            if (layer.getId() == id) return layer;
        }
        return null;
    }

    public BaseLayer findLayerByResult(ProviderResult providerResult) {
        if (providerResult == null) return null;
        // Layers are compared by the id of their controller's result, and the first match in
        // hash-map order is returned.
        for (BaseLayer layer : controllers.keySet()) {
            MenuController controller = controllers.get(layer);
            if (controller != null) {
                ProviderResult res = controller.getResult();
                if (res != null && res.id == providerResult.id) {
                    return layer;
                }
            }
        }
        return null;
    }

    public MenuController findControllerByType(ProviderResult type) {
        // Returns the controller itself rather than its layer, matching on the result id of the
        // given value.
        for (BaseLayer layer : controllers.keySet()) {
            MenuController controller = controllers.get(layer);
            if (controller != null) {
                ProviderResult res = controller.getResult();
                if (res != null && res.id == type.id) {
                    return controller;
                }
            }
        }
        return null;
    }

    public MenuController registerAndRefresh(BaseLayer layer, int type) {
        // Always refreshes the guide page; template loading calls registerController with false so
        // that it does not refresh once per layer.
        return registerController(layer, type, true);
    }

    public MenuController registerController(BaseLayer layer, int type, boolean refreshGuide) {
        // The type doubles as the result id. Ranges choose the title from the upper bound down, so
        // for example 21310 stops at the 21300 branch and 21152 falls through to the last one.
        // 21102 takes the mask menu from the provider instead.
        ProviderResult result = new ProviderResult(type);
        if (type == 21102) {
            result = menuProvider.getMaskMenu();
        } else if (type == 21500) result.titleRes = R.string.s0;
        else if (type >= 21450) result.titleRes = R.string.a1v;
        else if (type >= 21400) result.titleRes = R.string.a19;
        else if (type >= 21350) result.titleRes = R.string.ams;
        else if (type >= 21300) result.titleRes = R.string.am_;
        else if (type >= 21250) result.titleRes = R.string.amb;
        else if (type >= 21200) result.titleRes = R.string.ry;
        else result.titleRes = R.string.aav;

        // Flagged as failed when the layer is locked.
        result.failed = layer.isLocked();
        DefaultMenuController controller = new DefaultMenuController(result);

        // Registering a second layer under an id already in use drops the older layer's entry, so
        // the registry keeps one layer per id.
        BaseLayer oldLayer = findLayerByResult(result);
        if (oldLayer != null) controllers.remove(oldLayer);
        controllers.put(layer, controller);

        if (layerListBuilder != null) layerListBuilder.onControllerAdded(controller);
        if (refreshGuide && guidePage != null) guidePage.refresh();

        return controller;
    }

    public MenuController putNewController(ImageLayer layer) {
        // Takes the image-layer menu from the provider instead of building one from a type, and
        // neither notifies the list builder nor refreshes the guide page.
        ProviderResult result = menuProvider.getImageLayerMenu();
        BaseLayer oldLayer = findLayerByResult(result);
        if (oldLayer != null) controllers.remove(oldLayer);
        DefaultMenuController controller = new DefaultMenuController(result);
        controllers.put(layer, controller);
        return controller;
    }

    // ── 层数据缓存与保存 ─────────────────────────────────────────────

    public void putLayerData(BaseLayer layer, LayerData data) {
        // Created on first use, so getCachedData returns null until something has been cached.
        if (cachedData == null) cachedData = new HashMap<>();
        cachedData.put(layer, data);
    }

    public LayerData getCachedData(BaseLayer layer) {
        if (cachedData == null) return null;
        return cachedData.get(layer);
    }

    public void clearLayerData() { cachedData = null; }

    public LayerData getSavedData(BaseLayer layer) {
        // Null both when the layer was never saved and when refreshLayers has not run since the
        // last clearLayerCache.
        return savedData != null ? savedData.get(layer) : null;
    }

    public LayerData getBackgroundData() { return backgroundData; }

    public void clearLayerCache() {
        if (savedData != null) { savedData.clear(); savedData = null; }
    }

    public List<BaseLayer> getUnlockedLayers() {
        // Keeps only unlocked layers whose data type is 1, in panel order; the panel must be set.
        List<BaseLayer> all = panel.getLayersList();
        List<BaseLayer> result = new ArrayList<>();
        for (BaseLayer layer : all) {
            if (!layer.isLocked() && layer.getData().type == 1) {
                result.add(layer);
            }
        }
        return result;
    }

    public void refreshLayers(ProviderResult providerResult) {
        // The map is reused and cleared, and the background copy is reset, so a snapshot never
        // mixes with the previous one.
        if (savedData == null) savedData = new HashMap<>();
        savedData.clear();
        backgroundData = null;
        int providerId = providerResult.id;
        // For these two ids the whole scene is saved: background element, background mask, every
        // panel layer and each image layer's mask. Any other id saves only the currently handled
        // layer.
        if (providerId == 21100 || providerId == 21101) {
            backgroundData = panel.getStickerView().getBackgroundLayerElement().copy();
            saveLayerState(panel.getStickerView().getBackgroundLayerMask());
            for (BaseLayer layer : panel.getLayersList()) {
                saveLayerState(layer);
                if (layer instanceof ImageLayer) {
                    saveLayerState(((ImageLayer) layer).getMask());
                }
            }
        } else {
            saveLayerState(panel.getHandingLayer());
        }
    }

    public final void saveLayerState(BaseLayer layer) {
        // Null layers such as a missing mask are skipped; the data is copied so that later edits
        // to the layer do not change the saved state.
        if (layer == null) return;
        LayerData data = layer.getData().copy();
        savedData.put(layer, data);
    }

    // ── 层工厂 ──────────────────────────────────────────────────────

    public ImageLayer addCutoutLayer(CutoutItem item) {
        Bitmap bitmap = item.bitmap;
        // A cutout without a bitmap creates nothing and returns null.
        if (bitmap == null) return null;
        LayerData data = new LayerData();
        data.type       = 1;
        data.cutoutItem = item;
        ImageLayer layer = new ImageLayer(data, bitmap);
        layer.prepare();
        layer.setControlMode(1);
        // The id is taken before registration so the new layer does not count itself; for type 1
        // with ids 21150 and 21151 already in use this yields 21152.
        int index = nextLayerIndex(data.type);
        panel.addLayer(layer);
        registerAndRefresh(layer, index);
        return layer;
    }

    public ImageLayer createLayerFromBitmap(AnimatedPanel panel, int layerType, Bitmap bitmap) {
        // No template, no matrix and vertex -1, so the layer is appended or offset from the
        // current one, and nothing is pushed to history.
        return createLayer(null, null, panel, layerType, -1, false, bitmap, false);
    }

    public ImageLayer createLayer(Sticker template, Matrix matrix, AnimatedPanel panel,
                                    int layerType, int vertex, boolean reverse,
                                    Bitmap bitmap, boolean fromMenu) {
        LayerData data = new LayerData();
        data.type = layerType;
        if (template != null) {
            data.path           = template.getPath();
            data.stickerId      = template.getId();
        }

        ImageLayer layer = new ImageLayer(data, bitmap);
        layer.prepare();

        // Type 0 keeps the layer's default control mode; 3 and 6 get their own modes and every
        // other type gets mode 1.
        if (layerType != 0) {
            switch (layerType) {
                case 1: case 2: layer.setControlMode(1); break;
                case 3:         layer.setControlMode(2); break;
                case 6:         layer.setControlMode(3); break;
                default:        layer.setControlMode(1); break;
            }
        }

        int index = nextLayerIndex(layerType);
        // A given matrix places the layer at the vertex position. Otherwise a new layer of the
        // same type as the handled one is shifted 20 by 20 pixels from it so the two do not
        // overlap exactly, and any other case appends the layer.
        if (matrix != null) {
            layer.setMatrix(matrix);
            panel.insertLayer(layer, vertex);
        } else {
            BaseLayer current = panel.getHandingLayer();
            if (current != null && current.getData() != null && current.getData().type == layerType) {
                Matrix offset = new Matrix(current.getMatrix());
                offset.postTranslate(20, 20);
                layer.setMatrix(offset);
                panel.addLayerAfterCurrent(layer);
            } else {
                panel.addLayer(layer);
            }
        }

        MenuController controller = registerAndRefresh(layer, index);
        // Only menu-driven creation records a history node, which keeps bitmap-only creation out
        // of undo.
        if (fromMenu && controller != null) {
            LayerNode node = LayerNode.create(menuProvider.getHistory(), layer, controller.getResult(), 1);
            menuProvider.getHistory().push(node);
        }

        return layer;
    }

    public void addLayerGroup(TemplateLayer data,
                              Map<String, Sticker> stickerMap,
                              AnimatedPanel panel,
                              TemplateDetail template) {
        // Skipped when there is neither a preloaded thumbnail nor a sticker path to load from.
        if (data.thumbnail == null && TextUtils.isEmpty(data.sticker.getPath())) return;
        fillStickerInfo(data, stickerMap);
        Matrix matrix = computeLayerMatrix(data, panel, template);
        ImageLayer layer = createLayerFromData(data, matrix, panel);
        if (layer == null) return;
        if (data.masks != null) {
            // Only the first mask entry is attached, even when the list holds more.
            attachChildLayer(layer, data.masks.get(0), panel, template, stickerMap);
        }
        applyLayerData(layer, data);
    }

    public void attachChildLayer(ImageLayer parent, TemplateLayer data,
                                        AnimatedPanel panel, TemplateDetail template,
                                        Map<String, Sticker> stickerMap) {
        // The path must be non-empty. The loaded bitmap is stored in the thumbnail so
        // computeLayerMatrix can scale by it, then cleared after use.
        if (TextUtils.isEmpty(data.sticker.getPath())) return;
        fillStickerInfo(data, stickerMap);
        Bitmap bitmap = data.thumbnail;
        if (bitmap == null) {
            bitmap = BaseLayer.loadBitmap(data.sticker.getPath());
            data.thumbnail = bitmap;
        }
        if (bitmap == null) return;

        // This copy only provides the type for the id; the mask gets its own separate copy of the
        // same data.
        LayerData childData = data.layerData.copy();
        MaskLayer childLayer = parent.createMask(bitmap);
        childLayer.prepareMask();
        childLayer.setMatrix(computeLayerMatrix(data, panel, template));
        childLayer.setData(data.layerData.copy());
        childLayer.setMaskParams(data.maskParams);
        // Registered without a guide refresh, like the other template paths.
        registerController(childLayer, nextLayerIndex(childData.type), false);
        applyLayerData(childLayer, data);
        data.thumbnail = null;
    }

    public void addEffectLayer(TemplateLayer data,
                               Map<String, Sticker> stickerMap,
                               AnimatedPanel panel,
                               TemplateDetail template) {
        if (TextUtils.isEmpty(data.sticker.getPath())) return;
        fillStickerInfo(data, stickerMap);
        // Falls back to the sticker path when the template data has none of its own.
        if (TextUtils.isEmpty(data.layerData.path)) {
            data.layerData.path = data.sticker.getPath();
        }
        MaskLayer mask = createBackgroundMask(data, template, panel);
        if (mask == null) return;
        mask.setMaskParams(data.maskParams);
        applyLayerData(mask, data);
    }

    public MaskLayer createBackgroundMask(TemplateLayer data,
                                          TemplateDetail template,
                                          AnimatedPanel panel) {
        // The loaded bitmap is kept in the thumbnail only while the matrix is computed, then
        // released.
        Bitmap bitmap = BaseLayer.loadBitmap(data.sticker.getPath());
        if (bitmap == null) return null;
        data.thumbnail = bitmap;

        LayerData bgData = data.layerData.copy();
        // The background sticker wraps the panel's background bitmap at the panel's image matrix,
        // so the mask lines up with the displayed background.
        BackgroundLayer bgSticker = new BackgroundLayer(
                new LayerData(), panel.getBackgroundBitmap());
        Matrix bgImageMatrix = panel.getImageMatrix();
        bgSticker.setMatrix(bgImageMatrix);

        Matrix matrix = computeLayerMatrix(data, panel, template);
        MaskLayer mask = new MaskLayer(bgSticker, bgData, bitmap);
        mask.setMatrix(matrix);
        // Registered under 21102, which registerController answers with the provider's mask menu.
        registerController(mask, 21102, false);
        // Installed as the sticker view's background mask rather than added to the layer list.
        panel.getStickerLayout().getStickerView().setBackgroundLayerMask(mask);
        data.thumbnail = null;
        return mask;
    }

    public ImageLayer createLayerFromData(TemplateLayer data, Matrix matrix, AnimatedPanel panel) {
        Bitmap bitmap = data.thumbnail;
        // The thumbnail is consumed here; when it is absent the bitmap is loaded from the sticker
        // path.
        data.thumbnail = null;
        if (bitmap == null) {
            bitmap = BaseLayer.loadBitmap(data.sticker.getPath());
        }
        if (bitmap == null) return null;

        LayerData layerData = data.layerData.copy();
        ImageLayer layer = new ImageLayer(layerData, bitmap);

        // Type 6 also marks the data as full screen, matching the fill placement that
        // computeLayerMatrix uses for that type.
        switch (layerData.type) {
            case 0:         break;
            case 2:         layer.setControlMode(1); break;
            case 3:         layer.setControlMode(2); break;
            case 6:         layer.setControlMode(3); layer.getData().fullScreen = true; break;
            default:       layer.setControlMode(1); break;
        }

        int index = nextLayerIndex(layerData.type);
        // The layer is inserted into the panel only when a matrix is supplied, but it is
        // registered either way.
        if (matrix != null) {
            layer.setMatrix(matrix);
            panel.insertLayer(layer, -1);
        }
        registerController(layer, index, false);
        return layer;
    }

    public void applyLayerData(BaseLayer layer, TemplateLayer data) {
        // Each style present in the template is copied so that the template and the layer do not
        // share mutable style objects.
        if (data.layerData.filterStyle != null)
            layer.getData().filterStyle = data.layerData.filterStyle.copy();
        if (data.layerData.shadowStyle != null)
            layer.getData().shadowStyle = data.layerData.shadowStyle.copy();
        if (data.layerData.borderStyle != null)
            layer.getData().borderStyle = data.layerData.borderStyle.copy();
        // Unlike the other styles, the extra style is assigned as the same object, including null.
        layer.getData().extraStyle = data.extraStyle;
        // Styles are re-applied only when an outline style is present; the other style changes
        // just trigger a redraw.
        if (data.layerData.outlineStyle != null) {
            layer.getData().outlineStyle = data.layerData.outlineStyle.copy();
            if (layer instanceof MaskLayer) {
                ((MaskLayer) layer).refreshStyle();
            } else if (layer instanceof ImageLayer) {
                ((ImageLayer) layer).updateStyle();
            }
        }
        panel.invalidateLayer(layer);
    }

    // ── 异步加载贴纸并创建层 ────────────────────────────────────────

    public void loadAndAddLayer(Sticker sticker,
                                AnimatedPanel panel,
                                int layerType,
                                Callback callback) {
        String path = sticker.getPath();
        // The work runs in the loader callback; when no bitmap comes back, nothing is added and
        // the callback is never invoked.
        StickerBitmapLoader.load(path, bitmap -> {
            if (bitmap == null) return;

            // Read inside the callback, so the handled layer is the one current when loading
            // finishes, not when it started.
            BaseLayer currentLayer = panel.getHandingLayer();

            LayerData data = new LayerData();
            data.type      = layerType;
            data.path      = sticker.getPath();
            data.stickerId = sticker.getId();

            ImageLayer layer = new ImageLayer(data, bitmap);
            layer.prepare();
            layer.setControlMode(1);
            int vertexId = nextLayerIndex(layerType);

            // 放置逻辑
            if (currentLayer == null) {
                panel.addLayer(layer);
            } else {
                LayerData currentData = currentLayer.getData();
                if (currentData != null && currentData.type == layerType) {
                    Matrix offset = new Matrix(currentLayer.getMatrix());
                    offset.postTranslate(20, 20);
                    layer.setMatrix(offset);
                    panel.addLayerAfterCurrent(layer);
                } else {
                    panel.addLayer(layer);
                }
            }

            MenuController controller = registerAndRefresh(layer, vertexId);
            // registerController always returns a controller, so the history node is pushed and
            // the callback runs whenever a layer was added.
            if (controller != null) {
                LayerNode node = LayerNode.create(
                        menuProvider.getHistory(), layer, controller.getResult(), 1);
                menuProvider.getHistory().push(node);
                callback.onDone();
            }
        });
    }

    // ── 操作辅助 ─────────────────────────────────────────────────────

    public void insertLayerAbove(ImageLayer newLayer,
                                        ImageLayer belowLayer,
                                        AnimatedPanel panel) {
        // Always takes a type-1 id, whatever the new layer's own type.
        int newVertex = nextLayerIndex(1);
        // The new layer goes in at the current index of the lower layer.
        panel.insertLayer(newLayer, panel.indexOfLayer(belowLayer));
        registerController(newLayer, newVertex, false);
        if (newLayer.getMask() != null) {
            // Any mask the new layer already carries is dropped after registration.
            newLayer.setMask(null);
        }
    }

    public void cacheOnType(BaseLayer layer, int actionType) {
        // Only action type 7 caches a copy of the layer's data.
        if (actionType == 7 && layer != null) {
            putLayerData(layer, layer.getData().copy());
        }
    }

    // 替换位图，并按新旧尺寸比例修正图层矩阵
    public void replaceBitmap(ImageLayer layer, Bitmap bitmap) {
        if (layer != null && bitmap != null) {
            int newWidth = 0;
            int newHeight;
            if (bitmap != null) {
                newWidth = bitmap.getWidth();
                newHeight = bitmap.getHeight();
            } else {
                newHeight = 0;
            }
            // A width of 0 means no current bitmap size is known, so the size of the bitmap at the
            // data path is used instead.
            int oldWidth = layer.getBitmapWidth();
            int oldHeight = layer.getBitmapHeight();
            if (oldWidth == 0) {
                Bitmap original = BaseLayer.loadBitmap(layer.getData().path);
                if (original != null) {
                    oldWidth = original.getWidth();
                    oldHeight = original.getHeight();
                }
            }
            // The scale is chosen from old-to-new size ratios. Old 400x400 and new 200x400 give
            // width ratio 2 and height ratio 1: scale 1, then a shift of (400-200)/2 = 100 to
            // center horizontally. Old 400x300 and new 800x600 give 0.5 and 0.5: scale 0.5 and a
            // vertical shift of 300-600*0.5 = 0.
            if (newWidth > 0 && oldWidth > 0) {
                float oldW = oldWidth;
                float newW = newWidth;
                float widthRatio = oldW * 1f / newW;
                float oldH = oldHeight;
                float newH = newHeight;
                float heightRatio = 1f * oldH / newH;
                // A mask attached to the layer takes the same bitmap so the two stay in step.
                layer.setBitmap(bitmap);
                MaskLayer mask = layer.getMask();
                if (mask != null) {
                    mask.setBitmap(bitmap);
                    panel.invalidateLayer(mask);
                }
                Matrix scale = new Matrix();
                scale.setScale(heightRatio, heightRatio);
                if (widthRatio > heightRatio) {
                    scale.postTranslate((oldW - newW * heightRatio) / 2f, 0f);
                } else {
                    float avgRatio = (widthRatio + heightRatio) / 2f;
                    scale.setScale(avgRatio, avgRatio);
                    scale.postTranslate(0f, oldH - newH * avgRatio);
                }
                // Pre-concatenated so the correction applies in bitmap space, before the layer's
                // existing transform.
                layer.getMatrix().preConcat(scale);
                panel.invalidateLayer(layer);
            }
        }
    }

    public void restoreSnapshot(BaseLayer layer, LayerSnapshot snapshot) {
        layer.setFlip(snapshot.flip);
        layer.setAlpha(snapshot.alpha);
        layer.setMatrix(snapshot.matrix);
        // The data is copied so later edits do not change the stored snapshot.
        layer.setData(snapshot.data.copy());
        int layerType = layer.getData().type;
        // Control mode follows the restored type: 3 gives mode 2, 6 gives mode 3 and any other
        // type gives mode 1.
        if (layerType != 3) {
            if (layerType != 6) {
                layer.setControlMode(1);
            } else {
                layer.setControlMode(3);
            }
        } else {
            layer.setControlMode(2);
        }
        if (layer instanceof ImageLayer) {
            layer.setBitmap(snapshot.getBitmap());
            ((ImageLayer) layer).updateStyle();
            panel.invalidateLayer(layer);
        } else if (layer instanceof MaskLayer) {
            MaskLayer mask = (MaskLayer) layer;
            mask.setMaskParams(snapshot.maskParams);
            mask.setBitmap(snapshot.getBitmap());
            Bitmap maskBitmap = snapshot.getMaskBitmap();
            // A mask bitmap is restored only when the snapshot has one; otherwise the current mask
            // bitmap is kept.
            if (maskBitmap != null) {
                mask.setMaskBitmap(maskBitmap);
                panel.invalidateLayer(mask);
            }
            mask.refreshStyle();
            panel.invalidateLayer(layer);
        }
    }

    // ── 工具方法 ────────────────────────────────────────────────────

    public int getLayerCount() {
        // Returns 0 when no panel is set or it has no layer list.
        if (panel == null) return 0;
        List<BaseLayer> layers = panel.getLayersList();
        return layers != null ? layers.size() : 0;
    }

    public final Matrix computeLayerMatrix(TemplateLayer data,
                                             AnimatedPanel panel,
                                             TemplateDetail template) {
        // Template coordinates are scaled to the background bitmap and then mapped through the
        // panel's image matrix. A background 1080 wide on a 540-wide canvas gives bgScale 2.
        Matrix resultMatrix = panel.getImageMatrix();
        Bitmap bgBitmap   = panel.getBackgroundBitmap();
        float bgScale = bgBitmap.getWidth() * 1f
                / template.canvasSize.width;
        Matrix matrix = new Matrix(data.matrix);

        if (template.scaleMode == 1) {
            float scaleY = bgBitmap.getHeight() * 1f
                    / template.canvasSize.height;
            // Aspect ratios that differ by more than 0.01 switch to a non-uniform correction.
            boolean aspectDiffers = Math.abs(
                    template.canvasSize.width * 1f
                            / template.canvasSize.height
                            - bgBitmap.getWidth() * 1f
                            / bgBitmap.getHeight()) > 1e-2;

            if (aspectDiffers) {
                float avg = (bgScale + scaleY) / 2f;
                float[] srcPt = new float[2];
                float[] dstPt = new float[2];

                // Type 6 ignores the template matrix: the layer is centered on the background and
                // scaled by the larger of the two fit ratios so it covers it.
                if (data.layerData.type == 6) {
                    float fillScale = Math.max(
                            bgBitmap.getWidth()  * 1f / data.width,
                            bgBitmap.getHeight() * 1f / data.height);
                    matrix.reset();
                    matrix.postTranslate(
                            (bgBitmap.getWidth() - data.width) / 2f,
                            (bgBitmap.getHeight() - data.height) / 2f);
                    matrix.postScale(fillScale, fillScale,
                            bgBitmap.getWidth() / 2f, bgBitmap.getHeight() / 2f);
                    matrix.postConcat(resultMatrix);
                    return matrix;
                }

                // Other layers are scaled by the mean of the two axis scales about their mapped
                // center, then shifted so that center follows each axis scale separately.
                srcPt[0] = data.width / 2f;
                srcPt[1] = data.height / 2f;
                matrix.mapPoints(dstPt, srcPt);
                matrix.postScale(avg, avg, dstPt[0], dstPt[1]);
                matrix.postTranslate(dstPt[0] * (bgScale - 1f),
                        dstPt[1] * (scaleY - 1f));
            } else {
                // Scales by template width over thumbnail width, so a 300-wide entry with a
                // 600-wide thumbnail halves bgScale.
                if (data.thumbnail != null) {
                    bgScale *= data.width * 1f
                            / data.thumbnail.getWidth();
                }
                matrix.postScale(bgScale, bgScale);
            }
        } else {
            if (data.thumbnail != null) {
                bgScale *= data.width * 1f
                        / data.thumbnail.getWidth();
            }
            matrix.postScale(bgScale, bgScale);
        }

        matrix.postConcat(resultMatrix);
        return matrix;
    }

    // 按类型取起始编号，再跳过同类图层已占用的编号；未知类型按类型 1 处理
    public int nextLayerIndex(int layerType) {
        int maxIndex;
        // Type 6 always gets 21500, so a later type-6 layer replaces the earlier one's entry.
        // Other types start from their base and take one past the highest id used by that type,
        // which equals max(base, highest id + 1) in any order.
        if (layerType == 0) {
            maxIndex = 21250;
        } else if (layerType == 6) {
            return 21500;
        } else {
            switch (layerType) {
                case 1: maxIndex = 21150; break;
                case 2: maxIndex = 21300; break;
                case 3: maxIndex = 21200; break;
                case 4: maxIndex = 21400; break;
                case 5: maxIndex = 21350; break;
                case 7: maxIndex = 21450; break;
                // Unknown types are counted as type 1, so they share the 21150 range with type-1
                // layers.
                default: maxIndex = 21150; layerType = 1; break;
            }
        }
        int result = maxIndex;
        for (BaseLayer key : controllers.keySet()) {
            LayerData layerData = key.getData();
            if (layerData == null || layerData.type != layerType) continue;
            // Each registered layer of the matching type has a controller, since keys and values
            // are put together.
            int current = controllers.get(key).getResult().id;
            if (current >= result) result = current + 1;
        }
        return result;
    }

    public void fillStickerInfo(TemplateLayer data,
                                        Map<String, Sticker> stickerMap) {
        // Records the sticker under its id for later lookup, and fills an empty layer path from
        // the sticker.
        if (!TextUtils.isEmpty(data.sticker.getId())) {
            stickerMap.put(data.sticker.getId(), data.sticker);
        }
        if (TextUtils.isEmpty(data.layerData.path)) {
            data.layerData.path = data.sticker.getPath();
        }
    }

    // ── build ProviderResult ─────────────────────────────────────────

    public ProviderResult buildProviderResult(AnimatedPanel panel,
                                              boolean isMaterial) {
        // When nothing is handled the layer is null, no controller is found, and the fallback
        // menus below are used.
        BaseLayer layer = panel.getHandingLayer();
        MenuController controller = getControllerOf(layer);
        int layerIndex = panel.getStickerView().indexOfSticker(layer);
        int totalLayers = panel.getStickerView().getStickerCount();

        if (controller != null) {
            ProviderResult result = controller.getResult();
            // The shared result object itself is updated, so its locked flag and children follow
            // the current state.
            result.failed = layer.isLocked();
            LayerData layerData = layer.getData();
            // Type-1 layers rebuild their children: default items when both the background data
            // and the layer have state 1, otherwise variant items chosen by the result id.
            if (layerData.type == 1) {
                LayerData bgData = panel.findLayerData("");
                result.children.clear();
                if (bgData.state == 1 && layerData.state == 1) {
                    menuProvider.addDefaultItems(result.children);
                } else {
                    menuProvider.addVariantItems(result.children, result.id);
                }
            }

            if (result.children != null) {
                // In both modes 22011 is marked loaded only for the layer at index 0 and 22012
                // only for the last one.
                if (isMaterial) {
                    for (ProviderResult item : result.children) {
                        switch (item.id) {
                            case 22011: item.loaded = (layerIndex == 0); break;
                            case 22012: item.loaded = (layerIndex == totalLayers - 1); break;
                        }
                    }
                } else {
                    for (ProviderResult item : result.children) {
                        switch (item.id) {
                            case 22011: item.loaded = (layerIndex == 0); break;
                            case 22012: item.loaded = (layerIndex == totalLayers - 1); break;
                        }
                    }
                }
                if (layer instanceof MaskLayer) {
                    MaskLayer maskLayer = (MaskLayer) layer;
                    for (ProviderResult item : result.children) {
                        // For mask layers, 22021 is marked loaded when the blend mode is 0.
                        if (item.id == 22021) {
                            item.loaded = (maskLayer.getBlendMode() == 0);
                        }
                    }
                }
            }
            return result;
        }

        // Without a controller, a selected background gets the background menu.
        if (panel.isBackgroundSelected()) {
            return menuProvider.getBackgroundMenu();
        }

        // 当前图层无控制器时使用默认菜单
        ProviderResult result = menuProvider.getDefaultMenu();
        for (ProviderResult item : result.children) {
            // 22007 is marked loaded only when there are no stickers and the menu is not in
            // material mode.
            if (item.id == 22007) {
                item.loaded = (totalLayers == 0 && !isMaterial);
            }
        }
        return result;
    }
}
