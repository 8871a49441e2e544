/*
 * A frame layout that hosts the cutout editor's sticker layout, a blur mask view and a
 * reward-unlock overlay made of a Lottie animation, a hint image and reward-count text. initView
 * inflates the layout and caches these children, and nearly every other public method then
 * forwards to the sticker layout or its LayerEditor, so initView has to have found them first.
 * setEditMode turns a numeric mode into a fixed set of sticker-layout flags and blur-mask
 * visibility, and commitEdit and undoEdit both return the view to mode 0. The background bitmap
 * and its visibility flag are kept here as well as being pushed to the sticker layout, and mode 3
 * reads that bitmap's size.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.solvidor.xprojects.R;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.common.base.core.unlock.ui.reward.RewardInfo;
import app.editor.main.ui.page.cutout.AnimationEndHider;
import app.common.base.core.unlock.template.StickerTemplate;
import app.editor.photo.edit.canvas.LayerEditor;
import app.common.base.core.sticker.layer.LayerBitmap;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import app.editor.photo.edit.canvas.LayerActionListener;
import app.camera.core.data.changeface.AppSessionHolder;
import app.common.base.core.background.BackgroundLayerElement;
import app.common.base.core.params.EditParams;
import app.main.base.common.FaceConfig;
import app.editor.photo.studio.layer.StickerFilter;
import app.common.base.core.stats.AdEventTracker;
import app.common.base.core.reward.counter.RewardCountHelper;
import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.render.gpu.image.effect.adjust.FilterDownloadInfo;
import app.media.image.effect.render.filter.FilterInfo;

import java.util.List;

public class CutoutEditView extends FrameLayout {
    public View blurryView;//模糊视图 激励视频解锁
    public BlurView blurView;
    public StickerEditView stickerLayout;
    /**
     * Last mode passed to setEditMode; it is stored even for numbers the switch has no case for.
     */
    public int editMode;
    public LottieAnimationView animationView;
    public ImageView hintImage;//动画提示图片
    public TextView hintText;//奖励次数
    public View vipView;
    public View rewardView; //激励视频按钮

    /**
     * Becomes false when the background is shown as transparent. It is set by applyBackground as
     * the inverse of its transparent flag, and by showBlankBackground.
     */
    public boolean backgroundVisible = true;
    /**
     * Last non-null bitmap given to applyBackground, or the fallback drawable bitmap from
     * showBlankBackground. setEditMode(3) divides its height by its width.
     */
    public Bitmap backgroundBitmap;
    /**
     * True only when the editor reports select mode 2; false when there is no sticker layout.
     */
    public boolean isSelectMode() {
        return stickerLayout != null && stickerLayout.getStickerView().getSelectMode() == 2;
    }//检查选择模式
    public CutoutEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    /**
     * Static accessors that return the given view's animation and hint image fields.
     */
    public static LottieAnimationView animationViewOf(CutoutEditView view) {
        return view.animationView;
    }
    public static ImageView hintImageOf(CutoutEditView view) {
        return view.hintImage;
    }
    /**
     * Inflates the layout into this frame and caches its children. Tapping the animation pauses it
     * and sets it GONE, and nothing in this class sets it visible again.
     */
    public final void initView(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.sp, this);
        stickerLayout = findViewById(R.id.ar2);
        blurView = findViewById(R.id.el);
        blurryView = findViewById(R.id.it);
        rewardView = findViewById(R.id.a8s);
        animationView = findViewById(R.id.a9a);
        // Images referenced by the Lottie composition are loaded from this assets subfolder.
        animationView.setImageAssetsFolder("anim");
        animationView.setAnimation(R.raw.g);
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationView.pauseAnimation();
                animationView.setVisibility(View.GONE);
            }
        });
        hintImage = findViewById(R.id.a3f);
        vipView = findViewById(R.id.a8o);
        // The VIP view is null-checked here and in setOnVipClickListener before use; when present
        // it starts out visible.
        if (vipView != null) {
            vipView.setVisibility(View.VISIBLE);
        }
        hintText = findViewById(R.id.b3h);
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    /**
     * Casts the drawable to BitmapDrawable, so the resource must be a bitmap drawable. Only
     * showBlankBackground uses it, as a fallback background.
     */
    private Bitmap getTransparentBackground() {
        return ((BitmapDrawable) getResources().getDrawable(R.drawable.av3)).getBitmap();
    }
    public StickerEditView getStickerLayout() {
        return stickerLayout;
    }
    public void clearSelection() {
        stickerLayout.getStickerView().clearSelection();
    }
    public LayerGroup getMainCutoutSticker() {
        return stickerLayout.getStickerView().getMainCutoutSticker();
    }
    public List<LayerGroup> getCutoutLayerList() {
        return stickerLayout.getStickerView().getCutoutLayerList();
    }
    /**
     * With no sticker layout this returns a new default ColorAdjustParams instead of null.
     */
    public ColorAdjustParams getEditRendererBean() {
        return stickerLayout != null ? stickerLayout.getEditRendererBean() : new ColorAdjustParams();
    }
    public void setEditRendererBean(ColorAdjustParams param) {
        if (stickerLayout != null) stickerLayout.setEditRendererBean(param);
    }
    /**
     * Returns null when there is no sticker layout or the layout has no background params;
     * otherwise returns their copy().
     */
    public ColorAdjustParams getBackgroundEditRendererBean() {
        if (stickerLayout == null) {
            return null;
        }
        ColorAdjustParams backgroundBean = stickerLayout.getBackgroundEditRendererBean();
        if (backgroundBean == null) {
            return null;
        }
        return backgroundBean.copy();
    }
    public void releaseLayers() {
        stickerLayout.releaseLayers();
    }
    public void setRewardInfo(RewardInfo rewardInfo, ProviderResult nativeAd) {
        stickerLayout.setRewardInfo(rewardInfo, nativeAd);
    }
    public BackgroundLayerElement getBackgroundLayerElement() {
        return stickerLayout.getStickerView().getBackgroundLayerElement();
    }
    public void setBackgroundLayerElement(BackgroundLayerElement layerElement) {
        stickerLayout.getStickerView().setBackgroundLayerElement(layerElement);
    }
    public List<TransformLayer> getLayersList() {
        return stickerLayout.getStickerView().getLayersList();
    }
    public boolean getBlurryVisible() {
        return blurryVisible;
    }
    /**
     * Last value applied by setBlurryVisible. It stays unchanged when the blurry view is absent,
     * because the assignment sits inside that null check.
     */
    public boolean blurryVisible;
    /**
     * Shows or hides the reward-unlock overlay. Showing it starts the Lottie animation, logs an
     * unlock-guide event, may show the hint image once, and refreshes the reward-count text.
     * Hiding it only hides the overlay and pauses the animation, and leaves the hint image and
     * text as they were.
     */
    public void setBlurryVisible(boolean visible) {
        if (blurryView != null) {
            blurryView.setVisibility(visible ? View.VISIBLE : View.GONE);

            if (visible) {
                 animationView.playAnimation();
                //广告统计
                AdEventTracker.trackEvent(
                        "template_unlock_guide",
                        null,
                        "video",
                        null,
                        null,
                        "native",
                        0L,
                        "cutout_sub_page"
                );
                // The session holder gates the hint, and the hint is marked shown before it
                // appears. Timeline: the image is visible at 0 ms, a fade from alpha 1 to 0 starts
                // at 1000 ms and ends near 4000 ms, and the listener is given this view for the
                // animation's end.
                if (hintImage != null && AppSessionHolder.INSTANCE.shouldShowUnlockHint()) {
                    AppSessionHolder.INSTANCE.markUnlockHintShown();
                    hintImage.setVisibility(View.VISIBLE);
                    hintImage.postDelayed(() -> {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
                        alphaAnimation.setDuration(3000);
                        alphaAnimation.setAnimationListener(new AnimationEndHider(this));
                        hintImage.startAnimation(alphaAnimation);
                    }, 1000);
                }
                // The text is set again on every show, so the title reflects the helper's count at
                // that moment.
                if (hintText != null) {
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText(RewardCountHelper.INSTANCE.getRewardCountTitle());
                }
            } else {
                 animationView.pauseAnimation();
            }
            blurryVisible = visible;
        }
    }
    public BlurView getBlurMaskView() {
        return blurView;
    }
    public void updateBlur(int value, boolean enabled) {
        blurView.updateBlur(value, enabled);
    }
    public void setOnMoveListener(BlurView.OnMoveListener listener) {
        blurView.setOnMoveListener(listener);
    }
    /**
     * Both setters attach a listener only when the view and the listener are non-null, so passing
     * null keeps any earlier listener instead of clearing it.
     */
    public void setOnVipClickListener(View.OnClickListener listener) {
        if (vipView != null && listener != null) vipView.setOnClickListener(listener);
    }
    public void setRewardClickListener(View.OnClickListener listener) {
        if (rewardView != null && listener != null) rewardView.setOnClickListener(listener);
    }
    /**
     * Forwards the flag, then also changes this frame's own background: transparent when the
     * border is on, the color resource when it is off. setEditMode sets the border on the sticker
     * layout directly and leaves this frame's background alone.
     */
    public void setBorder(boolean enabled) {
        if (stickerLayout != null) stickerLayout.setBorder(enabled);
        if (enabled) {
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            setBackgroundColor(getResources().getColor(R.color.hd));
        }
    }
    public void setIcons(boolean enabled) {
        if (stickerLayout != null) stickerLayout.setIcons(enabled);
    }
    /**
     * Each case sets the draw mode, locking, border, icons and blur-mask visibility for one
     * numeric mode. Flags a case does not touch keep their earlier values: modes 2, 3 and 5 leave
     * the delete flags alone, modes 3, 4, 5, 7 and 9 leave zoom alone, and only modes 0, 6, 8 and
     * 9 change locked-layer editing. A number with no case is stored and changes nothing else.
     */
    public void setEditMode(int mode) {
        this.editMode = mode;
        switch (mode) {
            case 0:
                stickerLayout.setDrawMode(0);
                stickerLayout.setLockedHandlingLayer(false);
                stickerLayout.setLockedLayersEdit(false);
                stickerLayout.setBorder(true);
                stickerLayout.setIcons(true);
                stickerLayout.setDeleteIconEnable(true);
                stickerLayout.setBackgroundDeleteEnable(true);
                blurView.setVisibility(View.GONE);
                stickerLayout.setZoomable(true);
                blurView.reset();
                break;
            // Mode 9 is the only mode that sets template mode, here to 2. It keeps the border and
            // icons but turns off both delete options.
            case 9:
                stickerLayout.setTemplateMode(2);
                stickerLayout.setDrawMode(0);
                stickerLayout.setLockedHandlingLayer(false);
                stickerLayout.setBorder(true);
                stickerLayout.setIcons(true);
                stickerLayout.setLockedLayersEdit(false);
                stickerLayout.setDeleteIconEnable(false);
                stickerLayout.setBackgroundDeleteEnable(false);
                blurView.setVisibility(View.GONE);
                blurView.reset();
                break;
            case 1:
                stickerLayout.setDrawMode(0);
                stickerLayout.setLockedHandlingLayer(true);
                stickerLayout.setBorder(true);
                stickerLayout.setIcons(true);
                stickerLayout.setDeleteIconEnable(true);
                stickerLayout.setBackgroundDeleteEnable(true);
                blurView.setVisibility(View.GONE);
                stickerLayout.setZoomable(true);
                blurView.reset();
                break;
            case 7:
                stickerLayout.setDrawMode(0);
                stickerLayout.setLockedHandlingLayer(false);
                stickerLayout.setBorder(true);
                stickerLayout.setIcons(true);
                stickerLayout.setDeleteIconEnable(false);
                stickerLayout.setBackgroundDeleteEnable(false);
                blurView.setVisibility(View.GONE);
                blurView.reset();
                break;
            case 6:
                stickerLayout.setDrawMode(0);
                stickerLayout.setLockedHandlingLayer(false);
                stickerLayout.setLockedLayersEdit(false);
                stickerLayout.setBorder(true);
                stickerLayout.setIcons(true);
                stickerLayout.setDeleteIconEnable(true);
                stickerLayout.setBackgroundDeleteEnable(true);
                stickerLayout.setZoomable(true);
                blurView.setVisibility(View.GONE);
                blurView.reset();
                break;
            // Mode 8 locks the most: locked-layer editing and handling are on, and border, icons,
            // delete and zoom are all off.
            case 8:
                stickerLayout.setDrawMode(0);
                stickerLayout.setLockedLayersEdit(true);
                stickerLayout.setLockedHandlingLayer(true);
                stickerLayout.setBorder(false);
                stickerLayout.setIcons(false);
                stickerLayout.setDeleteIconEnable(false);
                stickerLayout.setBackgroundDeleteEnable(false);
                blurView.setVisibility(View.GONE);
                stickerLayout.setZoomable(false);
                blurView.reset();
                break;
            case 2:
                stickerLayout.setDrawMode(0);
                stickerLayout.setLockedHandlingLayer(true);
                stickerLayout.setBorder(true);
                stickerLayout.setIcons(false);
                blurView.setVisibility(View.GONE);
                stickerLayout.setZoomable(false);
                blurView.reset();
                break;
            // Mode 5 is the only mode using draw mode 2, and mode 4 below is the only one using
            // draw mode 1; every other mode draws in mode 0.
            case 5:
                stickerLayout.setDrawMode(2);
                stickerLayout.setLockedHandlingLayer(true);
                stickerLayout.setBorder(true);
                stickerLayout.setIcons(true);
                blurView.setVisibility(View.GONE);
                blurView.reset();
                break;
            case 4:
                stickerLayout.setDrawMode(1);
                stickerLayout.setLockedHandlingLayer(true);
                stickerLayout.setBorder(true);
                stickerLayout.setIcons(true);
                stickerLayout.setDeleteIconEnable(true);
                stickerLayout.setBackgroundDeleteEnable(true);
                blurView.setVisibility(View.GONE);
                blurView.reset();
                break;
            // Mode 3 is the only mode that shows the blur mask, and it skips reset, so the mask
            // keeps its earlier state. It needs backgroundBitmap to be set: for example, a 1080 x
            // 1920 bitmap gives 1920 / 1080 ≈ 1.78.
            case 3:
                 stickerLayout.setDrawMode(0);
                 stickerLayout.setLockedHandlingLayer(true);
                 stickerLayout.setBorder(true);
                 stickerLayout.setIcons(false);
                 blurView.setVisibility(View.VISIBLE);
                 float aspectRatio = (float) backgroundBitmap.getHeight() / (float) backgroundBitmap.getWidth();
                 // The ratio is applied through post, so it runs later on the UI thread, after
                 // messages already queued, rather than during this call.
                 blurView.post(() -> blurView.setAspectRatio(aspectRatio));
                break;
        }

    }
    public void setZoomable(boolean enabled) {
        stickerLayout.setZoomable(enabled);
    }
    public void setPenSize(int size) {
        stickerLayout.setPenSize(size);
    }
    public void setEnableDoubleClickTip(boolean enabled) {
        stickerLayout.setEnableDoubleClickTip(enabled);
    }
    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }
    /**
     * Shows the bitmap as a visible, non-transparent background with no color params.
     */
    public void setBitmap(Bitmap bitmap) {
        setBackgroundBitmap(bitmap, false);
    }
    /**
     * The second argument is forwarded as applyBackground's transparent flag, so true marks the
     * background as not visible.
     */
    public void setBackgroundBitmap(Bitmap bitmap, boolean showBorder) {
        applyBackground(bitmap, null, showBorder);
    }
    public boolean isBackgroundVisible() {
        return backgroundVisible;
    }
    public void setBackgroundFilterData(StickerFilter filter) {
        stickerLayout.setBackgroundFilterData(filter);
    }
    public LayerEditor getStickerView() {
        return stickerLayout == null ? null : stickerLayout.getStickerView();
    }
    public void updateStickerView() {
        stickerLayout.getStickerView().updateView();

    }
    public void applyTemplate(StickerTemplate template, ProviderResult provider, int handlingIndex) {
        stickerLayout.applyTemplate(template, provider, handlingIndex);
    }
    /**
     * A null bitmap is ignored and no state changes. Otherwise the visibility flag and the stored
     * bitmap are updated before the sticker layout receives the bitmap with the optional params.
     */
    public void applyBackground(Bitmap bitmap, ColorAdjustParams params, boolean transparent){
        if (bitmap == null) return;
        backgroundVisible = !transparent;
        backgroundBitmap = bitmap;
        stickerLayout.setBackgroundImage(bitmap, params, transparent);
    }
    public LayerGroup getCurrentEffectsSticker() {
        return stickerLayout.getCurrentEffectsSticker();
    }
    public boolean hasStickers() {
        return stickerLayout.hasStickers();
    }

    public void addLayerGroup(LayerGroup group) {
        stickerLayout.addLayerGroup(group);
    }
    public boolean hasTemplate() {
        return stickerLayout.hasTemplate();
    }
    public void moveLayerGroup(LayerGroup group, int index) {
        stickerLayout.moveLayerGroup(group, index);
    }
    /**
     * The commit result is captured first. The view then returns to mode 0 and eraser type 0
     * whatever the result was.
     */
    public boolean commitEdit() {
        boolean committed = stickerLayout.commitEdit();
        setEditMode(0);
        stickerLayout.setEraserType(0);
        return committed;
    }
    public void enableTips() {
        stickerLayout.setTipsEnabled(true);
        stickerLayout.setEnableDoubleClickTip(true);
    }
    public void confirmLayers() {
        stickerLayout.confirmLayers();
    }
    /**
     * Counts layers whose orientation equals 1 and returns that count as text. For example,
     * orientations 1, 0, 1 give "2" and an empty list gives "0"; with no sticker layout it returns
     * null.
     */
    public String countOrientedLayers() {
        if (stickerLayout == null) {
            return null;
        }
        List<TransformLayer> layers = stickerLayout.getStickerView().getLayersList();
        int orientedLayer = 0;
        for (TransformLayer layer : layers) {
            if (layer.orientation == 1) {
                orientedLayer++;
            }
        }
        return String.valueOf(orientedLayer);
    }
    public void resetLayers() {
        stickerLayout.resetLayers();
    }
    public LayerGroup getHandingGroupLayer() {
        return stickerLayout != null ? stickerLayout.getHandingGroupLayer() : null;
    }
    public TransformLayer getHandingLayer() {
        return stickerLayout != null ? stickerLayout.getHandingLayer() : null;
    }
    public void updateLayer(TransformLayer layer) {
        stickerLayout.updateLayer(layer);
    }
    /**
     * Goes through getStickerLayout, which returns the same field the other methods use directly.
     */
    public Matrix getImageMatrix() {
        return getStickerLayout().getStickerView().getImageMatrix();
    }
    public void setBlurType(int type) {
        blurView.setBlurType(type);
    }
    public void setBitmapWithParams(Bitmap bitmap, ColorAdjustParams params) {
        applyBackground(bitmap, params, false);
    }
    public void resetStickerView() {
        stickerLayout.getStickerView().resetView();
    }
    public void fitLayerToScreen(LayerGroup group) {
        stickerLayout.fitLayerToScreen(group);
    }
    /**
     * Uses handleAction code 1, the same call setHandlingLocked makes when unlocking.
     */
    public void applyLayerSticker(EditParams editParams) {
        stickerLayout.handleAction(1, editParams);
    }
    public void refreshLayer(TransformLayer layer) {
        stickerLayout.refreshLayer(layer);
    }
    public void finishLayers() {
        stickerLayout.finishLayers();
    }
    public void restoreLayers() {
        stickerLayout.restoreLayers();
    }
    public boolean hasLayerSelected() {
        return stickerLayout.hasLayerSelected();
    }
    public boolean hasBlankBackground() {
        return stickerLayout.hasBlankBackground();
    }
    public void cancelEdit() {
        stickerLayout.cancelEdit();
    }
    /**
     * Builds a copy of the current background element and sets a new source on it. The copy is not
     * installed; pass it to setBackgroundLayerElement to apply it.
     */
    public BackgroundLayerElement newBackgroundElement(String source) {
        BackgroundLayerElement layerElement = stickerLayout.getStickerView().getBackgroundLayerElement().copy();
        layerElement.source = source;
        return layerElement;
    }
    public void selectEffectLayer(LayerGroup group) {
        stickerLayout.selectEffectLayer(group);
    }
    public TransformLayer getSelectedLayer() {
        return stickerLayout.getStickerView().getSelectedLayer();
    }
    public void setEraserType(int type) {
        stickerLayout.setEraserType(type);
    }
    public int getLayerOrder(TransformLayer layer) {
        return stickerLayout.getLayerOrder(layer);
    }
    public void applyPenType(int type) {
        stickerLayout.setPenType(type);
    }
    public boolean restoreLastHandling() {
        return stickerLayout.restoreLastHandling();
    }
    public void removeLayerFromStack(TransformLayer layer) {
        stickerLayout.removeLayerFromStack(layer);
    }
    public void setLayerOrder(LayerBitmap layerBitmap, int order) {
        stickerLayout.setLayerOrder(layerBitmap, order);
    }
    public void addLayer(TransformLayer layer) {
        stickerLayout.addLayer(layer);
    }
    /**
     * Keeps any existing background bitmap and falls back to the bundled drawable only when none
     * has been set. The sticker layout receives it as transparent with no params, and the
     * background element is then reset, which applyBackground does not do.
     */
    public void showBlankBackground() {
        if (backgroundBitmap == null) {
            backgroundBitmap = getTransparentBackground();
        }
        backgroundVisible = false;
        stickerLayout.setBackgroundImage(backgroundBitmap, null, true);
        getBackgroundLayerElement().reset();
    }
    /**
     * Unlike commitEdit, this sets the mode to 0 before the undo runs; the eraser type is reset
     * afterwards.
     */
    public void undoEdit() {
        setEditMode(0);
        stickerLayout.undoEdit();
        stickerLayout.setEraserType(0);
    }
    public void applyEffectSticker(LayerGroup group) {
        stickerLayout.applyEffectSticker(group);
    }
    public void applyFilter(TransformLayer layer, FilterInfo filterInfo, float intensity, ProviderResult provider) {
        stickerLayout.applyFilter(layer, filterInfo, intensity, provider);
    }
    public void applyLayerOperation(TransformLayer layer, FilterDownloadInfo downloadInfo, ProviderResult provider) {
        stickerLayout.applyLayerOperation(layer, downloadInfo, provider);
    }
    /**
     * Locking only updates the flag. Unlocking also runs handleAction(1) with the given params,
     * the same as applyLayerSticker.
     */
    public void setHandlingLocked(boolean locked, EditParams params) {//设置处理锁定
        stickerLayout.setLockedHandlingLayer(locked);
        if (!locked) {
            stickerLayout.handleAction(1, params);
        }
    }
    public void setOnStickerOperationListener(LayerActionListener listener) {
        stickerLayout.setLayerOperationListener(listener);
    }
    /**
     * Writes the face id, path and type onto the current background element in place instead of on
     * a copy; a null item leaves the element untouched.
     */
    public void applyFaceConfigBackground(FaceConfig item) {
        if (item == null) return;
        BackgroundLayerElement backgroundLayerElement = getStickerView().getBackgroundLayerElement();
        backgroundLayerElement.faceId = item.id;
        backgroundLayerElement.facePath = item.path;
        backgroundLayerElement.faceType = item.type;
    }
    public void fadeOutPen() {
        stickerLayout.fadeOutPen();
    }
    public void fitLayerSize(LayerGroup layerGroup, boolean keepOriginal) {
        stickerLayout.fitLayerSize(layerGroup, keepOriginal);
    }



}
