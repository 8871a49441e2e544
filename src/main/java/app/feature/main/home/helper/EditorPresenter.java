package app.feature.main.home.helper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import bolts.Task;

import com.abc.camera.text.TextEditorActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

import imaging.core.util.geometry.Point2;
import app.home.main.model.SaveResult;
import app.home.main.ui.route.PageRouter;
import app.home.main.ui.text.model.TextResult;
import app.home.main.ui.unlock.store.UnlockedStickers;
import app.panel.base.BasePresenter;
import app.panel.base.LoadCallback;
import app.panel.base.PanelItem;
import app.ui.operation.DismissListener;
import app.panel.model.PanelAction;
import app.photo.core.edit.App;
import app.photo.core.edit.StringCipher;
import app.client.core.ads.manager.InterstitialAdManager;
import app.photo.core.edit.ads.manager.AdManager;
import app.photo.core.edit.ads.manager.RemoteConfig;
import app.photo.core.edit.ads.preload.AdPreloader;
import app.photo.core.edit.filter.FilterSettings;
import app.photo.core.edit.gameplay.BufferUtils;
import app.photo.core.edit.gameplay.ClickGuard;
import app.photo.core.edit.gameplay.EventHub;
import soldenor.oflfjased.deassof.mimerel.gameplay.ImageSaver;
import soldenor.oflfjased.deassof.mimerel.gameplay.PictureEditTracker;
import app.photo.core.edit.media.ImageItem;
import app.photo.core.edit.model.LayerTag;
import app.camera.sdk.core.capture.crop.CropType;
import app.photo.core.edit.model.thumb.ThumbnailStore;
import app.photo.core.edit.model.tip.Tooltip;
import app.photo.core.edit.paint.PaintColor;
import app.photo.core.edit.panel.delegate.CropDelegate;
import app.photo.core.edit.panel.delegate.FilterDelegateDefaults;
import app.photo.core.edit.panel.delegate.PanelClickListener;
import app.photo.core.edit.panel.delegate.StickerDelegate;
import app.photo.core.edit.panel.delegate.StickerDelegateDefaults;
import app.editor.core.feature.ui.contract.ToolbarView;
import app.photo.core.edit.panel.history.HistoryState;
import app.photo.editor.collage.history.node.LayerNode;
import app.photo.core.edit.panel.history.state.StatePair;
import app.photo.core.edit.stats.EventReporter;
import app.photo.core.edit.stats.PageTracker;
import app.photo.core.edit.sticker.StickerOperationListener;
import app.photo.core.edit.sticker.StickerOperationListenerDefaults;
import app.photo.core.edit.sticker.layer.AdViewWrapper;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import core.camera.main.ui.edit.EditOperation;
import app.photo.core.edit.tool.delegate.AdjustDelegate;
import app.photo.core.edit.tool.delegate.BrushDelegate;
import app.photo.core.edit.tool.delegate.CutoutDelegate;
import app.photo.core.edit.tool.delegate.EditorView;
import app.photo.core.edit.tool.delegate.FrameDelegate;
import app.photo.core.edit.tool.delegate.ImageSelectDelegate;
import app.photo.core.edit.tool.delegate.PaintDelegate;
import app.photo.core.edit.tool.delegate.PortraitDelegate;
import app.photo.core.edit.tool.delegate.RotateDelegate;
import app.photo.core.edit.tool.delegate.SpiralDelegate;
import app.photo.core.edit.tool.delegate.TextDelegate;
import app.photo.core.edit.tool.host.EditorHost;
import app.photo.core.edit.tool.host.FilterPreviewer;
import app.photo.core.edit.tool.panel.PanelManager;
import app.photo.core.edit.tool.panel.expand.ExpandablePanelItem;
import app.photo.core.edit.tool.panel.frame.FrameItem;
import app.photo.core.edit.tool.panel.spiral.SpiralItem;
import app.photo.core.edit.tool.state.AdjustBean;
import app.editor.main.ui.filter.model.FilterEntry;
import app.photo.core.edit.tool.stats.EditStats;
import app.photo.core.image.util.BitmapUtils;
import app.photo.core.image.util.ScreenUtils;
import app.photo.core.util.ToastUtils;
import app.resource.kit.core.common.category.FilterCategory;
import app.resource.kit.core.common.dialog.SaveDoneDialog;
import app.resource.kit.core.common.dialog.SaveDoneDialogFactory;
import app.media.image.effect.render.filter.FilterInfo;
import app.resource.kit.core.common.filter.FilterRepository;
import app.resource.kit.core.common.vip.state.VipState;
import app.transform.image.rotate.mode.FlipMode;
import app.unit.convert.Dimens;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.ads.core.load.error.AdError;
import lib.eventbus.core.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import renriria.PhotoEditView;
import renriria.TipView;

public class EditorPresenter extends BasePresenter<EditorView> implements EventHub.PermissionCallback {
    public View tipAnchor;
    public ValueAnimator bottomMarginAnimator;
    public FrameLayout editContainer;
    public PanelManager panelManager;
    public PhotoEditView stickerView;
    public AdManager.ShareReceiver shareReceiver;
    public int baseBottomMargin;
    public int initialTab;
    public Tooltip tipPopup;
    public AdViewWrapper progressDialog;
    public ImageView undoButton;
    public boolean pngSource;
    public TipView progressView;
    public TextView titleView;
    public ImageView tipIcon;
    public View toolbarContainer;
    public View touchArea;
    public ImageView redoButton;
    public boolean busy = false;
    public FilterPreviewer sessionTracker = new FilterPreviewer();
    public String pendingTitle = null;
    public String pendingPath = null;
    public boolean tipShown = false;
    public int pendingMode = 0;

    public final View.OnTouchListener touchListener = (view, motionEvent) -> {
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (sessionTracker != null) {
                    sessionTracker.showOriginal(stickerView, true);
                }
                trackEvent(StringCipher.decode(""));
                break;
            case MotionEvent.ACTION_UP:
                if (sessionTracker != null) {
                    sessionTracker.showOriginal(stickerView, false);
                }
                break;
        }
        return true;
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case 2131361959:
                    if (onBackPressed() && host != null) {
                        ((EditorView) host).exit();
                    }
                    break;
                case R.id.aiz: {
                    if (stickerView.hasLocalHistory()) {
                        stickerView.undoLocal();
                        return;
                    }
                    LayerNode node = editorDelegate.getHistory().undo();
                    applyCandidate(node, false);
                    break;
                }
                case R.id.an6:
                    if (stickerView.getBackgroundBitmap() == null) {
                        return;
                    }
                    if (tipShown) {
                        shareImage();
                    } else {
                        saveImage(false);
                    }
                    PictureEditTracker.INSTANCE.trackPageSave(sourcePage);
                    break;
                case R.id.b4s: {
                    if (stickerView.hasLocalHistory()) {
                        stickerView.redoLocal();
                        return;
                    }
                    LayerNode node = editorDelegate.getHistory().redo();
                    applyCandidate(node, true);
                    break;
                }
                default:
                    break;
            }
        }
    };

    public AdManager.ShareCallback saveCallback = () -> {
        Object host = this.host;
        if (host != null) {
            ((EditorView) host).onImageSaved(pendingPath, pendingTitle);
        }
    };

    public InterstitialAdManager interstitialManager = null;

    public StickerOperationListener stickerListener = new StickerOperationListener() {
        @Override
        public void onStickerDoubleTapped(@NonNull TransformLayer layer) {
            if (layer instanceof LayerGroup) {
                LayerTag tag = ((LayerGroup) layer).getTag();
                if (tag == null || tag.type != 3) {
                    return;
                }
                TextEditorActivity.companion.start(hostActivity, StringCipher.decode(""), 101, tag.text);
            } else {
                TextEditorActivity.companion.start(hostActivity, StringCipher.decode(""), 101, null);
            }
        }

        @Override
        public void onStickerSelected(@NonNull TransformLayer layer) {
            if (layer instanceof LayerGroup) {
                LayerTag tag = ((LayerGroup) layer).getTag();
                if (pendingMode == 10004 && tag != null) {
                    EditStats.reportStickerSelected(tag.stickerId);
                }
            }
        }

        @Override
        public void onStickerEditRequested(@NonNull TransformLayer layer) {
            if (layer instanceof LayerGroup) {
                LayerTag tag = ((LayerGroup) layer).getTag();
                if (tag == null || tag.type != 3) {
                    return;
                }
                TextEditorActivity.companion.start(hostActivity, StringCipher.decode(""), 101, tag.text);
            } else if (layer.layerType == 2) {
                TextEditorActivity.companion.start(hostActivity, StringCipher.decode(""), 101, null);
            }
        }

        @Override
        public void onStickerCopyRequested(@NonNull TransformLayer layer) {
            if (stickerView.getStickerLayout().getStickerView().getStickerCount() >= 30) {
                ToastUtils.showText(rootView.getContext(), String.format(rootView.getContext().getResources().getString(R.string.a2a), 30));
                return;
            }
            boolean isGroup = layer instanceof LayerGroup;
            LayerTag tag = null;
            if (isGroup) {
                tag = ((LayerGroup) layer).getTag();
                tag = tag == null ? null : tag.copy();
                if (pendingMode == 10004 && tag != null) {
                    EditStats.reportAdd(new EditOperation(StringCipher.decode(""), tag.stickerId));
                }
            } else if (layer instanceof AdViewWrapper) {
                TextEditorActivity.companion.start(hostActivity, StringCipher.decode(""), 101, null);
                return;
            }
            LayerGroup tmpSticker = new LayerGroup(tag, layer.getBitmap());
            tmpSticker.setLayerType(layer.layerType);
            Matrix matrix = new Matrix(layer.getTransformMatrix());
            matrix.postTranslate(20.0F, 20.0F);
            tmpSticker.setTransformMatrix(matrix);
            stickerView.insertSticker(tmpSticker);
        }

        @Override
        public void onStickerClicked(@Nullable TransformLayer layer) {
            StickerOperationListenerDefaults.onStickerClicked(this, layer);
        }

        @Override
        public void onIconClicked(int icon, @Nullable TransformLayer layer) {
            StickerOperationListenerDefaults.onIconClicked(this, icon, layer);
        }

        @Override
        public void onStickerAdded(@NonNull TransformLayer layer) {
            StickerOperationListenerDefaults.onStickerAdded(this, layer);
        }

        @Override
        public void onStickerDeleted(@NonNull TransformLayer layer) {
            StickerOperationListenerDefaults.onStickerDeleted(this, layer);
        }

        @Override
        public void onTouchDown() {
            StickerOperationListenerDefaults.onTouchDown(this);
        }

        @Override
        public void onStickerDragFinished(@NonNull TransformLayer layer) {
            StickerOperationListenerDefaults.onStickerDragFinished(this, layer);
        }

        @Override
        public void onStickerZoomFinished(@NonNull TransformLayer layer) {
            StickerOperationListenerDefaults.onStickerZoomFinished(this, layer);
        }

        @Override
        public void onStickerFlipped(@NonNull TransformLayer layer) {
            StickerOperationListenerDefaults.onStickerFlipped(this, layer);
        }

        @Override
        public void onStickerTouchedDown(@NonNull TransformLayer layer) {
            StickerOperationListenerDefaults.onStickerTouchedDown(this, layer);
        }

        @Override
        public void onNothingSelected() {
            StickerOperationListenerDefaults.onNothingSelected(this);
        }

        @Override
        public void onStickerMoved(@NonNull TransformLayer layer) {
            StickerOperationListenerDefaults.onStickerMoved(this, layer);
        }

        @Override
        public void onStickerUnselected(@NonNull TransformLayer layer) {
            StickerOperationListenerDefaults.onStickerUnselected(this, layer);
        }

        @Override
        public void onStickerRotated(@NonNull TransformLayer layer) {
            StickerOperationListenerDefaults.onStickerRotated(this, layer);
        }

        @Override
        public void onStickerLocked(@NonNull TransformLayer layer) {
            StickerOperationListenerDefaults.onStickerLocked(this, layer);
        }
    };

    public Map<String, Sticker> savedStickerMap = new HashMap<>();
    public Activity hostActivity;
    public EditorHost editorDelegate;
    public ExecutorService executor;
    public FilterEntry saveState;
    public AdManager shareHelper;

    public EditorPresenter(Activity hostActivity, EditorHost dlg) {
        EventHub.register(this);
        this.hostActivity = hostActivity;
        this.editorDelegate = dlg;
        executor = Executors.newSingleThreadExecutor();
        saveState = new FilterEntry();
        shareHelper = new AdManager();
    }

    public final void animateBottomMargin(final int start, final int end, final Callback2 callback) {
        bottomMarginAnimator = ValueAnimator.ofInt(start, end);
        bottomMarginAnimator.addUpdateListener(valueAnimator -> {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
            params.bottomMargin = (Integer) valueAnimator.getAnimatedValue();
            stickerView.setLayoutParams(params);
            if (end == params.bottomMargin) {
                stickerView.postDelayed(callback::onDone, 50L);
            }
        });
        bottomMarginAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bottomMarginAnimator.setDuration(200L);
        bottomMarginAnimator.start();
    }

    public final void applyCandidate(LayerNode node, boolean forward) {
        if (node == null) {
            return;
        }
        if (node.type == 101) {
            StatePair adjust = node.states;
            HistoryState adjustData = forward ? adjust.after : adjust.before;
            Bitmap bitmap = adjustData.getBitmap();
            if (bitmap != null) {
                stickerView.setBitmap(bitmap);
                editorDelegate.getHistory().current = adjustData;
                LayerTag tag = adjustData.tag;
                boolean enabled = tag != null && tag.premium;
                saveState.restore(editorDelegate.getHistory().current.tag.filterSettings, enabled);
            }
            refreshButtons();
        }
    }

    public final void registerLayoutListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (stickerView == null || rootView == null) {
                        return;
                    }
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int heightPercent = stickerView.getContext().getResources().getInteger(R.integer.k);
                    int bottomPercent = stickerView.getContext().getResources().getInteger(R.integer.l);
                    baseBottomMargin = rootView.getHeight() * heightPercent / 100;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
                    if (editorDelegate.isPanelCollapsed()) {
                        params.bottomMargin = rootView.getHeight() * (100 - bottomPercent) / 100;
                    } else {
                        params.bottomMargin = panelManager.getPanelHeight(rootView);
                    }
                    stickerView.setLayoutParams(params);
                }
            });
    }

    public final void runWithTipAnimation(final Callback2 callback, final PanelItem bean) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
        final int color = params.bottomMargin;
        int color1 = bean.getPanelHeight(rootView);
        if (color1 == color) {
            callback.onDone();
        } else {
            animateBottomMargin(color, color1, callback);
        }
    }

    public final void saveResult(SaveResult result) {
        pendingTitle = result.getThumbnailPath();
        pendingPath = result.getPath();
        shareHelper.setSaved(true);
    }

    public final void refreshButtons() {
        if (editorDelegate.getHistory().canUndo()) {
            undoButton.setEnabled(true);
            undoButton.setAlpha(1f);
        } else {
            undoButton.setEnabled(false);
            undoButton.setAlpha(0.3f);
        }
        if (editorDelegate.getHistory().canRedo()) {
            redoButton.setEnabled(true);
            redoButton.setAlpha(1f);
        } else {
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.3f);
        }
        updateTipVisibility();
    }

    public interface BitmapCallback {
        void onResult(Bitmap bitmap);
    }

    public final void loadImageAsync(String path, BitmapCallback callback) {
        Task.call(() -> {
            Bitmap result = null;
            try {
                Point size = ScreenUtils.getScreenSize(stickerView.getContext());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int maxW = size.x * 3 / 2;
                size.x = maxW;
                int w = Integer.MIN_VALUE;
                int h = Integer.MIN_VALUE;
                if (options.outWidth > size.x) {
                    w = size.x;
                    h = w * options.outHeight / options.outWidth;
                } else {
                    if (options.outHeight > size.y) {
                        h = options.outHeight;
                        w = h * options.outWidth / options.outHeight;
                    }
                }
                result = Glide.with(stickerView.getContext())
                        .asBitmap()
                        .load(path).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .submit(w, h).get();
                pngSource = path.contains(StringCipher.decode(""));
            } catch (Exception e) {
            }
            return result;
        }, executor).continueWith(task -> {
            Bitmap bitmap = task.getResult();
            if (bitmap != null) {
                callback.onResult(bitmap.copy(Bitmap.Config.ARGB_8888, true));
            } else {
                callback.onResult(null);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public final void saveImage(final boolean isExport) {
        if (!ClickGuard.canClick()) {
            return;
        }
        if (busy) {
            return;
        }
        int budget = BufferUtils.getStorageState();
        if (budget == 2) {
            ToastUtils.showRes(rootView.getContext(), R.string.a9s);
            return;
        }
        if (isExport) {
            progressView.show(R.string.ain);
        } else {
            String hint = rootView.getResources().getString(R.string.ain);
            if (shareReceiver == null) {
                shareReceiver = shareHelper.createReceiver();
                shareHelper.registerReceiver(rootView.getContext(), shareReceiver);
            }
            shareHelper.showShareSheet(rootView.getContext(), hint, stickerView.getBackgroundBitmap(), 54, saveCallback);
        }
        Task.call(() -> {
            final Bitmap source = stickerView.getBackgroundBitmap();
            final boolean hasTransparency = source.hasAlpha();
            final String fd = BufferUtils.createOutputPath(hostActivity.getApplicationContext(), StringCipher.decode(hasTransparency ? "" : ""));
            Bitmap watermark = source.copy(Bitmap.Config.ARGB_8888, true);
            BitmapUtils.addWatermark(watermark, watermark.getWidth(), watermark.getHeight(), 0, hostActivity.getApplicationContext());
            if (fd != null && !fd.isEmpty()) {
                PathHasher.INSTANCE.remember(fd);
            }
            if (hasTransparency) {
                BitmapUtils.savePng(watermark, fd);
            } else {
                BitmapUtils.saveJpeg(hostActivity, watermark, fd, 100);
            }
            File path = new File(fd);
            ImageSaver.insertMedia(path, hostActivity, source.getWidth(), source.getHeight(), 0);
            hostActivity.sendBroadcast(new Intent(StringCipher.decode(""), Uri.fromFile(path)));
            return new SaveResult(fd, ThumbnailStore.save(App.getContext(), source, hasTransparency));
        }, executor).continueWith(task -> {
            saveResult(task.getResult());
            if (isExport) {
                progressView.hide();
                saveCallback.onShare();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
        EditStats.reportSave();
    }

    public void setInitialTab(int tab) {
        this.initialTab = tab;
    }

    public final void registerPanels() {
        ImageSelectDelegate adapterDelegate = new ImageSelectDelegate() {
            @Override
            public void setCallback(ImageItem op) {
                if (op != null) {
                    loadImageAsync(op.getPath(), new BitmapCallback() {
                        @Override
                        public void onResult(Bitmap bitmap) {
                            stickerView.setBitmap(bitmap);
                            setPanelVisibility(true, true, true);
                            if (editorDelegate.getHistory().current == null) {
                                stickerView.prepareSnapshot();
                                LayerTag entry = stickerView.createSnapshotTag("");
                                editorDelegate.getHistory().current = HistoryState.of(entry);
                            } else {
                                commitSaveState();
                            }
                            refreshButtons();
                        }
                    });
                }
            }

            @Override
            public void applyRange(int gravity, float bottom, int tab) {
                if (stickerView == null) return;
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
                params.bottomMargin = baseBottomMargin + (int) bottom;
                stickerView.setLayoutParams(params);
                if (tab == 0) {
                    stickerView.setBorder(true);
                } else {
                    stickerView.setBorder(false);
                }
            }

            @Override
            public void setMode(int mode) {
            }
        };
        editorDelegate.registerDelegate(10001, adapterDelegate);

        CutoutDelegate cropDelegate = new CutoutDelegate() {
            @Override
            public void close() {
                stickerView.finishCutout(false, null);
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackCutoutClose(sourcePage);
            }

            @Override
            public void onHidden() {
                stickerView.finishCutout(true, bitmap -> {
                    stickerView.setBitmap(bitmap);
                    commitSaveState();
                    refreshButtons();
                });
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackCutoutApply(sourcePage);
                EditStats.reportApply(new EditOperation(StringCipher.decode(""), null));
            }

            @Override
            public void onPathChanged(int shape, Point2[] points) {
                stickerView.setCutoutPath(shape, points);
            }

            @Override
            public void refresh() {
                stickerView.resetPreview();
            }
        };

        editorDelegate.registerDelegate(10012, cropDelegate);

        AdjustDelegate enhanceDelegate = new AdjustDelegate() {
            @Override
            public void close() {
                stickerView.finishAdjust(false, null);
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackAdjustClose(sourcePage);
            }

            @Override
            public AdjustBean getParams() {
                return stickerView.getAdjustBean();
            }

            @Override
            public void onHidden() {
                stickerView.finishAdjust(true, bitmap -> {
                    stickerView.setBitmap(bitmap);
                    commitSaveState();
                    refreshButtons();
                });
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackAdjustApply(sourcePage);
                EditStats.reportApply(new EditOperation(StringCipher.decode(""), null));
            }

            @Override
            public void setParams(AdjustBean bean) {
                stickerView.setAdjustBean(bean);
            }

            @Override
            public void refresh() {
                stickerView.resetPreview();
            }
        };

        editorDelegate.registerDelegate(10002, enhanceDelegate);

        StickerDelegate stickerDelegate = new StickerDelegate() {
            public int stickerCategory;
            public int premiumMode = 0;
            public Map<String, Sticker> selectedStickers = new HashMap<>();

            @Override
            public void onCategorySelected(int category) {
                stickerCategory = category;
                RelativeLayout.LayoutParams stickerLp = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
                if (premiumMode == 0) {
                    premiumMode = stickerLp.bottomMargin;
                }
                stickerLp.bottomMargin = baseBottomMargin;
                stickerView.setLayoutParams(stickerLp);
                pendingMode = 10004;
            }

            @Override
            public void close() {
                stickerView.cancelStickerEdit();
                onPanelClosed();
                selectedStickers.clear();
                PictureEditTracker.INSTANCE.trackStickerClose(sourcePage);
                EditStats.reportCancel();
                pendingMode = 0;
            }

            @Override
            public void onHidden() {
                boolean hasLocked = false;
                for (TransformLayer sticker : stickerView.getStickerList()) {
                    if (sticker instanceof LayerGroup) {
                        LayerTag layerTag = ((LayerGroup) sticker).getTag();
                        if (layerTag != null) {
                            Sticker csticker = selectedStickers.get(layerTag.stickerId);
                            if (csticker != null && !csticker.isUnlocked()) {
                                savedStickerMap.put(layerTag.stickerId, csticker);
                                hasLocked = true;
                            }
                        }
                    }
                }
                selectedStickers.clear();
                if (hasLocked) {
                    saveState.enabled = true;
                }
                if (stickerView.commitStickers()) {
                    commitSaveState();
                }
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackStickerApply(sourcePage);
                EditStats.reportConfirm();
                pendingMode = 0;
            }

            @Override
            public void animate(int flag, float bottom, int tab) {
                if (stickerView == null) return;
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
                params.bottomMargin = baseBottomMargin + (int) bottom;
                stickerView.setLayoutParams(params);
                if (tab == 0) {
                    stickerView.setBorder(true);
                } else {
                    stickerView.setBorder(false);
                }
            }

            @Override
            public void onStickerSelected(Sticker sticker) {
                if (stickerView.getStickerLayout().getStickerView().getStickerCount() >= 30) {
                    ToastUtils.showText(rootView.getContext(), String.format(rootView.getContext().getResources().getString(R.string.a2a), 30));
                    return;
                }
                loadImageAsync(sticker.getPath(), new BitmapCallback() {
                    @Override
                    public void onResult(Bitmap bitmap) {
                        int category;
                        if (stickerCategory == 4) {
                            category = 0;
                        } else {
                            category = 2;
                        }
                        if (bitmap != null) {
                            LayerGroup prevSticker = stickerView.getCurrentSelectSticker();
                            LayerTag tag = new LayerTag();
                            tag.type = category;
                            tag.path = sticker.getPath();
                            tag.stickerId = sticker.getId();
                            LayerGroup newSticker = new LayerGroup(tag, bitmap);
                            newSticker.setLayerType(1);
                            if (prevSticker != null) {
                                LayerTag tag2 = prevSticker.getTag();
                                if (tag2 != null && tag2.type == category) {
                                    Matrix matrix = new Matrix(prevSticker.getTransformMatrix());
                                    matrix.postTranslate(20.0F, 20.0F);
                                    newSticker.setTransformMatrix(matrix);
                                    stickerView.insertSticker(newSticker);
                                } else {
                                    stickerView.addSticker(newSticker);
                                }
                            } else {
                                stickerView.addSticker(newSticker);
                            }
                        }
                    }
                });
                selectedStickers.put(sticker.getId(), sticker);
                PictureEditTracker.INSTANCE.trackStickerSelect(sourcePage, sticker.getId());
                EditStats.reportAdd(new EditOperation(StringCipher.decode(""), sticker.getId()));
            }

            @Override
            public void setVisibility(int gravity) {
            }

            @Override
            public void animateTo(Sticker sticker, LoadCallback category) {
                StickerDelegateDefaults.downloadSticker(this, sticker, category);
            }
        };

        editorDelegate.registerDelegate(10006, stickerDelegate);
        editorDelegate.registerDelegate(10007, stickerDelegate);

        DismissListener decorationsDelegate = new DismissListener() {
            public Map<String, Sticker> selectedStickers = new HashMap<>();

            @Override
            public void close() {
                stickerView.cancelStickerEdit();
                onPanelClosed();
                selectedStickers.clear();
                PictureEditTracker.INSTANCE.trackStickerClose(sourcePage);
                EditStats.reportCancel();
                pendingMode = 0;
            }

            @Override
            public void onHidden() {
                boolean hasLocked = false;
                for (TransformLayer sticker : stickerView.getStickerList()) {
                    if (sticker instanceof LayerGroup) {
                        LayerTag layerTag = ((LayerGroup) sticker).getTag();
                        if (layerTag != null) {
                            Sticker csticker = selectedStickers.get(layerTag.stickerId);
                            if (csticker != null && !csticker.isUnlocked()) {
                                savedStickerMap.put(layerTag.stickerId, csticker);
                                hasLocked = true;
                            }
                        }
                    }
                }
                selectedStickers.clear();
                if (hasLocked) {
                    saveState.enabled = true;
                }
                if (stickerView.commitStickers()) {
                    commitSaveState();
                }
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackStickerApply(sourcePage);
                EditStats.reportConfirm();
                pendingMode = 0;
            }
        };

        editorDelegate.registerDelegate(10016, decorationsDelegate);
        editorDelegate.registerDelegate(10007, decorationsDelegate);

        ToolbarView proportionsDelegate = new ToolbarView() {
            public FilterInfo currentFilter;
            public float androidNum = 0.7F;

            @Override
            public void close() {
                FilterInfo filter = currentFilter;
                String identifier = String.valueOf(filter != null ? filter.id : FilterRepository.INSTANCE.getDefaultFilter().id);
                PictureEditTracker.INSTANCE.trackFilterClose(sourcePage, identifier);
                currentFilter = null;
                sessionTracker.cancel(stickerView);
                onPanelClosed();
                touchArea.setVisibility(View.GONE);
            }

            @Override
            public void preview() {
                if (currentFilter == null) {
                    return;
                }
                sessionTracker.preview(stickerView, currentFilter, androidNum);
            }

            @Override
            public void onHidden() {
                touchArea.setVisibility(View.GONE);
                onPanelClosed();
                FilterSettings template = new FilterSettings();
                template.id = currentFilter != null ? currentFilter.id : 0;
                template.intensity = androidNum;
                saveState.filterSettings = template;
                if (currentFilter != null) {
                    int filterId = currentFilter.id;
                    EditStats.reportApply(new EditOperation(StringCipher.decode(""),
                            200070 == filterId ? StringCipher.decode("") : String.valueOf(filterId)));
                }
                currentFilter = null;
                sessionTracker.apply(editorDelegate.getHistory(), stickerView, saveState);
                refreshButtons();
                PictureEditTracker.INSTANCE.trackFilterApply(sourcePage, "" + template.id);
            }

            @Override
            public void onFilterSelected(FilterInfo info) {
                if (info != null && currentFilter != info) {
                    currentFilter = info;
                    sessionTracker.preview(stickerView, info, androidNum);
                }
            }

            @Override
            public void onAlphaChanged(int alpha) {
                androidNum = alpha / 100.0F;
            }

            @Override
            public void onShow() {
                androidNum = 0.7F;
                touchArea.setVisibility(View.VISIBLE);
            }

            @Override
            public FilterSettings getFilterSettings() {
                return FilterDelegateDefaults.getFilterSettings(this);
            }

            @Override
            public boolean isCategoryLocked(FilterCategory category) {
                return FilterDelegateDefaults.isCategoryLocked(this, category);
            }

            @Override
            public void onPanelShown() {
                FilterDelegateDefaults.onPanelShown(this);
            }

            @Override
            public void downloadFilter(int position, String key, LoadCallback callback) {
                FilterDelegateDefaults.downloadFilter(this, position, key, callback);
            }
        };

        editorDelegate.registerDelegate(10004, proportionsDelegate);

        TextDelegate watermarkDelegate = new TextDelegate() {
            @Override
            public void close() {
                if (progressDialog != null) {
                    stickerView.removeSticker(progressDialog);
                    progressDialog = null;
                }
                stickerView.cancelStickerEdit();
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackTextClose(sourcePage);
            }

            @Override
            public void showLoading() {
                if (stickerView.getStickerLayout().getStickerView().getStickerCount() >= 30) {
                    ToastUtils.showText(rootView.getContext(), String.format(rootView.getContext().getResources().getString(R.string.a2a), 30));
                    return;
                }
                TextEditorActivity.companion.start(hostActivity, StringCipher.decode(""), 101, null);
            }

            @Override
            public void onHidden() {
                if (progressDialog != null) {
                    stickerView.removeSticker(progressDialog);
                    progressDialog = null;
                }
                if (stickerView.commitStickers()) {
                    commitSaveState();
                }
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackTextApply(sourcePage);
                EditStats.reportApply(new EditOperation(StringCipher.decode(""), null));
            }
        };

        editorDelegate.registerDelegate(10003, watermarkDelegate);

        PaintDelegate paintBrushDelegate = new PaintDelegate() {
            @Override
            public void close() {
                stickerView.finishPaint(false);
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackPaintClose(sourcePage);
            }

            @Override
            public void undo() {
                stickerView.undoPaint();
            }

            @Override
            public void setColor(PaintColor color) {
                stickerView.setPenColor(color);
            }

            @Override
            public void redo() {
                stickerView.redoPaint();
            }

            @Override
            public void onHidden() {
                if (stickerView.finishPaint(true)) {
                    commitSaveState();
                }
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackPaintApply(sourcePage);
                EditStats.reportApply(new EditOperation(StringCipher.decode(""), null));
            }

            @Override
            public void setPenBitmap(Bitmap bitmap) {
                stickerView.bindUndoRedoButtons(redoButton, undoButton);
                stickerView.setGraffitiViewPen(bitmap);
            }

            @Override
            public Bitmap getSourceBitmap() {
                return stickerView.getBackgroundBitmap();
            }

            @Override
            public void setMosaicBitmap(Bitmap bitmap) {
                stickerView.setMosaicPen(bitmap);
            }

            @Override
            public void setPenSize(int size) {
                stickerView.setPenSize(size);
            }
        };

        editorDelegate.registerDelegate(10008, paintBrushDelegate);

        BrushDelegate shapeBrushDelegate = new BrushDelegate() {
            @Override
            public void close() {
                stickerView.finishPaint(false);
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackBrushClose(sourcePage);
            }

            @Override
            public void undo() {
                stickerView.undoPaint();
            }

            @Override
            public void setColor(PaintColor colorWithPantone) {
                stickerView.setPenColor(colorWithPantone);
            }

            @Override
            public void redo() {
                stickerView.redoPaint();
            }

            @Override
            public void onHidden() {
                if (stickerView.finishPaint(true)) {
                    commitSaveState();
                }
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackBrushApply(sourcePage);
                EditStats.reportApply(new EditOperation(StringCipher.decode(""), null));
            }

            @Override
            public void setShape(int shape) {
                stickerView.setShapeType(shape);
            }

            @Override
            public void onBrushSelected() {
                stickerView.bindUndoRedoButtons(redoButton, undoButton);
            }

            @Override
            public void setPenSize(int size) {
                stickerView.setPenSize(size);
            }
        };

        editorDelegate.registerDelegate(10009, shapeBrushDelegate);

        CropDelegate rotateCropDelegate = new CropDelegate() {
            @Override
            public void close() {
                stickerView.cancelCrop();
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackCropClose(sourcePage);
            }

            @Override
            public void setCropType(CropType type) {
                stickerView.setCropType(type);
            }

            @Override
            public void onHidden() {
                stickerView.applyCrop();
                onPanelClosed();
                commitSaveState();
                refreshButtons();
                PictureEditTracker.INSTANCE.trackCropApply(sourcePage);
                EditStats.reportApply(new EditOperation(StringCipher.decode(""), null));
            }
        };

        editorDelegate.registerDelegate(10010, rotateCropDelegate);

        RotateDelegate vignetteEditDelegate = new RotateDelegate() {
            @Override
            public void close() {
                stickerView.cancelRotate();
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackRotateClose(sourcePage);
            }

            @Override
            public void reset() {
                stickerView.mirrorHorizontal();
                EventReporter.logClick(StringCipher.decode(""), StringCipher.decode(""), null);
            }

            @Override
            public void commit() {
                stickerView.resetRotate();
            }

            @Override
            public void cancel() {
                stickerView.rotate(90.0F);
                EventReporter.logClick(StringCipher.decode(""), StringCipher.decode(""), null);
            }

            @Override
            public void setValue(float value) {
                stickerView.rotate(value);
            }

            @Override
            public void dismiss() {
                stickerView.flipVertical();
                EventReporter.logClick(StringCipher.decode(""), StringCipher.decode(""), null);
            }

            @Override
            public void onHidden() {
                stickerView.applyRotate();
                onPanelClosed();
                commitSaveState();
                refreshButtons();
                PictureEditTracker.INSTANCE.trackRotateApply(sourcePage);
                EditStats.reportApply(new EditOperation(StringCipher.decode(""), null));
            }

            @Override
            public void setParams(FlipMode param) {
                stickerView.setFlipMode(param);
            }
        };

        editorDelegate.registerDelegate(10011, vignetteEditDelegate);

        PortraitDelegate portraitDelegate = new PortraitDelegate() {
            public boolean premiumBlur = false;

            @Override
            public void close() {
                stickerView.getPortraitEditView().cancel();
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackPortraitClose(sourcePage);
            }

            @Override
            public void preview() {
                stickerView.getPortraitEditView().refresh();
            }

            @Override
            public void setSize(int size) {
                if (size <= 0) {
                    stickerView.getPortraitEditView().setBlurRadius(1);
                } else {
                    stickerView.getPortraitEditView().setBlurRadius(size);
                }
            }

            @Override
            public AdjustBean getParams() {
                return stickerView.getPortraitEditView().getAdjustBean();
            }

            @Override
            public void onHidden() {
                Bitmap bitmap = stickerView.getPortraitEditView().getResult();
                stickerView.getPortraitEditView().cancel();
                if (bitmap != null) {
                    stickerView.setBitmap(bitmap);
                    if (premiumBlur && !VipState.isVip()) {
                        saveState.enabled = true;
                    }
                    commitSaveState();
                }
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackPortraitApply(sourcePage);
                EditStats.reportApply(new EditOperation(StringCipher.decode(""), null));
            }

            @Override
            public void restore() {
                stickerView.getPortraitEditView().restore();
            }

            @Override
            public void setBlurType(int i) {
                stickerView.getPortraitEditView().setBlurType(i);
                stickerView.getPortraitEditView().refresh();
                if (i == 101 || i == 102) {
                    premiumBlur = true;
                } else {
                    premiumBlur = false;
                }
            }

            @Override
            public void setParams(AdjustBean adjustBean) {
                stickerView.getPortraitEditView().applyAdjust(adjustBean);
            }

            @Override
            public void refresh() {
                stickerView.getPortraitEditView().reset();
                premiumBlur = false;
            }

            @Override
            public void onPanelShown() {
            }
        };

        editorDelegate.registerDelegate(10013, portraitDelegate);

        FrameDelegate frameEditDelegate = new FrameDelegate() {
            public boolean premium = false;
            public String frameId = StringCipher.decode("");

            @Override
            public void close() {
                stickerView.getFrameEditView().cancel();
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackFrameClose(sourcePage, frameId);
            }

            @Override
            public void onFrameSelected(FrameItem param) {
                frameId = param.getId() == 1500000 ? StringCipher.decode("") : String.valueOf(param.getId());
                premium = param.isPremium();
                stickerView.getFrameEditView().applyFrame(param);
            }

            @Override
            public void onHidden() {
                Bitmap bitmap = stickerView.getFrameEditView().getResult();
                if (bitmap != null) {
                    stickerView.setBitmap(bitmap);
                    if (premium) {
                        saveState.enabled = true;
                    }
                    commitSaveState();
                }
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackFrameApply(sourcePage, frameId);
                EditStats.reportApply(new EditOperation(StringCipher.decode(""), StringCipher.decode("").equals(frameId) ? StringCipher.decode("") : frameId));
            }

            @Override
            public void reset() {
                premium = false;
                stickerView.resetFrame();
            }
        };

        editorDelegate.registerDelegate(10014, frameEditDelegate);

        SpiralDelegate spiralEditDelegate = new SpiralDelegate() {
            public boolean premium = false;
            public String spiralId = StringCipher.decode("");

            @Override
            public void close() {
                stickerView.getSpiralEditView().release();
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackSpiralClose(sourcePage, spiralId);
            }

            @Override
            public void onSpiralSelected(SpiralItem param) {
                spiralId = StringCipher.decode("").equals(param.getKey()) ? StringCipher.decode("") : param.getName();
                premium = !param.isFree();
                stickerView.getSpiralEditView().applySpiral(param);
            }

            @Override
            public void onHidden() {
                Bitmap bitmap = stickerView.getSpiralEditView().getResult();
                if (bitmap != null) {
                    stickerView.setBitmap(bitmap);
                    if (premium) {
                        saveState.enabled = true;
                    }
                    commitSaveState();
                }
                stickerView.getSpiralEditView().release();
                onPanelClosed();
                PictureEditTracker.INSTANCE.trackSpiralApply(sourcePage, spiralId);
                EditStats.reportApply(new EditOperation(StringCipher.decode(""), StringCipher.decode("").equals(spiralId) ? StringCipher.decode("") : spiralId));
            }

            @Override
            public void reset() {
                premium = false;
                stickerView.getSpiralEditView().reset();
            }
        };

        editorDelegate.registerDelegate(10015, spiralEditDelegate);
    }

    public final void setupPanelManager() {
        panelManager = new PanelManager(editorDelegate);
        panelManager.setOnItemClickListener((PanelClickListener) bean -> {
            if (bean == null) {
                return;
            }
            if (panelManager.isCurrentItem(bean)) {
                if (bean instanceof ExpandablePanelItem) {
                    ((ExpandablePanelItem) bean).collapse();
                } else {
                    animateToPanelMargin(() -> {
                    });
                }
                return;
            }
            PanelAction action = bean.getAction();
            if (action == null) {
                return;
            }
            if (stickerView.getBackgroundBitmap() == null) {
                ToastUtils.showRes(hostActivity, R.string.ajg);
                return;
            }
            panelManager.hideTips();
            switch (action.id) {
                case 10002:
                case 10004:
                case 10006:
                case 10007:
                case 10012:
                case 10014:
                case 10016:
                    stickerView.setBorder(true);
                    runWithTipAnimation(() -> {
                        setPanelVisibility(false, false, false);
                        panelManager.openPanel(bean);
                    }, bean);
                    break;
                case 10003:
                    runWithTipAnimation(() -> {
                        if (progressDialog == null) {
                            AdViewWrapper placeholder = new AdViewWrapper(rootView.getContext());
                            progressDialog = placeholder;
                            placeholder.setText(rootView.getContext().getString(R.string.ru));
                            placeholder.updateBounds();
                            progressDialog.setLayerType(2);
                        }
                        stickerView.setBorder(true);
                        stickerView.attachLayer(progressDialog);
                        stickerView.setZoomable(false);
                        setPanelVisibility(false, false, false);
                        panelManager.openPanel(bean);
                    }, bean);
                    break;
                case 10008:
                case 10009:
                    runWithTipAnimation(() -> {
                        setPanelVisibility(false, true, false);
                        panelManager.openPanel(bean);
                    }, bean);
                    break;
                case 10010:
                    stickerView.setBorder(true);
                    runWithTipAnimation(() -> {
                        setPanelVisibility(false, false, false);
                        stickerView.startCrop();
                        panelManager.openPanel(bean);
                    }, bean);
                    break;
                case 10011:
                    stickerView.setBorder(true);
                    runWithTipAnimation(() -> {
                        setPanelVisibility(false, false, false);
                        stickerView.startRotate();
                        panelManager.openPanel(bean);
                    }, bean);
                    break;
                case 10013:
                    setPanelVisibility(true, false, false);
                    panelManager.showLoading();
                    stickerView.startPortrait(pngSource, (result) -> {
                        if (!result) {
                            panelManager.hideLoading();
                            setPanelVisibility(true, true, true);
                            ToastUtils.showRes(rootView.getContext(), R.string.a9b);
                            return;
                        }
                        runWithTipAnimation(() -> {
                            setPanelVisibility(false, false, false);
                            panelManager.openPanel(bean);
                        }, bean);
                    });
                    break;
                case 10015:
                    stickerView.startSpiral(pngSource);
                    stickerView.setBorder(true);
                    runWithTipAnimation(() -> {
                        setPanelVisibility(false, false, false);
                        panelManager.openPanel(bean);
                    }, bean);
                    break;
                default:
                    runWithTipAnimation(() -> {
                        setPanelVisibility(true, true, true);
                        panelManager.selectItem(bean);
                    }, bean);
                    break;
            }
            String sname;
            String stype;
            switch (action.id) {
                case 10001:
                    sname = StringCipher.decode("");
                    stype = null;
                    break;
                case 10002:
                    sname = StringCipher.decode("");
                    stype = null;
                    break;
                case 10003:
                    sname = StringCipher.decode("");
                    stype = null;
                    break;
                case 10004:
                    sname = StringCipher.decode("");
                    stype = null;
                    break;
                case 10006:
                    sname = StringCipher.decode("");
                    stype = null;
                    break;
                case 10007:
                    sname = StringCipher.decode("");
                    stype = null;
                    break;
                case 10008:
                    sname = StringCipher.decode("");
                    stype = null;
                    break;
                case 10009:
                    sname = StringCipher.decode("");
                    stype = null;
                    break;
                case 10010:
                    sname = StringCipher.decode("");
                    stype = null;
                    break;
                case 10011:
                    sname = StringCipher.decode("");
                    stype = null;
                    break;
                case 10012:
                    sname = StringCipher.decode("");
                    stype = null;
                    break;
                case 10013:
                    sname = StringCipher.decode("");
                    stype = null;
                    break;
                case 10014:
                    sname = StringCipher.decode("");
                    stype = StringCipher.decode("");
                    break;
                case 10015:
                    sname = StringCipher.decode("");
                    stype = StringCipher.decode("");
                    break;
                case 10016:
                    sname = StringCipher.decode("");
                    stype = StringCipher.decode("");
                    break;
                default:
                    sname = null;
                    stype = null;
                    break;
            }
            EventReporter.logClick(sname, StringCipher.decode(""), StringCipher.decode(""));
            if (stype != null) {
                EventReporter.logSelect(StringCipher.decode(""), stype, null, null, null);
            }
        });
        editContainer.addView(panelManager.createView(LayoutInflater.from(rootView.getContext())));
        editorDelegate.attachPanelManager(panelManager);
    }

    public final void addSticker(Bitmap bitmap, TextResult extra) {
        LayerTag tag = new LayerTag();
        tag.type = 3;
        tag.text = extra.getContent();
        TransformLayer sticker = new LayerGroup(tag, bitmap);
        sticker.setLayerType(2);
        stickerView.addSticker(sticker);
    }

    public void applyFilterResult(Bitmap bmp, TextResult extra, boolean hasBackground) {
        AdViewWrapper dlg = progressDialog;
        if (dlg != null) {
            stickerView.removeSticker(dlg);
            progressDialog = null;
        }
        if (!hasBackground) {
            LayerGroup hgl = stickerView.getStickerLayout().getHandingGroupLayer();
            if (hgl == null) {
                addSticker(bmp, extra);
                return;
            }
            hgl.layerType = 2;
            LayerTag tag = hgl.getTag();
            tag.type = 3;
            tag.text = extra.getContent();
            hgl.setBitmap(bmp);
            stickerView.invalidateStickers();
        } else {
            addSticker(bmp, extra);
        }
    }

    public final void shareImage() {
        SaveDoneDialog dlg = SaveDoneDialogFactory.create();
        dlg.setOnShareClickListener(view -> {
            PageTracker.trackClick(StringCipher.decode(""), sourceInfo != null ? sourceInfo.imageUrl : null, "", StringCipher.decode(""));
            if (rootView != null && rootView.getContext() != null) {
                PageRouter.open(rootView.getContext(), StringCipher.decode(""));
            }
            EventReporter.logDialogClick(StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), null, null, null, sourceInfo != null ? sourceInfo.origin : null);
        });
        dlg.setOnRemoveWatermarkClickListener(view -> {
            enterFreestyleCrop();
            EventReporter.logDialogClick(StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), null, null, null, sourceInfo != null ? sourceInfo.origin : null);
        });
        dlg.setOnHomeClickListener(view -> {
            EventReporter.logDialogClick(StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), null, null, null, sourceInfo != null ? sourceInfo.origin : null);
        });
        dlg.setOnCloseListener(() -> {
            EventReporter.logDialogClick(StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), null, null, null, sourceInfo != null ? sourceInfo.origin : null);
        });
        dlg.enableAnimation();
        dlg.setCancelOnTouchOutside(false);
        dlg.show(((FragmentActivity) rootView.getContext()).getSupportFragmentManager(), StringCipher.decode(""));
        PageTracker.trackShow(StringCipher.decode(""), StringCipher.decode(""), "");
        EventReporter.logDialogShow(StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), null, null, null, null, sourceInfo != null ? sourceInfo.origin : null, 0L, 0L);
    }

    public final void enterFreestyleCrop() {
        progressView.show(R.string.a18);
        if (interstitialManager == null) {
            interstitialManager = new InterstitialAdManager();
        }
        interstitialManager.load(rootView.getContext(), new InterstitialAdManager.Listener() {
            @Override
            public void onDismissed() {
                progressView.hide();
            }

            @Override
            public void onRewarded() {
                progressView.hide();
                flushPendingStickers();
                saveImage(true);
            }

            @Override
            public void onFailed(AdError data) {
                progressView.hide();
                ToastUtils.showRes((Activity) rootView.getContext(), R.string.abs);
            }
        });
        interstitialManager.show(StringCipher.decode(""));
    }

    public final void onPanelClosed() {
        setPanelVisibility(true, true, true);
        refreshButtons();
        PanelItem bean = panelManager.getDefaultItem();
        panelManager.selectItem(bean);
        animateToPanelMargin(() -> {
        });
    }

    public final void setPanelVisibility(boolean showHeader, boolean showActions, boolean showTip) {
        if (showHeader) {
            toolbarContainer.setVisibility(View.VISIBLE);
        } else {
            toolbarContainer.setVisibility(View.INVISIBLE);
        }
        if (showTip) {
            getTipAnchor().setVisibility(View.VISIBLE);
            updateTipVisibility();
        } else {
            getTipAnchor().setVisibility(View.INVISIBLE);
            tipIcon.setVisibility(View.INVISIBLE);
        }
        if (showActions) {
            undoButton.setVisibility(View.VISIBLE);
            redoButton.setVisibility(View.VISIBLE);
        } else {
            undoButton.setVisibility(View.INVISIBLE);
            redoButton.setVisibility(View.INVISIBLE);
        }
    }

    public final View getTipAnchor() {
        return tipAnchor;
    }

    public final void animateToPanelMargin(Callback2 callback) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
        final int color = params.bottomMargin;
        int color1;
        if (editorDelegate.isPanelCollapsed()) {
            color1 = baseBottomMargin;
        } else {
            color1 = panelManager.getPanelHeight(rootView);
        }
        if (color1 == color) {
            callback.onDone();
        } else {
            animateBottomMargin(color, color1, callback);
        }
    }

    public final void flushPendingStickers() {
        for (Map.Entry<String, Sticker> entry : savedStickerMap.entrySet()) {
            Sticker collectSticker = entry.getValue();
            if (collectSticker != null && !collectSticker.isUnlocked()) {
                UnlockedStickers.markUnlocked(collectSticker.getId());
                collectSticker.setUnlocked(true);
            }
        }
    }

    public final void showTipPopup(View v) {
        if (panelManager.getOpenItem() != null) {
            return;
        }
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (tipPopup != null) {
            return;
        }
        if (RemoteConfig.getInstance().getBoolean(StringCipher.decode(""))) {
            AdPreloader.preload();
        }
        Tooltip.Builder builder = new Tooltip.Builder(v.getContext());
        builder.setAnchorView(v);
        builder.setGravity(80);
        builder.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.c1));
        builder.setContentLayout(R.layout.xv);
        builder.setText(R.string.q0);
        builder.setHorizontalPadding(Dimens.dp(13));
        builder.setVerticalPadding(Dimens.dp(6));
        builder.setDismissOnInsideTouch(true);
        builder.setArrowScale(1.0F);
        builder.setArrowSize(R.dimen.dy);
        builder.setShowArrow(true);
        builder.setAnimated(true);
        builder.setDismissOnOutsideTouch(true);
        tipPopup = builder.build();
        tipPopup.show();
    }

    public final void updateTipVisibility() {
        if (tipAnchor.getVisibility() != View.VISIBLE) {
            tipIcon.setVisibility(View.GONE);
            return;
        }
        tipShown = shouldShowTip();
        if (tipShown) {
            tipIcon.setVisibility(View.VISIBLE);
        } else {
            tipIcon.setVisibility(View.GONE);
        }
        if (tipShown) {
            stickerView.postDelayed(() -> showTipPopup(tipAnchor), 500L);
        }
    }

    public void trackEvent(String action) {
        EventReporter.logTouch(StringCipher.decode(""), sourcePage, null, action, StringCipher.decode(""), null, null, null, null, null);
    }

    @Override
    public boolean onBackPressed() {
        FrameLayout progress = this.progressView;
        if (progress != null && progress.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (panelManager != null) {
            PanelItem bean = panelManager.getOpenItem();
            if (bean != null) {
                ((DismissListener) bean.getDelegate()).close();
                return false;
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventHub.Event event) {
        int type = event.getType();
        switch (type) {
            case 6:
                flushPendingStickers();
                saveImage(true);
                break;
        }
    }

    @Override
    public void onResume() {
        if (panelManager != null) {
            panelManager.onResume();
        }
        shareHelper.setResumed(true);
    }

    public void refreshAndSave() {
        updateTipVisibility();
        saveImage(true);
    }

    public final void commitSaveState() {
        stickerView.prepareSnapshot();
        LayerTag tag = stickerView.createSnapshotTag("");
        tag.premium = saveState.enabled;
        LayerNode newNode = LayerNode.create(editorDelegate.getHistory(), tag);
        editorDelegate.getHistory().push(newNode);
    }

    @Override
    public void onBind() {
        progressView = rootView.findViewById(R.id.a8z);
        redoButton = (ImageView) rootView.findViewById(R.id.b4s);
        redoButton.setOnClickListener(clickListener);
        undoButton = (ImageView) rootView.findViewById(R.id.aiz);
        undoButton.setOnClickListener(clickListener);
        toolbarContainer = rootView.findViewById(2131361959);
        toolbarContainer.setOnClickListener(clickListener);
        tipAnchor = rootView.findViewById(R.id.an6);
        titleView = (TextView) rootView.findViewById(R.id.an_);
        tipIcon = (ImageView) rootView.findViewById(R.id.a20);
        tipAnchor.setOnClickListener(clickListener);
        touchArea = rootView.findViewById(R.id.b6z);
        touchArea.setOnTouchListener(touchListener);
        titleView.setVisibility(View.GONE);
        tipAnchor.setVisibility(View.VISIBLE);
        stickerView = rootView.findViewById(R.id.nn);
        editContainer = rootView.findViewById(R.id.acu);
        stickerView.setOnStickerOperationListener(stickerListener);
        registerPanels();
        setupPanelManager();
        registerLayoutListener();
        if (initialTab != 0) {
            stickerView.postDelayed(() -> panelManager.openTab(initialTab), 500L);
        }
    }

    public void setImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            setPanelVisibility(true, false, false);
        } else {
            setPanelVisibility(true, false, true);
            loadImageAsync(path, new BitmapCallback() {
                @Override
                public void onResult(Bitmap bitmap) {
                    stickerView.setBitmap(bitmap);
                    setPanelVisibility(true, true, true);
                    refreshButtons();
                    stickerView.prepareSnapshot();
                    LayerTag entry = stickerView.createSnapshotTag("");
                    editorDelegate.getHistory().current = HistoryState.of(entry);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        ExecutorService executor = this.executor;
        if (executor != null) {
            executor.shutdown();
            this.executor = null;
        }
        AdManager shareHelper = this.shareHelper;
        if (shareHelper != null) {
            shareHelper.unregisterReceiver(rootView.getContext(), shareReceiver);
            this.shareHelper.release();
        }
        shareReceiver = null;
        EventHub.unregister(this);
    }

    public boolean shouldShowTip() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.uv;
    }

    public interface Callback2 {
        void onDone();
    }
}
