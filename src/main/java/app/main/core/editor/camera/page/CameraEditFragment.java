/*
 * Runs an Android photo-edit page that loads one image into a sticker editing view, applies colour
 * adjustments, keeps undo/redo history and saves the result. onBind wires the views, registers one
 * shared adjustment operation with the editor session and builds the tool panel; loadImage then
 * decodes the picture off the UI thread and records the first history snapshot. Each reset of an
 * adjustment pushes a background node onto the session's repository, and undo/redo replays those
 * nodes into the view and the open colour panel. Saving asks the sticker layout for two bitmaps in
 * turn, writes both in the background and reports both paths to the host listener.
 */
package app.main.core.editor.camera.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

import app.base.core.util.sid.ScreenUtil;
import app.camera.core.util.ToastUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.ImageSaver;
import app.common.base.ui.gameplay.ClickGuard;
import app.editor.main.edit.menu.panel.display.EditFragment;
import core.editor.ui.feature.camera.host.CameraEditHost;
import app.edit.core.ui.adjust.contract.PanelBase;
import photo.editor.main.edit.sticker.provider.StickerProvider;
import photo.editor.main.edit.sticker.panel.StickerPanel;
import photo.editor.main.edit.common.listener.ToolSelectListener;
import app.common.core.util.report.EventReporter;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import renriria.TipView;
import renriria.StickerEditView2;

/**
 * The host must call onBind before loadImage, because loading and saving use stickerView, which
 * onBind assigns.
 */
public class CameraEditFragment extends PanelBase<CameraEditHost> {

    public Activity activity;
    public View touchView;
    public View backButton;
    public StickerEditView2 stickerView;
    public ImageView saveButton;
    public ImageView redoButton;
    public ImageView undoButton;
    public ImageView previewImage;
    public TextView saveText;
    public TipView tipView;
    /**
     * Shared editor session whose repository holds the undo/redo history and current snapshot, and
     * which receives the registered operations.
     */
    public StickerProvider editorSession;
    /**
     * Path returned by StickerExporter for the second bitmap; written on the background thread
     * during a save and read when onSaved is called.
     */
    public String editResultPath;
    /**
     * True selects the edit-path save with its own save icon; false saves a new gallery file and
     * triggers a media scan.
     */
    public boolean editMode;
    public FrameLayout toolContainer;
    public StickerPanel overlayPanel;
    /**
     * Single-thread executor, so image loads decode one at a time in the order requested.
     */
    public ExecutorService executor;
    /**
     * Guards against a second save starting while one is in progress.
     */
    public boolean isSaving = false;
    /** Where the page was opened from (the host's form_source), set before the image loads. */
    public String formSource;

    public void setFormSource(String formSource) {
        this.formSource = formSource;
    }

    public CameraEditFragment(Activity activity, StickerProvider editorSession, boolean editMode) {
        this.activity = activity;
        this.editorSession = editorSession;
        this.editMode = editMode;
        // The executor lives until onDestroyView shuts it down.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Holding a finger on the touch view switches the editor to preview mode, and lifting it
     * switches back.
     */
    public View.OnTouchListener compareTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    stickerView.setPreviewMode(true);
                    trackEvent("comparison");
                    break;
                case MotionEvent.ACTION_UP:
                    stickerView.setPreviewMode(false);
                    break;
            }
            // Consuming ACTION_DOWN is what makes the later ACTION_UP reach this listener.
            return true;
        }
    };

    /**
     * One listener serves undo, redo, both save views and back, dispatched by view id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.b4s: {
                    //撤销
                    app.photo.editor.collage.history.node.LayerNode undo = editorSession.getRepository().undo();
                    // applyHistoryStep returns early when the repository has nothing to undo and
                    // the step is null.
                    applyHistoryStep(undo, true);
                    trackEvent("undo");
                    break;
                }
                case R.id.aiz: {
                    //重做
                    app.photo.editor.collage.history.node.LayerNode redo = editorSession.getRepository().redo();
                    applyHistoryStep(redo, false);
                    trackEvent("redo");
                    break;
                }
                case R.id.an6:
                case R.id.an_:
                    // Saving is skipped until a background bitmap has been loaded into the view.
                    if (stickerView.getBackgroundBitmap() == null) {
                        return;
                    }
                    saveEdit(false);
                    trackEvent("save");
                    break;
                case R.id.b78://back
                    // Exits only when onBackPressed allows it, that is, no tip view is showing and
                    // no overlay tool is open.
                    if (onBackPressed()) {
                        if (listener != null) {
                            listener.onExit();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Hidden controls become INVISIBLE, not GONE, so the layout keeps their space; undo and redo
     * always share one flag.
     */
    public final void setControlsVisibility(boolean backVisible, boolean undoVisible, boolean saveVisible) {
        setViewVisible(backButton, backVisible);
        setViewVisible(saveButton, saveVisible);
        // The preview image is hidden along with the save button but never shown again here.
        if (saveVisible == false && previewImage != null) {
            previewImage.setVisibility(View.INVISIBLE);
        }

        setViewVisible(redoButton, undoVisible);
        setViewVisible(undoButton, undoVisible);
    }

    /**
     * Saves at JPEG quality 100 and returns the written path.
     */
    public final String saveBitmap(Bitmap bitmap) {
        if (editMode) {
            String path = StorageUtils.createEditPath(activity, ".jpg");
            app.main.core.common.util.BitmapUtils.save(activity, bitmap, path, 100);
            return path;
        } else {
            //保存新图片
            String path = StorageUtils.createGalleryPath(activity, ".jpg");
            app.main.core.common.util.BitmapUtils.save(activity, bitmap, path, 100);

            File f = new File(path);
            // Gallery saves record the bitmap's width and height with a 0 as the last argument,
            // then broadcast a media-scan intent so the new file is indexed.
            ImageSaver.updateImageInfo(f, activity, bitmap.getWidth(), bitmap.getHeight(), 0);

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(f));
            activity.sendBroadcast(intent);

            return path;
        }
    }

    /**
     * Decodes on the fragment's executor and delivers the result on the UI thread; the callback
     * receives null if decoding throws.
     */
    public final void loadBitmapAsync(final String path, final BitmapLoadCallback callback) {
        Task.call(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                Bitmap bitmap = null;
                try {
                    Point screenPoint = ScreenUtil.getScreenSize(stickerView.getContext());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // Bounds-only decode fills outWidth and outHeight without allocating pixels.
                    BitmapFactory.decodeFile(path, options);
                    //计算加载尺寸，Integer.MIN_VALUE 表示原始尺寸
                    int width = screenPoint.x * 3 / 2;
                    screenPoint.x = width;
                    int height = Integer.MIN_VALUE;
                    if (options.outWidth > width) {
                        height = options.outHeight * width / options.outWidth;
                    } else if (options.outHeight > screenPoint.y) {
                        height = options.outHeight;
                        width = options.outWidth * height / options.outHeight;
                    } else {
                        // With both values at Integer.MIN_VALUE, Glide loads the file at its
                        // original size.
                        width = Integer.MIN_VALUE;
                    }
                    // Caching is disabled in both memory and disk, so every call decodes the file
                    // again.
                    bitmap = Glide.with(stickerView.getContext())
                            .asBitmap()
                            .load(path)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .submit(width, height)
                            .get();
                } catch (Exception e) {
                }
                return bitmap;
            }
        }, executor).continueWith(new Continuation<Bitmap, Object>() {
            @Override
            public Object then(Task<Bitmap> task) throws Exception {
                Bitmap b = task.getResult();
                if(b!=null) {
                    // The callback always receives a mutable ARGB_8888 copy, which the editor can
                    // draw on.
                    callback.onLoaded(b.copy(Bitmap.Config.ARGB_8888, true));
                }else{
                    callback.onLoaded(null);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Guards run in order: click throttle, save already in progress, then storage tier 2, which
     * shows a toast and stops. The needQuit argument is not read.
     */
    public final void saveEdit(final boolean needQuit) {
        if(!ClickGuard.canClick()){
            return;
        }
        if(isSaving){
            return;
        }
        if (StorageUtils.getStorageTier() == 2) {
            ToastUtils.showToastRes(rootView.getContext(), R.string.a9s);
            return;
        }
        isSaving = true;

        // The two bitmap requests run one after the other: the first (true) result is saved
        // through saveBitmap, the second (false) result goes to StickerExporter.
        postStickerRequest(true, new app.editor.main.ui.filter.view.BitmapCallback() {
            @Override
            public void callback(final Bitmap srcBitmap) {
                postStickerRequest(false, new app.editor.main.ui.filter.view.BitmapCallback() {
                    @Override
                    public void callback(final Bitmap stickerBitmap) {
                        // Both file writes run on a background thread; the continuation then
                        // reports the saved path and editResultPath on the UI thread.
                        Task.callInBackground(new Callable<String>() {
                            @Override
                            public String call() throws Exception {
                                String path = saveBitmap(srcBitmap);
                                editResultPath = app.main.core.editor.render.export.StickerExporter.export(activity, stickerBitmap, false);
                                isSaving = false;
                                return path;
                            }
                        }).continueWith(new Continuation<String, Object>() {
                            @Override
                            public Object then(Task<String> task) throws Exception {
                                isSaving = false;
                                listener.onSaved(task.getResult(), editResultPath);
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);

                    }
                },0);
            }
        },0);
    }

    /**
     * Posts onto stickerView's message queue after delay milliseconds; the sticker layout hands
     * its bitmap to the callback.
     */
    public void postStickerRequest(final boolean needRequestSticker, final app.editor.main.ui.filter.view.BitmapCallback callback, int delay) {
        stickerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                stickerView.getStickerLayout().requestBitmap(needRequestSticker, callback);
            }
        }, delay);
    }


    /**
     * An empty path leaves only the back button visible; otherwise save shows at once while undo
     * and redo wait for the bitmap.
     */
    public void loadImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            setControlsVisibility(true, false, false);
        } else {
            setControlsVisibility(true, false, true);
            this.loadBitmapAsync(imagePath, new BitmapLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    stickerView.setBitmap(bitmap);
                    setControlsVisibility(true, true, true);
                    // Button states are refreshed from the repository before the new base snapshot
                    // is stored.
                    updateUndoRedoButtons();

                    stickerView.refresh();

                    //初始化基础历史
                    app.photo.editor.collage.element.Element editBean = stickerView.createSnapshot("");
                    // The loaded image's snapshot becomes the repository's current entry, the
                    // state later background nodes are built from.
                    editorSession.getRepository().current = app.photo.editor.collage.history.node.MaskedElement.ofElement(editBean);
                }
            });
        }
    }

    /**
     * Each button is enabled at full opacity when its history direction is available, otherwise
     * disabled at half opacity.
     */
    public final void updateUndoRedoButtons() {
        if (editorSession.getRepository().canRedo()) {
            redoButton.setEnabled(true);
            redoButton.setAlpha(1.0f);
        } else {
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.5f);
        }
        if (editorSession.getRepository().canUndo()) {
            undoButton.setEnabled(true);
            undoButton.setAlpha(1.0f);
        } else {
            undoButton.setEnabled(false);
            undoButton.setAlpha(0.5f);
        }
    }

    /**
     * Creates the panel, mounts its view into toolContainer, and lets the session fill it with
     * items.
     */
    public final void setupToolPanel() {
        overlayPanel = new StickerPanel(editorSession);
        overlayPanel.setListener(new ToolSelectListener() {
            @Override
            public void onToolSelected(photo.tools.item.ToolItem openEvent) {
                if (openEvent == null) {
                    return;
                }
                // Tapping the item that is already showing only resets its pager when it is an
                // EditFragment.
                if (overlayPanel.isShowing(openEvent)) {
                    if (openEvent instanceof EditFragment) {
                        ((EditFragment) openEvent).resetPager();
                    }
                    return;
                }
                final soldenor.solsaro.wsjsd.ProviderResult recommendBean = openEvent.getController();
                if (recommendBean == null) {
                    return;
                }
                // Tools open only after an image has been loaded.
                if (stickerView.getBackgroundBitmap() == null) {
                    return;
                }

                overlayPanel.onPause();

                int virtualId = recommendBean.id;
                setControlsVisibility(true, true, true);
                overlayPanel.selectItem(openEvent);


                String name = null;
                // The ids mapped here are the same eight registered in registerEditCallbacks; any
                // other id sends no event.
                switch (virtualId) {
                    case 41001:
                        name="brightness";break;
                    case 41002:
                        name="contrast";break;
                    case 41003:
                        name="saturation";break;
                    case 41004:
                        name="sharpen";break;
                    case 41005:
                        name="temperature";break;
                    case 41006:
                        name="hue";break;
                    case 41007:
                        name="highlights";break;
                    case 41008:
                        name="shadow";break;
                }
                if(name!=null) {
                    trackEvent(name);
                }
            }
        });
        toolContainer.addView(overlayPanel.createView(LayoutInflater.from(rootView.getContext())));
        editorSession.populate(overlayPanel);
    }

    /**
     * A null step means nothing to undo or redo. Only nodes of type 101 are applied: undo restores
     * the node's old background, redo its new one.
     */
    public final void applyHistoryStep(app.photo.editor.collage.history.node.LayerNode historyStep, boolean isUndo) {
        if (historyStep == null) {
            return;
        }
        if (historyStep.nodeType == 101) {
            app.core.main.module.editor.history.node.NodeBackground d = historyStep.background;
            app.photo.editor.collage.history.node.MaskedElement stepEditBean;
            if (isUndo) {
                stepEditBean = d.oldBackground;
            } else {
                stepEditBean = d.newBackground;
            }
            editorSession.getRepository().current = stepEditBean;
            stickerView.setEditRendererBean(stepEditBean.element.rendererBean);
            // When a colour adjustment panel is open, its controls are synced to the restored
            // parameters so the panel matches the image.
            if (overlayPanel.getCurrentItem() instanceof app.edit.core.ui.adjust.panel.ColorAdjustPanel) {
                ((app.edit.core.ui.adjust.panel.ColorAdjustPanel) overlayPanel.getCurrentItem()).applyEffectParams(stepEditBean.element.rendererBean);
            }

            updateUndoRedoButtons();
        }
    }

    /**
     * Null views are ignored, since setControlsVisibility may run before a view is bound.
     */
    public final void setViewVisible(View v, boolean isVisible) {
        if (v == null) {
            return;
        }
        v.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a5o;
    }

    /**
     * Returns true when the host may leave the page; it returns false while the tip view is shown
     * or an overlay tool is open, closing that tool first.
     */
    @Override
    public boolean onBackPressed() {
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            //引导层显示时不处理返回
            return false;
        }

        if (overlayPanel != null) {
            photo.tools.item.ToolItem fragment = overlayPanel.getOverlayItem();
            if (fragment != null) {
                photo.tools.operation.ToolOperation startFragmentBean = fragment.getOperation();
                startFragmentBean.close();
                return false;
            }
        }

        return true;
    }

    @Override
    public void onResume() {
        if (overlayPanel != null) {
            overlayPanel.onResume();
        }
    }

    /**
     * One shared operation object is registered for all eight tool ids, so every adjustment tool
     * drives the same sticker view.
     */
    public final void registerEditCallbacks() {
        photo.tools.operation.ToolOperation callback = new photo.tools.operation.ToolOperation() {
            @Override
            public void onReset() {
                if (overlayPanel != null) {
                    overlayPanel.hideContent();
                    //更新历史
                    app.photo.editor.collage.element.Element editBean = stickerView.createSnapshot("");
                    app.photo.editor.collage.history.node.LayerNode op = app.photo.editor.collage.history.node.LayerNode.createBackgroundNode(editorSession.getRepository(), editBean);
                    editorSession.getRepository().push(op);
                    updateUndoRedoButtons();
                }
            }

            @Override
            public void applyEffect(app.edit.feature.filter.panel.model.ColorAdjustParams b) {
                // Applies the parameters directly to the view as a live preview; no history entry
                // is pushed here.
                stickerView.setEditRendererBean(b);
            }

            @Override
            public app.edit.feature.filter.panel.model.ColorAdjustParams getEditRendererBean() {
                return stickerView.getEditRendererBean();
            }

            @Override
            public void close() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void initRenderer() {
            }
        };
        editorSession.registerOperation(41001, callback);
        editorSession.registerOperation(41002, callback);
        editorSession.registerOperation(41003, callback);
        editorSession.registerOperation(41004, callback);
        editorSession.registerOperation(41005, callback);
        editorSession.registerOperation(41006, callback);
        editorSession.registerOperation(41007, callback);
        editorSession.registerOperation(41008, callback);
    }

    /**
     * stickerView is looked up after the click listeners are set; the listeners only use it when a
     * click arrives.
     */
    @Override
    public void onBind() {
        tipView = rootView.findViewById(R.id.a8z);
        undoButton = rootView.findViewById(R.id.b4s);
        undoButton.setOnClickListener(clickListener);
        redoButton = rootView.findViewById(R.id.aiz);
        redoButton.setOnClickListener(clickListener);
        backButton = rootView.findViewById(R.id.b78);
        backButton.setOnClickListener(clickListener);

        touchView = rootView.findViewById(R.id.b6y);
        touchView.setOnTouchListener(compareTouchListener);


        saveButton = rootView.findViewById(R.id.an6);
        // Edit mode and new-image mode use different save icons.
        if (this.editMode) {
            saveButton.setImageResource(R.drawable.agt);
        } else {
            saveButton.setImageResource(R.drawable.akl);
        }
        saveText = rootView.findViewById(R.id.an_);
        previewImage = rootView.findViewById(R.id.a20);

        saveButton.setOnClickListener(clickListener);

        saveText.setOnClickListener(clickListener);
        // Only the icon save button is shown; the text save view stays GONE but keeps the same
        // click handler.
        saveText.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);

        stickerView = rootView.findViewById(R.id.nn);
        toolContainer = rootView.findViewById(R.id.acu);

        // Operations are registered before setupToolPanel populates the panel from the session.
        registerEditCallbacks();
        setupToolPanel();
    }

    @Override
    public void onDestroyView() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * Every event is reported under the camera_edit_page page with the given type id.
     */
    public void trackEvent(String typeId) {
        EventReporter.reportClick("camera_edit_page", typeId, null, null, null);
    }

    /**
     * Called on the UI thread with a mutable bitmap, or null when decoding failed.
     */
    public interface BitmapLoadCallback {
        void onLoaded(Bitmap bitmap);
    }
}
