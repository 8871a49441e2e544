/*
 * Base for cutout editing pages. It decides whether an action is blocked by locked content, shares
 * a saved image, and forwards analytics events to BannerAdapter2. The lock checks read faceParams,
 * the itemsByKey map that registerItem fills by sticker key, and the layers passed in. Subclasses
 * supply the panel and the cutout flag, and the flag changes how the image is saved before
 * sharing. Several methods read the deviceInfo field and turn a null into null or empty values.
 */
package core.editor.main.ui.cutout.edit.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bramerel.edit.free.CameraApp;

import core.common.base.util.device.DeviceInfo;
import core.common.base.util.resource.download.ResourceManager;
import core.page.slide.PageController;
import core.page.slide.SlidePage;
import core.editor.main.control.TotalControl;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import core.editor.main.ui.layer.LayerData;
import core.editor.main.ui.layer.io.ImageSaver;
import core.editor.main.ui.layer.util.LayoutUtils;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.main.base.common.BannerAdapter2;
import core.editor.main.ui.params.FaceParams;
import app.editor.photo.studio.layer.StickerFilter;
import core.filter.engine.store.data.remote.RemoteFilterInfo;
import app.editor.feature.filter.panel.adapter.FilterItemFactory;
import core.filter.engine.store.data.billing.gate.FeatureGate;
import app.media.image.effect.render.filter.FilterInfo;
import core.filter.engine.store.data.local.FilterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renriria.AnimatedPanel;
import renriria.ShareDialogActivity;

public abstract class CutoutEditorBase<T> extends SlidePage<T> {
    public FaceParams faceParams = new FaceParams();
    /**
     * shouldBlockAction looks up both the source key and each layer group's sticker key here.
     */
    public Map<String, Sticker> itemsByKey = new HashMap<>();

    public abstract AnimatedPanel getPanel();
    public abstract boolean isCutoutEnabled();

    /**
     * Reorders the arguments for sendTrackedEvent: objSource goes fifth, a null goes sixth, objX
     * and objY come next, and max and objType come last.
     */
    public void trackExtendedEvent(String category, String objKey, String objIdx, String objName, String objX, String objY, String objType, String objSource, String max) {
        BannerAdapter2.sendTrackedEvent(category, objKey, objIdx, objName, objSource, null, objX, objY, max, objType);
    }

    /**
     * Items with a null or empty key are ignored. A later item with the same key replaces the
     * earlier one.
     */
    public void registerItem(Sticker item) {
        if (item != null && !TextUtils.isEmpty(item.getKey())) {
            itemsByKey.put(item.getKey(), item);
        }
    }

    /**
     * Calls window.onDestroyView() when the view first reports a nonzero width and height. Earlier
     * layout passes leave the listener in place.
     */
    public void runWhenLaidOut(View view, PageController window) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once: the listener removes itself as soon as the view has a size
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    LayoutUtils.removeLayoutListener(view, this);
                    window.onDestroyView();
                }
            }
        });
    }

    public void trackSimpleEvent(String category, String objType, String objName, String objIdx, String objKey) {
        BannerAdapter2.sendSimpleEvent(category, objType, objName, objIdx, objKey);
    }

    /**
     * Returns false when the panel has no watermark layer; otherwise returns true while that
     * layer's unlocked flag is false.
     */
    public boolean isWatermarkLocked(AnimatedPanel panel) {
        TransformLayer watermark = panel.getStickerView().getWatermarkLayer();
        if (watermark != null) {
            return !watermark.unlocked;
        }
        return false;
    }

    public void shareEditedImage(Bitmap source, Activity activity, int sourceType, String objType) {
        // The save flag is the inverse of isCutoutEnabled(), and the saved path is handed to the
        // share dialog.
        String saved = ImageSaver.saveBitmap(activity, source, !isCutoutEnabled());
        ShareDialogActivity.ShareBuilder builder = ShareDialogActivity.ShareBuilder.create("cutout_edit_page");
        builder.setGuideTextRes(1);
        builder.setShareAppNum(3);
        builder.setAddWatermark(false);
        builder.setUiStyle(1);
        DeviceInfo info = deviceInfo;
        builder.setTag(info == null ? "" : info.manufacturer);
        // Device info goes to the dialog only for source type 6; any other type passes null.
        builder.setDeviceInfo(sourceType == 6 ? deviceInfo : null);
        builder.setImagePath(saved);
        builder.setConformPackage(objType);
        builder.startActivity(activity);
    }

    /**
     * Checks run in a fixed order, and the first match decides. TotalControl.isOn() or premium
     * status allows the action before any lock is checked, so a premium user passes even with
     * faceParams.locked set. After that it blocks for a locked source sticker, a locked item that
     * is not yet downloaded, locked face params or a locked face filter, or locked content in any
     * LayerGroup layer. layers must not be null; layers that are not LayerGroup are skipped.
     */
    public boolean shouldBlockAction(List<TransformLayer> layers, String source, Sticker item) {
        if (TotalControl.isOn()) {
            return false;
        }
        if (FeatureGate.isPremium()) {
            return false;
        }
        Sticker panel = itemsByKey.get(source);
        if (panel != null && !panel.isUnlocked()) {
            return true;
        }
        if (item != null && !item.isUnlocked() && !ResourceManager.isDownloaded(item.getKey())) {
            return true;
        }
        if (faceParams.locked) {
            return true;
        }
        if (isFilterLocked(faceParams.stickerFilter)) {
            return true;
        }
        for (TransformLayer layer : layers) {
            if (layer instanceof LayerGroup) {
                LayerData data = layer.getLayerData();
                if (data != null) {
                    Sticker inner = itemsByKey.get(data.stickerKey);
                    if (inner != null && !inner.isUnlocked()) {
                        return true;
                    }
                    if (data.filter != null && isFilterLocked(data.filter)) {
                        return true;
                    }
                    if (data.blocked) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A filter with source type 0 is looked up locally. Any other source type is built as remote
     * info from the app's global context. A null filter, or one that cannot be found, counts as
     * unlocked.
     */
    public final boolean isFilterLocked(StickerFilter filter) {
        if (filter == null) {
            return false;
        }
        int id = filter.id;
        if (filter.sourceType == 0) {
            FilterInfo info = FilterManager.instance.findFilterById(id);
            if (info != null && info.locked) {
                return true;
            }
        } else {
            RemoteFilterInfo info = FilterItemFactory.createFilter(CameraApp.getGlobalContext(), id);
            if (info != null && info.needBuy) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the same event as trackExtendedEvent, with objSource and max set to null.
     */
    public void trackFullEvent(String category, String objKey, String objIdx, String objName, String objX, String objY, String objType) {
        BannerAdapter2.sendTrackedEvent(category, objKey, objIdx, objName, null, null, objX, objY, null, objType);
    }

    public void trackDuration() {
        DeviceInfo info = deviceInfo;
        // A source of gallery_page is reported as cutout_cut_page, and other sources pass through
        // unchanged. A null deviceInfo sends nulls, and both trailing numbers are 0.
        String page = "gallery_page".equals(info != null ? info.source : null) ? "cutout_cut_page" : (info != null ? info.source : null);
        BannerAdapter2.sendDurationEvent("cutout_edit_page", page, info != null ? info.osVersion : null, null, null, null, info != null ? info.extra : null, info != null ? info.manufacturer : null, 0L, 0L);
    }

    public void trackCountEvent(String category, String objKey, String objIdx, String objName) {
        // Unlike trackSimpleEvent, objKey goes in the second slot and the fifth slot is null.
        BannerAdapter2.sendSimpleEvent(category, objKey, objIdx, objName, null);
    }

    /**
     * A null layer gives null. A layer without layer data, or with type 1, type 5 or any unlisted
     * type, gives "forground". Types 0, 2, 3 and 8 give sticker, status, text and watermark.
     */
    public String getStickerTypeName(TransformLayer layer) {
        if (layer == null) {
            return null;
        }
        LayerData layerData = layer.getLayerData();
        String name = "forground";
        if (layerData != null) {
            switch (layerData.type) {
                case 0:
                    name = "sticker";
                    break;
                case 2:
                    name = "status";
                    break;
                case 8:
                    name = "watermark";
                    break;
                case 1:
                default:
                    name = "forground";
                    break;
                case 5:
                    break;
                case 3:
                    name = "text";
                    break;
            }
        }
        return name;
    }
}
