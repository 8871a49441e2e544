/*
 * Shows a freshly captured or picked image, lets the user save, share or pass it to an editor, and
 * then leaves the host camera activity. After the lazy layout is set, bindViews fills the view
 * fields, and a posted step reads the arguments, attaches click handlers and loads the bitmap in a
 * background task. The bitmap comes from cached bytes or a file scaled to the screen, or from the
 * cached holder's decoder and its GPU filters, and then passes through the chosen preset filter.
 * The UI-thread continuation stores sourceBitmap, picks a layout and theme by aspect ratio and
 * reveals the image. Each action button goes through ensureSaved, which writes the bitmap once and
 * updates noWaterMarkPath, outputPath and imagePath before its callback runs, so the routing
 * methods read those fields afterwards.
 */
package app.camera.core.ui.capture.result;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.base.common.util.support.DeviceInfo;
import app.camera.capture.process.chain.processors.Decoder;
import app.camera.capture.process.chain.processors.ImageHolder;
import app.cache.core.store.ImageCache;
import app.common.base.ui.LazyFragment;
import app.studio.core.base.util.ImageUtils;
import app.camera.core.util.ToastUtils;
import app.main.base.common.DialogHelper;
import app.ui.common.camera.view.widget.touch.Eligible;
import app.camera.core.ui.config.EditorSwitch;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import app.common.base.ui.gameplay.ClickGuard;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import soldenor.oflfjased.deassof.mimerel.guide.MessageDialogFragment;
import soldenor.oflfjased.deassof.mimerel.launch.EditorLauncher;
import app.main.base.module.ads.dialog.LoadingDialog;
import base.app.core.common.stats.ParamEventSender;
import soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl.BitmapSaver;
import soldenor.oflfjased.deassof.mimerel.ed.sid.TipPopup;
import app.screen.util.StatusBarHelper;
import app.filter.core.gpu.base.effect.FilterFactory;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import app.filter.core.gpu.base.render.FilterRenderer;
import app.filter.core.gpu.base.render.OffscreenBuffer;
import jalrito.wslo.deassof.Api;

import renriria.CameraActivity;
import renriria.ProgressBarView;
import renriria.SettingsActivity;
import renriria.ShareDialogActivity;
import renriria.ZoomImageView;

public class PhotoEditFragment extends LazyFragment
implements MessageDialogFragment.Listener, Eligible {
    public ZoomImageView editorView;
    public ImageView previewImage;
    /**
     * Bitmap that is shown and saved; the load continuation sets it, and it stays null until then
     * or when loading fails.
     */
    public Bitmap sourceBitmap;
    public String keyString;
    public String imagePath;
    /**
     * Only the file-path branch of loadImageAsync seeds this; for byte input it stays null until a
     * successful save stores the returned path.
     */
    public String outputPath = null;
    /**
     * Starts from the arguments and is overwritten by the background save; ensureSaved skips
     * saving whenever this path exists.
     */
    public String noWaterMarkPath = null;
    public String formSource;
    /**
     * Preset filter id; the default preset's id means no extra filter pass in loadImageAsync.
     */
    public int filterId;
    public ImageView topLeftIcon;
    public ImageView topRightIcon;
    public TextView subtitleText;
    public TextView titleText;
    public View loadingView;
    public ImageView saveButton;
    public ImageView shareButton;
    public TextView shareLabel;
    public View placeholderView;
    public View bottomPanel;
    public View contentContainer;
    /**
     * True when the image's height is at most 1.7 times its width; it selects the 250 ms delayed
     * reveal and the first branch of applyTheme.
     */
    public boolean showLoading;
    public boolean fromGallery;
    public ProgressBarView progressBar;
    /**
     * When true, the exits after launching an editor finish the activity; otherwise they call
     * onBackPressed.
     */
    public boolean autoFinish;
    public View confirmButton;
    public View editButton;
    public CameraActivity hostActivity;
    public TipPopup currentTask;
    public ImageView backButton;
    /**
     * From EDIT_MODE, default 0. Values above 0 hide sharing and send the save button on to
     * saveAndPublish; 20 and 21 pick gallery routes in finishWithResult.
     */
    public int editMode;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity type, and the rest of the
        // class depends on CameraActivity methods.
        this.hostActivity = (CameraActivity)context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onVisibleResume() {
        super.onVisibleResume();
    }

    @Override
    public void onLazyInit(Bundle bundle) {
        super.onLazyInit(bundle);
        this.setContentLayout(R.layout.w0);
        // Called before bindViews, but its work is posted, so by the time it runs the views bound
        // on the next line are already in the fields.
        this.initAfterLayout(this.getRootView());
        this.bindViews();
        ParamEventSender.sendShow("camera_result", "");
    }

    /**
     * Dismisses and clears a showing tip as a side effect, and always answers false.
     */
    @Override
    public boolean isEligible() {
        if (this.currentTask != null && this.currentTask.isTipShowing()) {
            this.currentTask.dismissTip();
            this.currentTask = null;
        }
        return false;
    }

    public final void initAfterLayout(View view) {
        // Posting defers argument reading, click binding and loading until after onLazyInit
        // returns, because bindClickListeners and readArguments need the view fields.
        view.post(() -> {
            this.readArguments();
            this.bindClickListeners();
            this.loadImageAsync();
        });
        // Runs 300 ms later whether or not the load has finished.
        view.postDelayed((Runnable)this::showLoadingView, 300L);
    }

    /**
     * The decode and filter work runs off the main thread; every view change happens in the
     * continuation on Task.UI_THREAD_EXECUTOR.
     */
    public final void loadImageAsync() {
        Task.callInBackground(() -> {
            Bitmap bitmap = null;
            Bitmap decoded = null;
            ImageHolder holder = ImageCache.getInstance().fetch(this.keyString).get();
            byte[] byArray = holder.getData();
            Decoder image = holder.getSource();
            // With no decoder that wants processing, raw bytes take priority over the file path,
            // and each is scaled to fit the real screen size. If both are absent, decoded stays
            // null and the continuation reports failure.
            if (image == null || !image.shouldProcess()) {
                if (byArray != null) {
                    Point point = this.getScreenSize();
                    decoded = ImageUtils.decodeBytesScaled(byArray, point.x, point.y, true);
                } else if (!TextUtils.isEmpty((CharSequence)this.imagePath)) {
                    this.outputPath = this.imagePath;
                    Point point = this.getScreenSize();
                    int maxWidth = point.x;
                    int maxHeight = point.y;
                    decoded = ImageUtils.decodeFileScaled(this.imagePath, maxWidth, maxHeight, true);
                }
            } else {
                // The decoder's output then passes through its primary and fallback filters in
                // that order, and each one is a separate offscreen GPU pass.
                decoded = image.decode(byArray);
                if (image.createParams() != null) {
                    decoded = this.applyFilter(image.createParams(), decoded);
                }
                if (image.createFallbackParams() != null) {
                    decoded = this.applyFilter(image.createFallbackParams(), decoded);
                }
            }
            // A non-default preset adds one more GPU pass; the null check keeps applyFilter from
            // reading the size of a failed decode.
            if (this.filterId != FilterFactory.Presets.getDefault().id && decoded != null) {
                GPUImageFilter filter = FilterFactory.Presets.createFilter(this.hostActivity, this.filterId);
                bitmap = this.applyFilter(filter, decoded);
            } else {
                bitmap = decoded;
            }
            return bitmap;
        }).continueWith(task -> {
            // In Bolts a faulted task also returns a null result, so an exception in the
            // background block takes the same toast-and-back path as an empty decode.
            this.sourceBitmap = task.getResult();
            if (this.sourceBitmap == null) {
                ToastUtils.showToastSafely(this.hostActivity, this.hostActivity.getString(R.string.ql), Toast.LENGTH_LONG);
                this.hostActivity.onBackPressed();
                return null;
            }
            // When the layout has a preview image, the bitmap goes there and the aspect-ratio
            // layout, the editor reveal and the theme below are all skipped.
            if (this.previewImage != null) {
                this.previewImage.setImageBitmap(this.sourceBitmap);
                return null;
            }
            // Height over width. A 1080x2340 image gives 2.17, which is above 1.7, so the bottom
            // panel shows and showLoading is false; a 3000x4000 image gives 1.33 and takes the
            // else branch.
            float aspectRatio = (float)this.sourceBitmap.getHeight() / (float)this.sourceBitmap.getWidth();
            if (aspectRatio > 1.7f) {
                this.showLoading = false;
                this.bottomPanel.setVisibility(View.VISIBLE);
            } else {
                this.bottomPanel.setVisibility(View.GONE);
                this.showLoading = true;
                // The cast requires the editor view's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.editorView.getLayoutParams();
                Point point2 = this.getScreenSize();
                int screenWidth = point2.x;
                // Example: a 1080x2340 screen gives 2340 / 1080 = 2.1667.
                double screenRatio = (float)point2.y / screenWidth;
                int aspectCompare = screenRatio > 1.8 ? 1 : screenRatio == 1.8 ? 0 : -1;
                // keep the editor above the content container
                layoutParams.addRule(2, R.id.ko);
                this.editorView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
            }
            // Posted, so the bitmap and matrix reset are applied in a later message, after the
            // layout-param change above.
            this.editorView.post(() -> {
                this.editorView.setPhotoBitmap(this.sourceBitmap);
                this.editorView.resetMatrix();
            });
            // Both branches dismiss the fragment tagged Loading when it is visible and then show
            // the editor; the short-image case waits 250 ms first.
            if (this.showLoading) {
                this.editorView.postDelayed(() -> {
                    LoadingDialog loadingDialog = (LoadingDialog)this.hostActivity.getSupportFragmentManager().findFragmentByTag("Loading");
                    if (loadingDialog != null && loadingDialog.isVisible()) {
                        loadingDialog.dismiss();
                    }
                    this.editorView.setVisibility(View.VISIBLE);
                }, 250L);
            } else {
                this.editorView.post(() -> {
                    LoadingDialog loadingDialog = (LoadingDialog)this.hostActivity.getSupportFragmentManager().findFragmentByTag("Loading");
                    if (loadingDialog != null && loadingDialog.isVisible()) {
                        loadingDialog.dismiss();
                    }
                    this.editorView.setVisibility(View.VISIBLE);
                });
            }
            // The theme follows showLoading, so it changes with the image's aspect ratio.
            this.applyTheme(this.showLoading);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Renders the bitmap through the filter into an offscreen buffer of the same width and height
     * and returns the buffer's bitmap. On OutOfMemoryError the input bitmap is returned
     * unfiltered.
     */
    public final Bitmap applyFilter(GPUImageFilter imageFilter, Bitmap bitmap) {
        Bitmap filtered = null;
        try {
            FilterRenderer renderer = new FilterRenderer(imageFilter);
            OffscreenBuffer buffer = new OffscreenBuffer(bitmap.getWidth(), bitmap.getHeight());
            buffer.start(renderer);
            renderer.setImage(bitmap, false);
            filtered = buffer.getBitmap();
            // The filter is destroyed after use, so a filter object passed in cannot serve a
            // second call; the callers in loadImageAsync pass a freshly obtained filter each time.
            imageFilter.destroy();
            renderer.releaseImage();
            buffer.release();
        } catch (OutOfMemoryError outOfMemoryError) {
            filtered = bitmap;
        }
        return filtered;
    }

    /**
     * Saving comes first; the event label then depends on isPublishMode, which returns false, so
     * save_btn is sent.
     */
    public final void saveAndPublish() {
        this.saveIfAllowed();
        if (this.isPublishMode()) {
            ParamEventSender.sendClick("publish", "photograph_edit_page");
        } else {
            ParamEventSender.sendClick("save_btn", "photograph_edit_page");
        }
    }

    /**
     * Constant false, so the publish-only view swap in bindViews never happens and saveAndPublish
     * always reports a save.
     */
    public final boolean isPublishMode() {
        return false;
    }

    public final void saveIfAllowed() {
        // ClickGuard throttles repeated taps; a rejected tap does nothing at all.
        if (!ClickGuard.canClick()) {
            return;
        }
        this.finishWithResult();
    }

    public final void editIfAllowed() {
        if (!ClickGuard.canClick()) {
            return;
        }
        // Images that came from the gallery never reach the editor through this path.
        if (this.fromGallery) {
            return;
        }
        this.saveImageAndExit();
    }

    public final void saveImageAndExit() {
        // Opens the editor with the unwatermarked file, then 100 ms later leaves this page by
        // finishing the activity when autoFinish is set, or by back navigation otherwise.
        DialogHelper.openEditor(this.hostActivity, this.noWaterMarkPath, "photograph_edit_page", this.formSource, this.autoFinish);
        this.editorView.postDelayed(() -> {
            // The exit runs later on the editor view's queue, so the host is checked again at that
            // point.
            if (this.hostActivity != null) {
                if (this.autoFinish) {
                    this.hostActivity.finish();
                } else {
                    this.hostActivity.onBackPressed();
                }
            }
        }, 100L);
    }

    public final void finishWithResult() {
        // Gallery images: mode 21 opens a page with event params and imagePath, mode 20 returns
        // imagePath to the caller with result code 3003, and any other mode opens the gallery flow
        // with the unwatermarked path.
        if (this.fromGallery) {
            if (this.editMode == 21) {
                DeviceInfo eventParams = new DeviceInfo();
                eventParams.source = this.formSource;
                eventParams.page = "photograph_edit_page";
                DialogHelper.openWithParams(this.getContext(), eventParams, this.imagePath);
            } else if(this.editMode == 20) {
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(this.imagePath));
                    this.getActivity().setResult(3003, intent);
                    this.getActivity().finish();
                }
            }
            else {
                DialogHelper.openFromGallery(this.hostActivity, this.noWaterMarkPath, "photograph_edit_page", this.formSource);
            }
            // Every gallery branch ends here, including mode 20, whose activity was already
            // finished above.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // With the editor switched off, the page closes and a toast is shown, and no editor is
            // launched.
            if (EditorSwitch.isEditorDisabled()) {
                this.hostActivity.onBackPressed();
                ToastUtils.showToastRes(this.hostActivity, R.string.aic);
                return;
            }
            DeviceInfo eventParams = new DeviceInfo();
            eventParams.source = "photograph_page";
            eventParams.type = 2;
            // Camera images launch the editor with both the output and the unwatermarked path,
            // then exit after 100 ms the same way saveImageAndExit does.
            EditorLauncher.startEditorWithType(this.hostActivity, this.outputPath, this.noWaterMarkPath, eventParams, null);
            this.editorView.postDelayed(() -> {
                if (this.hostActivity != null) {
                    if (this.autoFinish) {
                        this.hostActivity.finish();
                    } else {
                        this.hostActivity.onBackPressed();
                    }
                }
            }, 100L);
        }
    }

    public final void onBackClicked() {
        // The click event is sent even when ClickGuard makes exitPage ignore the tap.
        this.exitPage();
        ParamEventSender.sendClick("back_btn", "photograph_edit_page");
    }

    /**
     * Must run after setContentLayout; every view that the loader and the click handlers use is
     * filled in here.
     */
    public final void bindViews() {
        this.editorView = (ZoomImageView)this.findView(R.id.apb);
        this.confirmButton = this.findView(R.id.s4);
        this.editButton = this.findView(R.id.a6p);
        this.placeholderView = this.findView(R.id.a_t);
        this.topLeftIcon = (ImageView)this.findView(R.id.yc);
        this.topRightIcon = (ImageView)this.findView(R.id.ye);
        this.subtitleText = (TextView)this.findView(R.id.awz);
        this.titleText = (TextView)this.findView(R.id.ax0);
        this.loadingView = this.findView(R.id.ak5);
        // The back icon id comes from another module's R class, not from this app's R.
        this.backButton = (ImageView)this.findView(org.lorvaria.mediation.ssp.R.id.iv_back);
        this.saveButton = (ImageView)this.findView(R.id.yf);
        this.shareButton = (ImageView)this.findView(R.id.yg);
        this.shareLabel = (TextView)this.findView(R.id.yh);
        this.previewImage = (ImageView)this.findView(R.id.a1a);
        this.progressBar = (ProgressBarView)this.findView(R.id.ig);
        this.bottomPanel = this.findView(R.id.b6h);
        this.contentContainer = this.findView(R.id.ko);
        View view = this.findView(R.id.gw);
        View view2 = this.findView(R.id.b1g);
        // The two publish-related views are swapped only in publish mode and only when both exist
        // in the layout.
        if (this.isPublishMode()) {
            if (view2 != null && view != null) {
                view2.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        }
        // Initial state: loading view, back button and preview are visible, and the editor stays
        // hidden until the load continuation reveals it.
        this.loadingView.setVisibility(View.VISIBLE);
        this.placeholderView.setVisibility(View.GONE);
        this.backButton.setVisibility(View.VISIBLE);
        this.editorView.setVisibility(View.GONE);
        this.previewImage.setVisibility(View.VISIBLE);
        // Posted so layout params exist. Example: a 1080-wide screen gives previewHeight = 1440. On a
        // 2340-tall screen at density 3, availableHeight = 2340 - 420 = 1920. Because 1920 > 1440, the height
        // is pinned to 1440 and the ABOVE rule is dropped. Otherwise the declared layout stays.
        this.previewImage.post(() -> {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.previewImage.getLayoutParams();
            layoutParams.topMargin = 0;
            // 3:4 preview height based on the screen width
            int previewHeight = (int)(DisplayUtils2.getScreenWidth(CameraApp.getGlobalContext()) * 4.0f / 3.0f);
            int availableHeight = DisplayUtils2.getScreenHeight(CameraApp.getGlobalContext()) - DisplayUtils2.dpToPx(CameraApp.getGlobalContext(), 140.0f);
            if (availableHeight > previewHeight) {
                layoutParams.removeRule(2);
                layoutParams.height = previewHeight;
                this.previewImage.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
            }
        });
        // When the status bar is visible, the content container's laid-out height is reduced by
        // the bar's height. Example: a measured 2340 px with a 63 px bar gives 2277 px.
        if (StatusBarHelper.isBarVisible(this.hostActivity)) {
            int statusBarHeight = StatusBarHelper.getStatusBarHeight(this.hostActivity);
            this.contentContainer.post(() -> {
                // getHeight is read inside the post because it is 0 before the first layout pass.
                int containerHeight = this.contentContainer.getHeight() - statusBarHeight;
                ViewGroup.LayoutParams layoutParams = this.contentContainer.getLayoutParams();
                layoutParams.height = containerHeight;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                this.contentContainer.setLayoutParams(layoutParams);
            });
        }
    }

    /**
     * Every button except back first goes through ensureSaved, so each action runs only once a
     * saved file exists.
     */
    public final void bindClickListeners() {
        this.saveButton.setOnClickListener(view -> {
            ParamEventSender.sendAction("camera_result", "save", null);
            this.progressBar.show();
            this.ensureSaved(() -> {
                this.progressBar.hide();
                // When editMode is above 0 the flow continues to saveAndPublish; otherwise the
                // save itself is the result, so a toast is shown and the page closes.
                if (this.editMode > 0) {
                    this.saveAndPublish();
                } else {
                    ToastUtils.show(this.getContext(), this.getString(R.string.aic));
                    this.exitPage();
                }
            });
        });
        this.shareButton.setOnClickListener(view -> {
            this.progressBar.show();
            this.ensureSaved(() -> {
                this.progressBar.hide();
                ParamEventSender.sendAction("camera_result", "share", null);
                DeviceInfo eventParams = new DeviceInfo();
                eventParams.source = "photograph_page";
                ShareDialogActivity.ShareBuilder shareBuilder = ShareDialogActivity.ShareBuilder.create("cutout_edit_page");
                shareBuilder.setShareType(1);
                shareBuilder.setEntrance(3);
                shareBuilder.setShowDialog(false);
                shareBuilder.setMediaType(2);
                shareBuilder.setText("");
                shareBuilder.setEventParams(eventParams);
                // outputPath is read inside the callback, after ensureSaved may have replaced it
                // with the newly saved file.
                shareBuilder.setFilePath(this.outputPath);
                shareBuilder.startActivity(this.hostActivity);
            });
        });
        // Sharing is offered only when editMode is 0 or below.
        if (this.editMode > 0) {
            this.shareButton.setVisibility(View.GONE);
            this.shareLabel.setVisibility(View.GONE);
        } else {
            this.shareButton.setVisibility(View.VISIBLE);
            this.shareLabel.setVisibility(View.VISIBLE);
        }
        this.confirmButton.setOnClickListener(view -> {
            this.progressBar.show();
            this.ensureSaved(() -> {
                this.progressBar.hide();
                this.saveAndPublish();
            });
        });
        this.editButton.setOnClickListener(view -> {
            // Unlike the other handlers, this one does not show the progress bar before saving.
            this.ensureSaved(() -> {
                this.progressBar.hide();
                this.editIfAllowed();
                ParamEventSender.sendClick("photo_edit_btn", "photograph_edit_page");
            });
        });
        // An optional second back target; it may be missing from the layout, hence the null check.
        View backTarget = this.findView(R.id.a6o);
        this.backButton.setOnClickListener(view -> this.onBackClicked());
        if (backTarget != null) {
            backTarget.setOnClickListener(view -> this.onBackClicked());
        }
    }

    public final void exitPage() {
        // Repeated taps within ClickGuard's window are dropped.
        if (!ClickGuard.canClick()) {
            return;
        }
        this.hostActivity.onBackPressed();
    }

    public final void showLoadingView() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * True sets one icon pair and one color for both texts. False sets the other icon pair and
     * white text with a shadow of radius 1 px offset 2 px downward.
     */
    public final void applyTheme(boolean bl) {
        if (bl) {
            this.topLeftIcon.setImageResource(R.drawable.abq);
            this.topRightIcon.setImageResource(R.drawable.abs);
            this.titleText.setTextColor(ContextCompat.getColor((Context)this.hostActivity, R.color.co));
            this.subtitleText.setTextColor(ContextCompat.getColor((Context)this.hostActivity, R.color.co));
        } else {
            this.topLeftIcon.setImageResource(R.drawable.abr);
            this.topRightIcon.setImageResource(R.drawable.abt);
            this.titleText.setTextColor(ContextCompat.getColor((Context)this.hostActivity, org.lorvaria.mediation.ssp.R.color.white));
            this.titleText.setShadowLayer(1.0f, 0.0f, 2.0f, ContextCompat.getColor((Context)this.hostActivity, R.color.b3));
            this.subtitleText.setTextColor(ContextCompat.getColor((Context)this.hostActivity, org.lorvaria.mediation.ssp.R.color.white));
            this.subtitleText.setShadowLayer(1.0f, 0.0f, 2.0f, ContextCompat.getColor((Context)this.hostActivity, R.color.b3));
        }
    }

    public final void readArguments() {
        // Without a Bundle every field keeps its default, so keyString and imagePath stay null and
        // the load finds neither bytes nor a path.
        if (this.getArguments() != null) {
            this.keyString = this.getArguments().getString("key_str");
            this.imagePath = this.getArguments().getString("image_path");
            this.noWaterMarkPath = this.getArguments().getString("no_water_mark_image_path");
            this.formSource = this.getArguments().getString("form_source");
            // A missing filter_id falls back to the default preset id, which loadImageAsync treats
            // as no filter.
            this.filterId = this.getArguments().getInt("filter_id", FilterFactory.Presets.getDefault().id);
            this.fromGallery = this.getArguments().getBoolean("gallery_to_camera", false);
            this.autoFinish = this.getArguments().getBoolean("isAutoFinish", false);
            this.editMode = this.getArguments().getInt("EDIT_MODE", 0);
            ParamEventSender.sendShow("photograph_edit_page", this.formSource);
            // Gallery images hide the top-right icon and the subtitle but keep their space,
            // because INVISIBLE does not collapse the views.
            if (this.fromGallery) {
                this.topRightIcon.setVisibility(View.INVISIBLE);
                this.subtitleText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * If the no-watermark file exists, the callback runs at once on the caller's thread and
     * nothing is saved. Storage tiers 2 and 1 show a dialog or a toast and return without invoking
     * the callback. Otherwise the save runs, and a failed save returns without invoking the
     * callback.
     */
    public final void ensureSaved(final Callback callback) {
        if (StorageUtils.pathExists(this.noWaterMarkPath)) {
            if (callback != null) {
                callback.onDone();
            }
            return;
        }
        // Confirm stays unclickable during the storage check and the save, and each exit path
        // below makes it clickable again.
        this.confirmButton.setClickable(false);
        int n = StorageUtils.getStorageTier();
        if (n == 2) {
            this.confirmButton.setClickable(true);
            this.progressBar.hide();
            showSdCardSaveDialog();
            return;
        }
        if (n == 1) {
            this.confirmButton.setClickable(true);
            this.progressBar.hide();
            ToastUtils.showToastSafely(this.hostActivity, Api.getContext().getString(R.string.a9s), Toast.LENGTH_LONG);
            return;
        }
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() {
                // Two files are written: first the unwatermarked copy, whose path is stored here
                // on the background thread, then the main output, which is watermarked when the
                // setting is on. Only the second path becomes the task result.
                noWaterMarkPath = BitmapSaver.saveImage(hostActivity, sourceBitmap, false);
                return new BitmapSaver(
                        hostActivity.getBaseContext(),
                        outputPath,
                        sourceBitmap,
                        CameraSettings.getInstance().isWaterMarkEnabled()).save();
            }
        }).continueWith(new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) {
                confirmButton.setClickable(true);
                // A fault in either save or a null path ends here with the progress bar hidden and
                // the callback not called.
                if (task.isFaulted() || task.getResult() == null) {
                    progressBar.hide();
                    return null;
                }
                // Both fields now point to the saved file, which sharing and gallery routing read
                // afterwards.
                outputPath = task.getResult();
                imagePath = task.getResult();
                // The editor view's down listener is removed once a save succeeds.
                clearDownListener();
                if (callback != null) {
                    callback.onDone();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public final void showSdCardSaveDialog() {
        FragmentManager fm = this.hostActivity.getSupportFragmentManager();
        String saveLocationTitle = this.getString(R.string.ak0);
        String saveLocationMessage = this.getString(R.string.ak1);
        String saveLocationChangeButtonText = this.getString(R.string.du);
        String saveLocationCancelButtonText = this.getString(R.string.a_n);
        // The 3 passed here is the same value that onPositiveClick handles by opening
        // SettingsActivity.
        MessageDialogFragment msgDialog = MessageDialogFragment.newInstance(this.hostActivity, saveLocationTitle, saveLocationMessage, 3, saveLocationChangeButtonText, saveLocationCancelButtonText, true, true);
        msgDialog.setButtonListener(this);
        msgDialog.show(fm, "sdCardSaveLocationDialog");
    }

    @Override
    public void onPositiveClick(int id) {
        switch (id) {
            // DialogInterface.BUTTON_POSITIVE is -1, so it cannot collide with the case 3 below.
            case DialogInterface.BUTTON_POSITIVE:
                this.goBack();
                break;
            case 3:
                this.startActivity(new Intent(this.hostActivity, SettingsActivity.class));
                break;
        }
    }

    @Override
    public void onNegativeClick(int which) {
    }

    public final void goBack() {
        this.hostActivity.onBackPressed();
    }

    public final void clearDownListener() {
        this.editorView.setDownListner(null);
    }

    public final Point getScreenSize() {
        Display display = hostActivity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        // Real size includes system decorations such as the navigation bar; before API 17 only the
        // app area is available. The result bounds the scaled decode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(outSize);
        } else {
            display.getSize(outSize);
        }
        return outSize;
    }

    /**
     * ensureSaved calls this on success; after a background save it runs on the UI thread.
     */
    public interface Callback {
        void onDone();
    }
}
