package app.editor.main.ui.page.cutout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.base.common.util.support.DeviceInfo;
import app.common.graphics.image.tools.util.BitmapLoader;
import app.editor.ui.panel.tools.layer.tabs.TabItemListener;
import app.photo.editor.main.ui.edit.panel.store.AdViewWrapper;
import app.feature.common.access.AccessChecker;
import app.main.base.common.FaceConfig;
import app.main.core.editor.ui.panel.template.TemplateDetail;
import app.photo.main.ui.edit.tools.cutout.CutoutGuide;
import app.studio.core.editor.feature.sticker.ToolMenuProvider;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import com.beldarex.core.feature.data.template.loader.TemplateDownloader;
import renriria.TransitionOverlayView;
import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem;
import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.PostInfo;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The cutout editor page of CutoutEditActivity: it makes the page's view (the canvas and the
 * transition overlay), keeps what is being edited (source image, material, template, cutout
 * result) and shows it on the canvas.
 */
public class CutoutEditPage {
    public Activity activity;
    public final ToolMenuProvider menuProvider;
    public final TemplateDownloader templateDownloader;
    public final boolean fromUserCenter;

    public FrameLayout rootView;
    public ImageView canvasView;
    public TransitionOverlayView transitionView;

    public DeviceInfo statistic;
    public boolean selected;
    public FaceConfig info;
    // Registered stickers by id; a later sticker with the same id replaces the earlier one.
    public Map<String, Sticker> itemsByKey = new HashMap<>();
    public Sticker selectedSticker;
    public PostInfo templateSource;
    public String sourcePath;
    public TemplateDetail template;
    public int layerMode;
    public String imagePath;
    public int editMode;
    public int actionType = -1;
    public boolean actionOnline;
    public Bitmap sourceBitmap;
    public Bitmap cutoutBitmap;
    public PreviewItem cutoutItem;
    public boolean paused;
    public boolean touching;
    public boolean loading;
    public boolean hasChanges;

    /** The cutout store page (background mode) and the container it shows in, while the page shows it. */
    public AdViewWrapper storePage;
    public FrameLayout storeContainer;
    /** The background last applied from the store page (null = none). */
    public Sticker background;
    /** What stands on the background: the cutout (or the photo) as it was before the first background. */
    public Bitmap foreground;

    public CutoutEditPage(Activity activity, ToolMenuProvider menuProvider, TemplateDownloader templateDownloader, boolean fromUserCenter) {
        this.activity = activity;
        this.menuProvider = menuProvider;
        this.templateDownloader = templateDownloader;
        this.fromUserCenter = fromUserCenter;
    }

    public View createView(LayoutInflater inflater) {
        rootView = new FrameLayout(inflater.getContext());
        canvasView = new ImageView(inflater.getContext());
        canvasView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rootView.addView(canvasView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        transitionView = new TransitionOverlayView(inflater.getContext(), null);
        transitionView.setVisibility(View.GONE);
        rootView.addView(transitionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setStatistic(DeviceInfo statistic) {
        this.statistic = statistic;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void applyInfo(FaceConfig info) {
        this.info = info;
        selectedSticker = info != null ? info.sticker : null;
    }

    public void registerItem(Sticker item) {
        if (item != null && !TextUtils.isEmpty(item.getId())) {
            itemsByKey.put(item.getId(), item);
        }
    }

    public void setTemplateSource(PostInfo item, String path) {
        templateSource = item;
        sourcePath = path != null ? path : (item != null ? item.getStatusText() : null);
    }

    public void selectLayer(TemplateDetail detail, int mode) {
        template = detail;
        layerMode = mode;
        if (detail != null) {
            if (detail.face != null) {
                applyInfo(detail.face);
            }
            if (detail.thumbnail != null) {
                sourceBitmap = detail.thumbnail;
            }
            hasChanges = true;
        }
        refresh();
    }

    public void openImage(String path, boolean tag) {
        openEditor(path, 0);
    }

    /** Opens the image at path on the canvas for the given edit mode; it decodes off the main thread. */
    public void openEditor(String path, int mode) {
        imagePath = path;
        editMode = mode;
        if (TextUtils.isEmpty(path) || canvasView == null) {
            return;
        }
        loading = true;
        int size = Math.max(canvasView.getResources().getDisplayMetrics().widthPixels, 1);
        new Thread(() -> {
            Bitmap bitmap = BitmapLoader.decode(path, size, size);
            canvasView.post(() -> {
                loading = false;
                if (activity == null || !TextUtils.equals(path, imagePath)) {
                    return;
                }
                sourceBitmap = bitmap;
                cutoutBitmap = null;
                hasChanges = bitmap != null;
                refresh();
            });
        }).start();
    }

    /** A picked image for action type; sticker-folder and online picks become the template source. */
    public void dispatchAction(String path, boolean isOnline, int type) {
        actionType = type;
        actionOnline = isOnline;
        if (path == null) {
            return;
        }
        if (isOnline) {
            setTemplateSource(null, path);
            openEditor(path, type);
        } else {
            openEditor(path, type);
        }
        // Action 10 (the photo editor's cutout entry, edit mode 2) edits the photo's background:
        // the cutout store page opens in its background mode (10), as LayerTabPanel's first page.
        if (type == 10) {
            showStorePage(10);
        }
    }

    /**
     * Opens the cutout store page (AdViewWrapper) at the bottom of the page, in mode (10 =
     * background): its categories show as tabs; an applied item comes back through the page's
     * TabItemListener.
     */
    public void showStorePage(int mode) {
        if (storePage != null || rootView == null || !(activity instanceof FragmentActivity)) {
            return;
        }
        storeContainer = new FrameLayout(rootView.getContext());
        storeContainer.setId(View.generateViewId());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ToolMenuProvider.getColumnWidth(rootView.getContext()));
        params.gravity = Gravity.BOTTOM;
        rootView.addView(storeContainer, params);
        storePage = new AdViewWrapper();
        Bundle args = new Bundle();
        args.putBoolean("key_is_background", mode == 10);
        storePage.setArguments(args);
        storePage.setMode(mode);
        storePage.setCallback(new TabItemListener() {
            @Override
            public void onItemSelected(Sticker item, int position) {
                applyBackground(item);
            }

            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onItemChanged(Sticker item) {
                registerItem(item);
            }
        });
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(storeContainer.getId(), storePage, "cutout_store_page").commitAllowingStateLoss();
    }

    /**
     * A background from the store page (downloaded to its local path): the canvas shows it with
     * the cutout (or, before any cutout, the photo) centred on it, its longer side three quarters
     * of the background's shorter one. Nothing changes when the file can't be read.
     */
    public void applyBackground(Sticker item) {
        Bitmap picture = item == null || TextUtils.isEmpty(item.getLocalPath()) ? null : BitmapFactory.decodeFile(item.getLocalPath());
        if (picture == null) {
            return;
        }
        registerItem(item);
        if (background == null) {
            foreground = cutoutBitmap != null ? cutoutBitmap : sourceBitmap;
        }
        background = item;
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap person = foreground;
        if (person != null) {
            float side = Math.min(result.getWidth(), result.getHeight()) * 0.75f;
            float scale = side / Math.max(person.getWidth(), person.getHeight());
            float width = person.getWidth() * scale;
            float height = person.getHeight() * scale;
            float left = (result.getWidth() - width) / 2f;
            float top = (result.getHeight() - height) / 2f;
            new Canvas(result).drawBitmap(person, null, new RectF(left, top, left + width, top + height),
                    new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
        cutoutBitmap = result;
        hasChanges = true;
        refresh();
    }

    public void onCutoutResult(Bitmap bitmap, PreviewItem item, boolean isNew) {
        if (bitmap == null) {
            return;
        }
        cutoutBitmap = bitmap;
        cutoutItem = item;
        hasChanges = true;
        refresh();
    }

    /** A cancelled step drops the pending action; restore also drops the cutout result. */
    public void handleCancel(boolean restore) {
        actionType = -1;
        if (restore) {
            cutoutBitmap = null;
            cutoutItem = null;
        }
        refresh();
    }

    public void clearSelectedSticker() {
        selectedSticker = null;
        if (info != null) {
            info.sticker = null;
        }
    }

    public void prepareEdit() {
        info = null;
        template = null;
        templateSource = null;
        sourcePath = null;
        cutoutBitmap = null;
        cutoutItem = null;
        actionType = -1;
    }

    /** Shows the page again from what it holds now: the info's local path or the source path. */
    public void reset() {
        cutoutBitmap = null;
        cutoutItem = null;
        String path = info != null ? info.getLocalPath() : null;
        if (TextUtils.isEmpty(path)) {
            path = sourcePath;
        }
        if (!TextUtils.isEmpty(path)) {
            openEditor(path, editMode);
        }
    }

    public void refresh() {
        if (canvasView == null || paused || touching) {
            return;
        }
        canvasView.setImageBitmap(cutoutBitmap != null ? cutoutBitmap : sourceBitmap);
    }

    public TransitionOverlayView getTransitionView() {
        return transitionView;
    }

    public void hideOverlay() {
        CutoutGuide.dismissGuide();
    }

    /** While a finger is down the canvas shows the source image; lifting it shows the edit again. */
    public void onTouchDown() {
        if (canvasView != null && cutoutBitmap != null && sourceBitmap != null) {
            canvasView.setImageBitmap(sourceBitmap);
        }
        touching = true;
    }

    public void returnToPage() {
        touching = false;
        refresh();
    }

    public void onResume() {
        paused = false;
        refresh();
    }

    public void onPause() {
        paused = true;
    }

    public boolean isBlurryVisible() {
        Sticker sticker = template != null ? template.sticker : null;
        return sticker != null && !sticker.isUnlocked() && !AccessChecker.isAvailable();
    }

    public boolean shouldExitDialog() {
        return hasChanges;
    }

    public boolean hasEditsPending() {
        return loading;
    }

    /** False when the page used the back press itself (an open guide is closed). */
    public boolean onBackPressed() {
        if (CutoutGuide.isShowing()) {
            CutoutGuide.dismissGuide();
            return false;
        }
        return true;
    }

    public void release() {
        CutoutGuide.dismissGuide();
        if (transitionView != null) {
            transitionView.hide();
        }
        itemsByKey.clear();
        sourceBitmap = null;
        cutoutBitmap = null;
        activity = null;
    }
}
