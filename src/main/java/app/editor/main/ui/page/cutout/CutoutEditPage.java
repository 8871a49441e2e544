package app.editor.main.ui.page.cutout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.base.common.util.support.DeviceInfo;
import app.common.graphics.image.tools.util.BitmapLoader;
import app.editor.ui.panel.tools.layer.tabs.LayerTabPanel;
import app.feature.edit.sticker.ui.drag.panel.StickerPanelFragment;
import app.reward.core.gate.impl.resource.ResourceGate;
import app.editor.core.feature.ui.contract.TrackView;
import app.photo.editor.feature.cutout.core.CutoutItem;
import app.photo.editor.feature.cutout.core.ImageSegmenter;
import app.studio.core.feature.editor.cutout.CutoutPage;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.feature.common.access.AccessChecker;
import app.main.base.common.FaceConfig;
import app.main.core.editor.ui.panel.template.TemplateDetail;
import app.photo.main.ui.edit.tools.cutout.CutoutGuide;
import app.studio.core.editor.feature.sticker.ToolMenuProvider;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import com.beldarex.core.feature.cutout.nav.PageNavigator;
import com.filter.camera.lite.home.template.helper.TemplateDownloadHelper;
import com.solvidor.xprojects.R;
import renriria.TransitionOverlayView;
import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem;
import soldenor.oflfjased.deassof.mimerel.gameplay.ImageSaver;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.PostInfo;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cutout editor page of CutoutEditActivity: it makes the page's view (the canvas, its tools
 * and the transition overlay), keeps what is being edited (source image, material, template, cutout
 * result) and shows it on the canvas.
 */
public class CutoutEditPage implements TrackView {
    /** Height of the template drag panel, in dp. */
    public static final int TEMPLATE_PANEL_HEIGHT_DP = 360;
    public Activity activity;
    public final ToolMenuProvider menuProvider;
    public final TemplateDownloadHelper templateDownloader;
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

    /** The cut page while it shows over this page. */
    public CutoutPage cutPage;
    /** The layer tab panel (background store page and the device's photos), while the page shows it. */
    public LayerTabPanel layerPanel;
    /** The background last applied from the store page (null = none). */
    public Sticker background;
    /** What stands on the background: the cutout (or the photo) as it was before the first background. */
    public Bitmap foreground;
    /** The template drag panel (StickerPanelFragment) and its step, while the page shows them. */
    public StickerPanelFragment templatePanel;
    public TemplateCutoutStep templateStep;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Where the template panel was dragged to (its last scroll values). */
    public float panelProgress;
    public int panelRange;
    public Sticker pendingItem;
    /** The locked template the unlock flow is for, and the reward's text. */
    public String templateName;
    public String rewardText;
    /** A pending request to pick a template's title and id instead of cutting out (none by default). */
    public EditRequest editRequest;
    /** The templates cut out onto so far, in order (at most 15, TemplateCutoutStep's cap). */
    public final List<Sticker> layers = new ArrayList<>();
    /** The state the last cutout was started with (TemplateCutoutStep: 0 for mode 4, else 2). */
    public int cutoutState;

    /** Asks for a template's title and id instead of a cutout. */
    public interface EditRequest {
        void onPicked(String title, String id);
    }

    public CutoutEditPage(Activity activity, ToolMenuProvider menuProvider, TemplateDownloadHelper templateDownloader, boolean fromUserCenter) {
        this.activity = activity;
        this.menuProvider = menuProvider;
        this.templateDownloader = templateDownloader;
        this.fromUserCenter = fromUserCenter;
    }

    /**
     * The page's view (layout cutout_edit_page): the canvas, back and save above it, and the tools
     * below it: cut the subject out, a background from the store page, a template from the drag
     * panel.
     */
    public View createView(LayoutInflater inflater) {
        rootView = (FrameLayout) inflater.inflate(R.layout.cutout_edit_page, null);
        canvasView = rootView.findViewById(R.id.cutout_canvas);
        transitionView = rootView.findViewById(R.id.cutout_overlay);
        rootView.findViewById(R.id.cutout_back).setOnClickListener(v -> activity.onBackPressed());
        rootView.findViewById(R.id.cutout_save).setOnClickListener(v -> save());
        rootView.findViewById(R.id.cutout_auto).setOnClickListener(v -> cutOutSubject());
        rootView.findViewById(R.id.cutout_background).setOnClickListener(v -> showStorePage(10));
        rootView.findViewById(R.id.cutout_template).setOnClickListener(v -> showTemplatePanel(4));
        return rootView;
    }

    /**
     * Opens the cut page (CutoutPage) over this page on the photo: it finds the subject through the
     * segmentation and lets its mask be refined with brush and eraser (a failed search shows the
     * crop-failed dialog there); its result comes back through drawTrack.
     */
    public void cutOutSubject() {
        if (sourceBitmap == null || loading || cutPage != null || rootView == null) {
            return;
        }
        cutPage = new CutoutPage();
        cutPage.setListener(this);
        cutPage.setInfo(statistic);
        cutPage.show(rootView);
        cutPage.startLoad(imagePath, editMode);
    }

    @Override
    public void setTrackWidth(int mode) {
        editMode = mode;
    }

    /** Status 0 with the cut page's item: the canvas shows its cut-out; -1: nothing was cut. */
    @Override
    public void drawTrack(int status, CutoutItem item, int mode) {
        Bitmap cut = status == 0 && item != null ? item.loadCacheBitmap() : null;
        if (cut != null) {
            cutoutBitmap = cut;
            foreground = cut;
            hasChanges = true;
        }
    }

    /** The cut page closes (its close button, or a photo it could not read). */
    @Override
    public void close() {
        if (cutPage != null) {
            cutPage.hide();
        }
        onHidden();
    }

    /** The cut page is done with its result. */
    @Override
    public void apply() {
        close();
    }

    @Override
    public void onHidden() {
        cutPage = null;
        refresh();
    }

    /**
     * Writes what the canvas shows to a new picture (PNG, so a cut-out keeps its clear
     * background), adds it to the gallery and hands it to the activity, which opens the result
     * page on it; PageSaveCallback tells the user how the save went.
     */
    public void save() {
        Bitmap picture = cutoutBitmap != null ? cutoutBitmap : sourceBitmap;
        if (picture == null || !(activity instanceof PageNavigator)) {
            return;
        }
        PageNavigator navigator = (PageNavigator) activity;
        Context context = activity.getApplicationContext();
        PageSaveCallback report = new PageSaveCallback(this);
        new Thread(() -> {
            File file = new File(StorageUtils.createImagePath(context, ".png"));
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                handler.post(report::onError);
                return;
            }
            ImageSaver.saveAsPng(file, context, picture.getWidth(), picture.getHeight(), 0);
            handler.post(() -> {
                if (activity != null) {
                    report.onSuccess();
                    navigator.createIntent(file.getPath(), imagePath, String.valueOf(editMode), false, template);
                }
            });
        }).start();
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

    /**
     * A picked image for action type; sticker-folder and online picks become the template source.
     * Action 13 (the cutout launcher's photo) cuts the photo out onto a template: the template drag
     * panel opens in mode 4 (TemplateCutoutStep's offset 4).
     */
    public void dispatchAction(String path, boolean isOnline, int type) {
        actionType = type;
        actionOnline = isOnline;
        if (path == null) {
            return;
        }
        if (type == 13) {
            showTemplatePanel(4);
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
     * Opens the layer tab panel (LayerTabPanel, tab type 0) at the bottom of the page: the cutout
     * store page in background mode (AdViewWrapper, mode 10) and the device's photos
     * (CutoutGalleryFragment); a picked item becomes the background; close puts back what the
     * canvas showed before, done keeps it.
     */
    public void showStorePage(int mode) {
        if (layerPanel != null || rootView == null || !(activity instanceof FragmentActivity)) {
            return;
        }
        layerPanel = new LayerTabPanel(0);
        layerPanel.setListener(new SourceCutoutStep(this));
        layerPanel.setController(new ProviderResult(0));
        View view = layerPanel.show(rootView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                view.getLayoutParams().height);
        params.gravity = Gravity.BOTTOM;
        view.setLayoutParams(params);
    }

    /**
     * A background from the layer tab panel (a store page item downloaded to its local path, or a
     * photo of the device): the canvas shows it with
     * the cutout (or, before any cutout, the photo) centred on it, its longer side three quarters
     * of the background's shorter one. Nothing changes when the file can't be read.
     */
    public void applyBackground(Sticker item) {
        String path = item == null ? null : TextUtils.isEmpty(item.getLocalPath()) ? item.getFilePath() : item.getLocalPath();
        Bitmap picture = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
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
        return loading || (cutPage != null && cutPage.onBackPressed());
    }

    /** False when the page used the back press itself (an open guide is closed). */
    public boolean onBackPressed() {
        if (cutPage != null) {
            close();
            return false;
        }
        if (CutoutGuide.isShowing()) {
            CutoutGuide.dismissGuide();
            return false;
        }
        return true;
    }

    /** Opens the template drag panel at the bottom of the page, driven by a TemplateCutoutStep. */
    public void showTemplatePanel(int mode) {
        if (templatePanel != null || rootView == null) {
            return;
        }
        templateStep = new TemplateCutoutStep(this);
        templatePanel = new StickerPanelFragment(mode);
        ProviderResult entry = new ProviderResult(0);
        entry.title = rootView.getContext().getString(com.solvidor.xprojects.R.string.stickpanel_templates);
        templatePanel.setProviderResult(entry);
        templatePanel.setListener(templateStep);
        View view = templatePanel.show(rootView);
        // A sheet of 360dp at the bottom of the page, over the canvas.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.height = Math.round(TEMPLATE_PANEL_HEIGHT_DP * view.getResources().getDisplayMetrics().density);
        params.gravity = Gravity.BOTTOM;
        view.setLayoutParams(params);
    }

    public void hideTemplatePanel() {
        if (templatePanel != null) {
            templatePanel.hide();
        }
        templatePanel = null;
        templateStep = null;
    }

    /** The page's view, and the canvas (its content), for PageSaveCallback's toasts. */
    public static View getPageView(CutoutEditPage page) {
        return page.rootView;
    }

    public static View getContentView(CutoutEditPage page) {
        return page.canvasView;
    }

    // The page's side of TemplateCutoutStep / TemplateCutoutAction and SourceCutoutStep / SourceCutoutAction
    // (static, as they call it).

    public static Handler getHandler(CutoutEditPage page) {
        return page.handler;
    }

    public static Context getHostContext(CutoutEditPage page) {
        return page.activity != null ? page.activity : page.rootView.getContext();
    }

    /** The drag panel's position; (0, 0) when the step closes. */
    public static void applyProgress(CutoutEditPage page, float progress, int range) {
        page.panelProgress = progress;
        page.panelRange = range;
    }

    public static void clearCurrent(CutoutEditPage page) {
        page.clearSelectedSticker();
    }

    public static void setPendingItem(CutoutEditPage page, Sticker item) {
        page.pendingItem = item;
    }

    /** The canvas the cutout goes on: the page itself. */
    public static CutoutEditPage getCanvasHost(CutoutEditPage page) {
        return page;
    }

    /** What counts and makes the cutouts: the page itself. */
    public static CutoutEditPage getCutoutLogger(CutoutEditPage page) {
        return page;
    }

    public static void setTemplateName(CutoutEditPage page, String name) {
        page.templateName = name;
    }

    public static void setRewardText(CutoutEditPage page, String text) {
        page.rewardText = text;
    }

    /**
     * The unlock flow of a locked template: with access (VIP) the action runs at once; without it
     * no rewarded ad can fill here, so the template stays locked and the action does not run.
     */
    public static void startCutoutFlow(CutoutEditPage page, ResourceGate.ActionCallback action) {
        if (AccessChecker.isAvailable()) {
            action.execute();
        }
    }

    public static EditRequest getEditMode2(CutoutEditPage page) {
        return page.editRequest;
    }

    public static void applyEditMode(CutoutEditPage page, EditRequest request, String title, String id) {
        page.editRequest = null;
        request.onPicked(title, id);
    }

    /** A cutout finished: the canvas shows it. */
    public static void resetState(CutoutEditPage page) {
        page.refresh();
    }

    public void setEditMode(int mode) {
        editMode = mode;
    }

    public int getLayerCount() {
        return layers.size();
    }

    /**
     * Cuts the person out of the page's photo onto template item: the template's picture fills the
     * canvas and the cut-out (the segmentation's foreground; the whole photo when it finds none)
     * stands centred on it, its longer side three quarters of the template's shorter one. done runs
     * on the main thread once the canvas holds the result; nothing happens without a photo or a
     * readable template picture.
     */
    public void startCutout(Sticker item, CutoutEditPage host, int state, Runnable done) {
        Bitmap photo = sourceBitmap;
        Bitmap template = item == null || item.getFilePath() == null ? null : BitmapFactory.decodeFile(item.getFilePath());
        if (photo == null || template == null) {
            return;
        }
        cutoutState = state;
        ImageSegmenter.INSTANCE.segmentInBackground(photo, (ok, bytes, foreground) -> {
            Bitmap person = Boolean.TRUE.equals(ok) && foreground != null ? foreground : photo;
            Bitmap result = template.copy(Bitmap.Config.ARGB_8888, true);
            float side = Math.min(result.getWidth(), result.getHeight()) * 0.75f;
            float scale = side / Math.max(person.getWidth(), person.getHeight());
            float width = person.getWidth() * scale;
            float height = person.getHeight() * scale;
            float left = (result.getWidth() - width) / 2f;
            float top = (result.getHeight() - height) / 2f;
            new Canvas(result).drawBitmap(person, null, new RectF(left, top, left + width, top + height),
                    new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            handler.post(() -> {
                if (activity == null) {
                    return;
                }
                layers.add(item);
                cutoutBitmap = result;
                selectedSticker = item;
                hasChanges = true;
                done.run();
            });
            return kotlin.Unit.INSTANCE;
        });
    }

    public void release() {
        if (cutPage != null) {
            cutPage.hide();
            cutPage = null;
        }
        hideTemplatePanel();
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
