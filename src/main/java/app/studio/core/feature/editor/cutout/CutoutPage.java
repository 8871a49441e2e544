package app.studio.core.feature.editor.cutout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;
import kotlin.Unit;

import com.airbnb.lottie.LottieAnimationView;
import com.solvidor.xprojects.R;

import androidx.fragment.app.FragmentActivity;

import app.screen.util.StatusBarHelper;
import app.base.core.model.settings.Settings;
import jalrito.wslo.deassof.Api;
import app.common.graphics.image.tools.util.BitmapLoader;
import app.common.base.ui.gameplay.ClickGuard;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import app.editor.core.feature.ui.contract.TrackView;
import core.editor.main.ui.cutout.edit.base.BaseEditorTool;
import app.studio.core.editor.feature.sticker.BitmapCache;
import app.studio.core.feature.id.IdGenerator;
import soldenor.oflfjased.deassof.mimerel.guide.CutoutGuideDialog;
import app.main.base.common.BannerAdapter2;
import app.editor.core.graffiti.mask.ToolController;
import app.editor.core.graffiti.mask.MaskPaintView;
import base.app.core.common.prefs.PrefsHelper;
import app.client.base.core.config.FeatureFlags;
import app.photo.editor.feature.cutout.core.CropFailedHelper;
import app.photo.editor.feature.cutout.core.CutoutItem;
import app.photo.editor.feature.cutout.core.ImageSegmenter;

import renriria.MagnifierView;
import renriria.CropToolView;
import renriria.ProgressBarView;

/**
 * Registers itself with its MaskPaintView through both onDrawStateChanged and setLoadingListener.
 * Results leave through the inherited listener as drawTrack followed by apply or close.
 */
public class CutoutPage extends BaseEditorTool<TrackView>
        implements MaskPaintView.LoadingListener {
    /**
     * Mode 0 is also the default mode. startLoad maps it to loadState 2, and loadingCallback
     * compares against it to show the preview instead of handing over the hand tool.
     */
    private static final int MODE_EDITOR = 0;

    /**
     * Created lazily in initGraffiti; only its drawOutside flag is read here.
     */
    public Settings settings;
    public MaskPaintView graffitiView;
    public CropToolView cropToolView;

    public FrameLayout loadingContainer;
    public LottieAnimationView loadingAnimation;
    public RelativeLayout loadingLayout;
    public FrameLayout backgroundLayer;

    public FrameLayout graffitiContainer;
    public ImageView canvasImage;
    public MagnifierView magnifier;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView holdButton;
    public View closeView;
    public View confirmView;
    public ProgressBarView progressBar;


    /**
     * Passed on unchanged to listener.setTrackWidth and listener.drawTrack, and mapped to
     * loadState in startLoad.
     */
    public int mode = MODE_EDITOR;
    public String imagePath;

    /**
     * Last pointer position and side stored by onTouchMove; positionMagnifier reads all three.
     */
    public float bitmapX;
    public float bitmapY;
    public boolean rightAligned;

    /**
     * The working image. When it is loaded through loadImageAsync its width has been padded to a
     * multiple of 4 and any alpha flattened onto black. onRelease sets it to null.
     */
    public Bitmap sourceBitmap;
    /**
     * Flipped on each toggleShowOriginal call. While true, the next toggle swaps the masked result
     * in as the locked base.
     */
    public boolean showingOriginal = true;

    /**
     * When true, buildResult takes graffitiView.takeMaskBitmap() as is and no bounds are computed.
     */
    public boolean fromCache = false;
    /**
     * The item being edited. startLoad sets it to null so buildResult creates a new item with
     * fresh keys, while loadFromResult keeps a copy so buildResult reuses its originalKey.
     */
    public CutoutItem result;
    /**
     * True only while the hold button is pressed; onCloseClick ignores taps during that time.
     */
    public boolean finished;
    /**
     * True from onTouchMove until onTouchUp, so a close tap during a drag is ignored.
     */
    public boolean busy;
    /**
     * Last values reported by the ToolController callbacks; the hold button's release restores the
     * redo and undo buttons from them.
     */
    public boolean drawing;
    public boolean touchEnabled;
    /**
     * Shortest time, in milliseconds, that the first loading screen stays up before a failure
     * closes the page or finishWithResult reports; 0 disables the wait.
     */
    public int minLoadingMs = 0;
    /**
     * Set when loadImageAsync starts; the minimum-loading waits measure elapsed time from it.
     */
    public long startTime = 0;

    // What happens when the first mask has been loaded:
    // 0 = stay in the editor, 1 = finish if a mask was found, 2 = finish right away
    public int loadState = 0;
    /**
     * Set once a built result has been handed to the listener; onConfirmClick refuses to build a
     * second one after that.
     */
    public boolean resultReady = false;
    /**
     * True until showEditor runs once. onStart and showEditor use it to choose between the full
     * loading screen and the progress bar.
     */
    public boolean firstLoad = true;
    /**
     * Returned as is from onBackPressed; onStart sets it to true and showEditor sets it to false.
     */
    public boolean backEnabled = true;

    /**
     * Hides the dash line that updateDashLineOf turned on. The null check covers a release that
     * happens between posting and running.
     */
    public Runnable hideDashRunnable = new Runnable() {
        @Override
        public void run() {
            if (graffitiView == null) {
                return;
            }

            graffitiView.setDashLineShowState(false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.sn;
    }

    @Override
    public void onBind() {
        // The status bar view is only set up when rootView exists and the feature flag is on.
        if (rootView != null && soldenor.oflfjased.deassof.mimerel.gameplay.FeatureFlags.isEnabled()) {
            View statusBarView = rootView.findViewById(R.id.ar0);
            StatusBarHelper.setStatusBarView((Activity) rootView.getContext(),
                    statusBarView);
        }
        // On device tier 10 there is no minimum loading time; other tiers use the configured
        // connect timeout as the minimum.
        if (Api.getDeviceTier() == 10L) {
            this.minLoadingMs = 0;
        } else {
            this.minLoadingMs = FeatureFlags.getConnectTimeoutMs();
        }

        magnifier = (MagnifierView) rootView.findViewById(R.id.l_);
        undoButton = (ImageView) rootView.findViewById(R.id.apw);
        undoButton.setOnClickListener((v) -> onUndoClick());

        redoButton = (ImageView) rootView.findViewById(R.id.apv);
        redoButton.setOnClickListener((v) -> onRedoClick());

        cropToolView = (CropToolView) rootView.findViewById(R.id.er);
        graffitiContainer = (FrameLayout) rootView.findViewById(R.id.nd);
        canvasImage = (ImageView) rootView.findViewById(R.id.l9);
        loadingContainer = rootView.findViewById(R.id.s2);
        loadingAnimation = rootView.findViewById(R.id.c5);
        TextView durationText = rootView.findViewById(R.id.azy);
        loadingAnimation.setImageAssetsFolder("anim");
        loadingAnimation.setAnimation(R.raw.i);
        durationText.setVisibility(View.VISIBLE);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.ald);
        progressBar = (ProgressBarView) rootView.findViewById(R.id.ig);
        holdButton = (ImageView) rootView.findViewById(R.id.afg);
        backgroundLayer = (FrameLayout) rootView.findViewById(R.id.re);

        closeView = rootView.findViewById(R.id.ek);
        closeView.setOnClickListener((v) -> onCloseClick());
        confirmView = rootView.findViewById(R.id.abp);
        confirmView.setOnClickListener((v) -> onConfirmClick());
        // Needs cropToolView, the undo, redo and hold buttons, and backgroundLayer, so it has to
        // stay after those lookups.
        setupStrokePanel();
        closeView.setVisibility(View.VISIBLE);
        confirmView.setVisibility(View.VISIBLE);
        // Eraser button: brings back the hold, undo and redo buttons that showPreview hides,
        // unlocks the source image as the base, and switches the tool to eraser mode.
        rootView.findViewById(R.id.ad8).setOnClickListener((v) -> {
            if (graffitiView == null) {
                return;
            }
            holdButton.setVisibility(View.VISIBLE);
            undoButton.setVisibility(View.VISIBLE);
            redoButton.setVisibility(View.VISIBLE);
            graffitiView.setBaseBitmapLocked(sourceBitmap, false);
            cropToolView.setEraserMode();
            BannerAdapter2.logEvent("cutout_cut_page",
                    info != null ? info.model : null,
                    info != null ? info.osVersion : null,
                    "eraser",
                    null,
                    null,
                    info != null ? info.brand : null,
                    info != null ? info.manufacturer : null);
        });

        // Brush button: does the same as the eraser button but selects hand mode.
        rootView.findViewById(R.id.ad9).setOnClickListener((v) -> {
            if (graffitiView == null) {
                return;
            }
            holdButton.setVisibility(View.VISIBLE);
            undoButton.setVisibility(View.VISIBLE);
            redoButton.setVisibility(View.VISIBLE);
            graffitiView.setBaseBitmapLocked(sourceBitmap, false);
            cropToolView.setHandMode();
            BannerAdapter2.logEvent("cutout_cut_page",
                    info != null ? info.model : null,
                    info != null ? info.osVersion : null,
                    "brush",
                    null,
                    null,
                    info != null ? info.brand : null,
                    info != null ? info.manufacturer : null);
        });
        rootView.findViewById(R.id.dj).setOnClickListener((v) -> {
            showPreview();
            BannerAdapter2.logEvent("cutout_cut_page",
                    info != null ? info.model : null,
                    info != null ? info.osVersion : null,
                    "preview",
                    null,
                    null,
                    info != null ? info.brand : null,
                    info != null ? info.manufacturer : null);
        });
        // Help button: an explicit request, so the guide opens even if it was already shown
        // automatically.
        rootView.findViewById(R.id.z6).setOnClickListener((v) -> {
            showGuide(true);
        });

        BannerAdapter2.reportPageShow("cutout_cut_page",
                info != null ? info.model : null,
                info != null ? info.brand : null,
                null,
                info != null ? info.manufacturer : null);
    }

    @Override
    public void onTouchDown() {
        // The field is copied to a local so one null check covers the read. The magnifier's blue
        // circle is sized to the current paint size.
        MaskPaintView localView = graffitiView;
        if (localView != null) {
            magnifier.setCenterBlueRadius((int) localView.getPaintSize());
        }
    }

    @Override
    public void onRelease() {
        // Setting the field to null makes every posted callback that checks graffitiView return
        // early.
        if (graffitiView != null) {
            graffitiView.release();
            graffitiView = null;
        }

        graffitiContainer.removeAllViews();
        sourceBitmap = null;
        magnifier.setBitmap(null);
    }

    @Override
    public void onStart() {
        // cropToolView is only assigned in onBind; before that no views exist and nothing is
        // shown.
        if (cropToolView == null) {
            return;
        }

        // On the first load the tools, the hold button and the background are hidden behind the
        // full-screen Lottie loader. Later loads only show the progress bar.
        if (firstLoad) {
            hideHoldButton();
            hideLoadingLayout();
            hideCropTool();
            clearLoadingBackground();
            loadingContainer.setVisibility(View.VISIBLE);
            BannerAdapter2.logEvent("new_guide_loading", null, null);

            if (!loadingAnimation.isAnimating()) {
                loadingAnimation.playAnimation();
            }
        } else {
            if (progressBar != null) {
                progressBar.show();
            }
        }

        // The buttons stay disabled and back handling returns true until showEditor reverses both.
        setButtonsEnabled(false);
        backEnabled = true;
    }

    @Override
    public void onFinish() {
        showEditor();
    }

    /**
     * Reopens an existing cutout. It works on result.copy() and on a mutable ARGB_8888 copy of the
     * original bitmap. If the stored result bitmap is missing or recycled, it falls back to
     * automatic segmentation. Otherwise it applies that bitmap as the mask 150 ms later, with its
     * own completion callback rather than loadingCallback, so loadState is not consulted.
     */
    public void loadFromResult(CutoutItem result, int mode) {
        if (result == null) {
            return;
        }

        this.result = result.copy();
        this.mode = mode;
        if (listener != null) {
            listener.setTrackWidth(mode);
        }
        this.sourceBitmap = result.loadOriginalBitmap().copy(Bitmap.Config.ARGB_8888, true);
        this.resultReady = false;
        firstLoad = true;
        initGraffiti();
        graffitiView.setMaskSize(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        // firstLoad was just set to true, so this brings up the full loading screen.
        onStart();
        Bitmap resultBitmap = result.loadResultBitmap();
        if (resultBitmap == null || resultBitmap.isRecycled()) {
            runAutoCutout();
            return;
        }

        if (graffitiView == null) {
            return;
        }

        graffitiView.setBaseBitmap(sourceBitmap);
        graffitiView.setImageBitmap(resultBitmap);
        graffitiView.postDelayed(() -> {
            if (graffitiView == null) {
                return;
            }

            graffitiView.setMask(resultBitmap,
                    () -> {
                        holdButton.setVisibility(View.VISIBLE);
                        graffitiView.setBaseBitmapLocked(sourceBitmap,
                                false);
                        cropToolView.setHandMode();
                    },
                    true);
            canvasImage.post(this::showEditor);
        }, 150);
    }

    /**
     * Fresh load from a path. For example, mode 10 gives loadState 1: loadingCallback then
     * finishes only if graffitiView reports the mask ready, and otherwise falls into the failure
     * branch. Mode 5 gives loadState 0, which keeps the user in the editor.
     */
    public void startLoad(String imagePath, int mode) {
        this.firstLoad = true;
        this.mode = mode;
        // With no item, buildResult creates a new CutoutItem and new cache keys.
        this.result = null;
        switch (mode) {
            case 0:
            case 3:
            case 12:
                loadState = 2;
                break;
            case 1:
            case 10:
                loadState = 1;
                break;
            default:
                loadState = 0;
                break;
        }

        if (listener != null) {
            listener.setTrackWidth(mode);
        }
        BannerAdapter2.reportExpose("cutout_cut_page",
                info != null ? info.model : null,
                info != null ? info.osVersion : null,
                null,
                String.valueOf(mode),
                null,
                info != null ? info.brand : null,
                info != null ? info.manufacturer : null,
                0,
                0);
        this.imagePath = imagePath;
        this.resultReady = false;
        loadImageAsync();
    }

    @Override
    public void onTouchMove(float pointerX, float pointerY, boolean rightAligned) {
        // Each move records the pointer and side for positionMagnifier, disables the crop tool so
        // it does not react mid-stroke, and hides the hold button until onTouchUp shows it again.
        busy = true;
        this.rightAligned = rightAligned;
        this.bitmapX = pointerX;
        this.bitmapY = pointerY;
        busy = true;
        if (cropToolView != null) {
            cropToolView.disable();
        }
        if (graffitiView != null) {
            positionMagnifier();
        }
        holdButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTouchUp() {
        // Reverses onTouchMove: the close button works again, the magnifier is hidden, and the
        // hold button and crop tool return.
        busy = false;
        magnifier.setVisibility(View.INVISIBLE);
        holdButton.setVisibility(View.VISIBLE);
        if (cropToolView != null) {
            cropToolView.enable();
        }
    }

    @Override
    public boolean onBackPressed() {
        return backEnabled;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Setting firstLoad forces the full loading screen again for the same imagePath.
     */
    public void reloadImage() {
        this.firstLoad = true;
        loadImageAsync();
    }

    /**
     * The decode runs in the background and the UI work runs on the UI thread executor. The path
     * "guide" loads a bundled sample picture and a bundled mask instead of decoding a file and
     * running segmentation. Decoding is given the screen size as its bounds.
     */
    public final void loadImageAsync() {
        onStart();
        this.startTime = System.currentTimeMillis();
        boolean isGuideMode = "guide".equals(imagePath);
        Task.callInBackground(() -> {
            Point screenSize = DisplayUtils2.getScreenSize();
            int width = screenSize.x;
            int height = screenSize.y;
            Bitmap bitmap = isGuideMode
                    ? ((BitmapDrawable) rootView.getResources().getDrawable(R.drawable.awc)).getBitmap()
                    .copy(Bitmap.Config.ARGB_8888, true)
                    : BitmapLoader.decode(imagePath,
                    width,
                    height);
            if (bitmap == null) {
                return null;
            } else {
                // Transparent pixels are flattened onto black before masking.
                if (bitmap.hasAlpha()) {
                    bitmap = addBackgroundColor(bitmap,
                            Color.BLACK);
                }

                // Pad the width up to a multiple of 4
                int widthOwnedDiv4 = bitmap.getWidth() % 4;
                // For example, a bitmap 1081 pixels wide gives 1081 % 4 = 1, so it is scaled to
                // 1084 by the original height, a slight horizontal stretch. A width of 1080 passes
                // through unchanged.
                return widthOwnedDiv4 != 0
                        ? Bitmap.createScaledBitmap(
                        bitmap,
                        bitmap.getWidth() + (4 - widthOwnedDiv4),
                        bitmap.getHeight(),
                        true)
                        : bitmap;
            }
        }).continueWith((task) -> {
                    sourceBitmap = task.getResult();
                    // A decode failure closes the page with drawTrack(-1, null, mode). On the
                    // first load the close waits out the remaining minimum loading time; for
                    // example, with minLoadingMs 3000 and 1200 ms spent decoding, it waits 1800
                    // ms.
                    if (sourceBitmap == null) {
                        if (firstLoad) {
                            long remain = minLoadingMs - (System.currentTimeMillis() - startTime);
                            if (remain > 0) {
                                backgroundLayer.postDelayed(() -> {
                                    showEditor();
                                    if (listener != null) {
                                        listener.drawTrack(-1,
                                                null,
                                                mode);
                                        listener.close();
                                    }
                                }, remain);
                            } else {
                                showEditor();
                                if (listener != null) {
                                    listener.drawTrack(-1,
                                            null,
                                            mode);
                                    listener.close();
                                }
                            }
                        } else {
                            showEditor();
                            if (listener != null) {
                                listener.drawTrack(-1,
                                        null,
                                        mode);
                                listener.close();
                            }
                        }

                        return null;
                    } else {
                        // The view must exist and know the mask size before any mask is set.
                        initGraffiti();
                        graffitiView.setMaskSize(sourceBitmap.getWidth(),
                                sourceBitmap.getHeight());
                        if (isGuideMode) {
                            if (graffitiView != null) {
                                Bitmap maskBitmap = ((BitmapDrawable) rootView.getResources().getDrawable(R.drawable.awd)).getBitmap()
                                        .copy(Bitmap.Config.ARGB_8888,
                                                true);
                                // The guide mask goes through loadingCallback, so loadState still
                                // decides what happens next.
                                graffitiView.setMask(maskBitmap,
                                        loadingCallback,
                                        false);
                            } else {
                                canvasImage.post(() -> showEditor());
                            }
                        } else {
                            runAutoCutout();
                        }

                        return null;
                    }
                }
                , Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Creates the paint view only once per release cycle. The ToolController's onEnabled value
     * drives the redo button and onDisabled drives the undo button, and both values are stored for
     * the hold button's release.
     */
    public final void initGraffiti() {
        if (settings == null) {
            settings = new Settings();
        }

        if (graffitiView == null) {
            graffitiView = new MaskPaintView(rootView.getContext(), new ToolController() {
                @Override
                public void onEnabled(boolean drawing) {
                    applyRedoEnabled(drawing);
                    CutoutPage.this.drawing = drawing;
                }

                @Override
                public void onDisabled(boolean touchEnabled) {
                    applyUndoEnabled(touchEnabled);
                    CutoutPage.this.touchEnabled = touchEnabled;
                }
            });
            graffitiView.onDrawStateChanged(CutoutPage.this);
            // Posted so that canvasImage has been measured. The container is sized to
            // canvasImage's measured size before the view is attached and handed to the crop tool
            // and the magnifier. sourceBitmap is read when the post runs, not when it is queued.
            canvasImage.post(() -> {
                if (graffitiView == null) {
                    return;
                }

                FrameLayout.LayoutParams params =
                        (FrameLayout.LayoutParams) graffitiContainer.getLayoutParams();
                params.width = canvasImage.getMeasuredWidth();
                params.height = canvasImage.getMeasuredHeight();

                graffitiView.setHalfSize(params.width, params.height);
                graffitiContainer.setLayoutParams(params);
                graffitiView.setIsDrawableOutside(settings.drawOutside);
                graffitiContainer.addView(graffitiView,
                        -1,
                        -1);
                cropToolView.setGraffitiView(graffitiView);
                cropToolView.resetDefaults();
                this.graffitiView.setLoadingListener(CutoutPage.this);
                graffitiView.resetTransform();
                graffitiView.setBaseBitmap(sourceBitmap);
                graffitiView.setImageBitmap(sourceBitmap);
                graffitiView.recomputeLayout();
                graffitiView.onPause();
                magnifier.setGraffitiView(graffitiView);
            });
        }
    }

    public final void hideLoadingLayout() {
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Fades the layout in from alpha 0 to 1 over 500 ms.
     */
    public final void fadeInLayout() {
        loadingLayout.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(loadingLayout,
                "alpha",
                0,
                1);
        animator.setDuration(500);
        animator.start();
    }

    public final void clearLoadingBackground() {
        backgroundLayer.setBackground(null);
    }

    /**
     * The background image appears 500 ms after the editor is revealed, in step with the fade-in.
     */
    public final void showBackgroundDelayed() {
        backgroundLayer.postDelayed(() -> backgroundLayer.setBackgroundResource(R.drawable.fi),
                500);
    }

    /**
     * Slides the tool panel up from one panel height below its place while fading it in; both
     * animations run together for 500 ms.
     */
    public final void animateToolsIn() {
        cropToolView.setVisibility(View.VISIBLE);

        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(cropToolView,
                "translationY",
                cropToolView.getHeight(),
                0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(cropToolView,
                "alpha",
                0,
                1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.play(slideAnimator).with(alphaAnimator);
        animatorSet.start();
    }

    /**
     * Wires the stroke seek bar and the hold button. Undo and redo start unclickable until the
     * ToolController reports states.
     */
    public final void setupStrokePanel() {
        cropToolView.setFromSource(info != null ? info.model : null);
        cropToolView.setOnSeekBarProgressChangedListener(new CropToolView.ProgressListener() {
            @Override
            public void onStartTracking(boolean undo) {
                CutoutPage.this.updateDashLineOf(true, undo);
            }

            @Override
            public void onStopTracking(boolean undo) {
                CutoutPage.this.updateDashLineOf(false, undo);
            }

            @Override
            public void onProgressChanged(int progress, boolean cursor) {
                MaskPaintView localView = graffitiView;
                if (localView == null) {
                    return;
                }

                if (cursor) {
                    // Offset is a quarter of backgroundLayer's height per 50 progress steps. For
                    // example, a height of 1600 at progress 25 gives 400 * 0.5 = 200 px, and
                    // progress 50 gives 400 px.
                    float offset = backgroundLayer.getHeight() / 4.0f * (progress * 1.0f / 50.0f);
                    int paintSize = (int) offset;
                    localView.setOffset(paintSize);
                } else {
                    // Any other progress change resizes the magnifier circle to the new paint
                    // size.
                    magnifier.setCenterBlueRadius((int) graffitiView.getPaintSize());
                }
            }
        });

        undoButton.setClickable(false);
        redoButton.setClickable(false);
        holdButton.setOnTouchListener(touchListener);
    }

    public final void hideCropTool() {
        cropToolView.setVisibility(View.INVISIBLE);
    }

    /**
     * Pins the magnifier 20 dp from the right or the left edge, as rightAligned says, and fills it
     * with the view's capture around the last pointer. The focus y is the pointer y minus the
     * view's current offset.
     */
    public final void positionMagnifier() {
        if (rightAligned) {
            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) magnifier.getLayoutParams();
            params.gravity = Gravity.RIGHT;
            params.setMarginEnd(DisplayUtils2.dpToPx(rootView.getContext(),
                    20));
            magnifier.setLayoutParams(params);
            magnifier.setBitmap(graffitiView.captureBitmap(bitmapX,
                    bitmapY));
        } else {
            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) magnifier.getLayoutParams();
            params.gravity = Gravity.LEFT;
            params.setMarginStart(DisplayUtils2.dpToPx(rootView.getContext(),
                    20));
            magnifier.setLayoutParams(params);
            magnifier.setBitmap(graffitiView.captureBitmap(bitmapX,
                    bitmapY));
        }

        magnifier.setVisibility(View.VISIBLE);
        magnifier.setFocusPosition(bitmapX,
                (bitmapY - graffitiView.getOffset()));
    }

    /**
     * fullLine picks the full-line state, and the dash line is always shown. Any pending hide is
     * cancelled first so at most one is queued. A new hide is scheduled 100 ms later only when autoHide
     * is true.
     */
    public final void updateDashLineOf(boolean autoHide, boolean fullLine) {
        // A release leaves nothing to update.
        MaskPaintView localView = this.graffitiView;
        if (localView == null) {
            return;
        }
        localView.setFullLineShowState(fullLine);
        this.graffitiView.setDashLineShowState(true);
        this.rootView.removeCallbacks(this.hideDashRunnable);
        if (autoHide) {
            this.rootView.postDelayed(this.hideDashRunnable, 100);
        }
    }

    public final void hideHoldButton() {
        holdButton.setVisibility(View.GONE);
    }

    /**
     * The segmenter is handed the current sourceBitmap.
     */
    public final void runAutoCutout() {
        // On failure the brush is selected and the failure dialog is shown, whose action opens the
        // guide explicitly. The editor is shown either way.
        // The segmentation answers on its own thread; the page goes on on the main thread.
        ImageSegmenter.INSTANCE.segmentInBackground(sourceBitmap, (success, cutPath, maskBitmap) -> {
            canvasImage.post(() -> onSegmented(success, maskBitmap));
            // The callback is a Kotlin function type, so it has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * A successful mask goes through loadingCallback, which decides between finishing and editing;
     * if the view is already gone, only the editor is revealed.
     */
    public final void onSegmented(boolean success, Bitmap maskBitmap) {
        if (success) {
            if (graffitiView != null) {
                graffitiView.setMask(maskBitmap, loadingCallback, true);
            } else {
                showEditor();
            }
        } else {
            if (cropToolView != null) {
                cropToolView.setHandMode();
            }
            if (rootView != null) {
                CropFailedHelper.INSTANCE.show((FragmentActivity) rootView.getContext(), () -> showGuide(true));
            }
            showEditor();
        }
    }

    /**
     * Runs after a mask is set with this callback. loadState 0 first offers the automatic guide.
     * loadState 2 finishes even without a ready mask. loadState 1 finishes only with a ready mask.
     * Any other ready mask leads to the preview in mode 0, or to hand mode otherwise. A mask that
     * is not ready gives hand mode and the failure dialog.
     */
    public MaskPaintView.MaskCallback loadingCallback = new MaskPaintView.MaskCallback() {
        @Override
        public void onMaskReady() {
            if (loadState == 0) {
                showGuide(false);
            }

            if (loadState == 2) {
                finishWithResult();
                // Reset so that a later mask load through this callback stays in the editor.
                loadState = 0;
                return;
            }

            if (graffitiView != null && graffitiView.isMaskReady()) {
                if (loadState == 1) {
                    finishWithResult();
                    loadState = 0;
                } else {
                    if (mode == MODE_EDITOR) {
                        showPreview();
                    } else {
                        holdButton.setVisibility(View.VISIBLE);
                        graffitiView.setBaseBitmapLocked(sourceBitmap, false);
                        cropToolView.setHandMode();
                        undoButton.setVisibility(View.VISIBLE);
                        redoButton.setVisibility(View.VISIBLE);
                    }

                    canvasImage.post(() -> showEditor());
                }
            } else {
                // A mask that is not ready also clears loadState, so a loadState of 1 cannot
                // finish on a later callback.
                loadState = 0;
                holdButton.setVisibility(View.VISIBLE);
                graffitiView.setBaseBitmapLocked(sourceBitmap, false);
                cropToolView.setHandMode();
                canvasImage.post(() -> showEditor());
                if (rootView != null) {
                    CropFailedHelper.INSTANCE.show((FragmentActivity) rootView.getContext(), () -> showGuide(true));
                }
            }
        }
    };

    /**
     * The first call removes the Lottie loader, fades in the layout, slides in the tools,
     * schedules the background and clears firstLoad. Later calls only hide the progress bar. Both
     * paths re-enable the buttons and make onBackPressed return false.
     */
    public final void showEditor() {
        if (firstLoad) {
            loadingContainer.setVisibility(View.GONE);
            if (loadingAnimation.isAnimating()) {
                loadingAnimation.cancelAnimation();
            }

            fadeInLayout();
            animateToolsIn();
            showBackgroundDelayed();
            firstLoad = false;
        } else {
            if (progressBar != null) {
                progressBar.hide();
            }
        }

        setButtonsEnabled(true);
        backEnabled = false;
    }

    /**
     * Locks the masked result as the base and sets the tool to none. The hold, undo and redo
     * buttons are hidden until the eraser or brush button brings them back.
     */
    public final void showPreview() {
        if (graffitiView == null) {
            return;
        }

        Bitmap resultBitmap = graffitiView.getMaskedBitmap(sourceBitmap, false);
        graffitiView.setBaseBitmapLocked(resultBitmap, true);
        cropToolView.setNoneMode();
        holdButton.setVisibility(View.GONE);
        undoButton.setVisibility(View.GONE);
        redoButton.setVisibility(View.GONE);
    }

    public final void setButtonsEnabled(boolean enabled) {
        closeView.setClickable(enabled);
        confirmView.setClickable(enabled);
        undoButton.setClickable(enabled);
        redoButton.setClickable(enabled);
        closeView.setEnabled(enabled);
        confirmView.setEnabled(enabled);
        undoButton.setEnabled(enabled);
        redoButton.setEnabled(enabled);
    }

    /**
     * The automatic guide appears once, recorded under the prefs key, while explicit calls show it
     * every time without touching the key. For example, a first mask load with loadState 0 shows
     * it and sets the key, so the next load skips it.
     */
    public final void showGuide(boolean explicit) {
        if (PrefsHelper.getBoolean("key_cut_already_show_guide", false) && !explicit) {
            return;
        }

        CutoutGuideDialog dialog = new CutoutGuideDialog(rootView.getContext());
        if (explicit) {
            dialog.setPageName("help_button");
        }
        dialog.show();

        if (!explicit) {
            PrefsHelper.putBoolean("key_cut_already_show_guide", true);
        }
    }

    public final void onUndoClick() {
        // ClickGuard throttles repeated taps; an ignored tap is not logged.
        if (!ClickGuard.canClick()) {
            return;
        }

        if (graffitiView != null) {
            graffitiView.undo();
        }

        BannerAdapter2.logEvent("cutout_cut_page",
                info != null ? info.model : null,
                info != null ? info.osVersion : null,
                "undo",
                null,
                null,
                info != null ? info.brand : null,
                info != null ? info.manufacturer : null);
    }

    public final void onRedoClick() {
        if (!ClickGuard.canClick()) {
            return;
        }

        if (graffitiView != null) {
            graffitiView.redo();
        }

        BannerAdapter2.logEvent("cutout_cut_page",
                info != null ? info.model : null,
                info != null ? info.osVersion : null,
                "redo",
                null,
                null,
                info != null ? info.brand : null,
                info != null ? info.manufacturer : null);
    }

    /**
     * Closes without a result: drawTrack(-1, null, mode), then close.
     */
    public final void onCloseClick() {
        if (!ClickGuard.canClick()) {
            return;
        }

        if (finished) {
            return;
        }

        if (busy) {
            return;
        }

        if (listener != null) {
            listener.drawTrack(-1,
                    null,
                    mode);
            listener.close();
        }
    }

    public final void onConfirmClick() {
        if (!ClickGuard.canClick()) {
            return;
        }

        // With no usable source image there is nothing to cut.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }

        // A result was already delivered for this load.
        if (resultReady) {
            return;
        }

        finishCutout();
    }

    /**
     * Builds the result in the background with loading shown, then reports it with apply. The
     * masked bitmap's bounds are written only when the mask is ready; otherwise the item keeps
     * whatever bounds it had.
     */
    public final void finishCutout() {
        onStart();
        Task.callInBackground(() -> {
            if (fromCache) {
                return buildResult(graffitiView.takeMaskBitmap());
            } else {
                Rect bounds = new Rect();
                Bitmap maskedBitmapWithBounds =
                        graffitiView.buildMaskedBitmap(sourceBitmap,
                                true,
                                bounds);
                CutoutItem cutoutItem = buildResult(maskedBitmapWithBounds);
                if (graffitiView.isMaskReady()) {
                    cutoutItem.bounds = bounds;
                }
                return cutoutItem;
            }
        }).continueWith((task) -> {
            CutoutItem cutoutItem = task.getResult();
            showEditor();
            if (listener != null) {
                // A null result is reported as -1, a built item as 0.
                listener.drawTrack(cutoutItem != null ? 0 : -1,
                        cutoutItem,
                        mode);
                listener.apply();
            }

            resultReady = true;
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Automatic finish used by loadingCallback. Unlike finishCutout, it clears the bounds when the
     * mask is not ready, and on the first load it waits out the minimum loading time. For example,
     * with minLoadingMs 2000 and 500 ms elapsed since startTime, the report comes 1500 ms later.
     */
    public final void finishWithResult() {
        Task.callInBackground(() -> {
            if (fromCache) {
                return buildResult(graffitiView.takeMaskBitmap());
            } else {
                Rect bounds = new Rect();
                Bitmap maskedBitmapWithBounds =
                        graffitiView.buildMaskedBitmap(sourceBitmap,
                                true,
                                bounds);
                CutoutItem cutoutItem = buildResult(maskedBitmapWithBounds);
                if (graffitiView.isMaskReady()) {
                    cutoutItem.bounds = bounds;
                } else {
                    cutoutItem.bounds = null;
                }

                return cutoutItem;
            }
        }).continueWith((task) -> {
            CutoutItem cutoutItem = task.getResult();
            long remain = minLoadingMs - (System.currentTimeMillis() - startTime);
            if (firstLoad && remain > 0) {
                backgroundLayer.postDelayed(() -> {
                    showEditor();
                    if (listener != null) {
                        listener.drawTrack(cutoutItem != null ? 0 : -1,
                                cutoutItem,
                                mode);
                        listener.apply();
                    }
                }, remain);
            } else {
                showEditor();
                if (listener != null) {
                    listener.drawTrack(cutoutItem != null ? 0 : -1,
                            cutoutItem,
                            mode);
                    listener.apply();
                }
            }

            // Set immediately, before any delayed report runs, so a confirm tap during the wait is
            // ignored.
            resultReady = true;
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Called on both the press and the release of the hold button, so the two calls cancel out.
     * The press shows the masked result locked; the release restores the unlocked source.
     */
    public final void toggleShowOriginal() {
        if (graffitiView == null || sourceBitmap == null) {
            return;
        }

        if (sourceBitmap.isRecycled()) {
            return;
        }

        if (showingOriginal) {
            Bitmap resultBitmap = graffitiView.getMaskedBitmap(sourceBitmap, false);
            graffitiView.setBaseBitmapLocked(resultBitmap, true);
        } else {
            graffitiView.setBaseBitmapLocked(sourceBitmap, false);
        }

        showingOriginal = !showingOriginal;
    }

    /**
     * Fills a mutable copy with the colour and draws the original over it, so transparent areas
     * take the colour and opaque pixels stay as they were.
     */
    public final Bitmap addBackgroundColor(Bitmap original, int color) {
        Bitmap targetBitmap =
                original.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(targetBitmap);
        canvas.drawColor(color);
        canvas.drawBitmap(original, 0, 0, null);
        return targetBitmap;
    }

    /**
     * Runs on the background thread. It stores each bitmap in BitmapCache under a fresh id string.
     * A new item also stores the source under originalKey; an existing item keeps its originalKey.
     * A null masked bitmap falls back to sourceBitmap. The drawn lines are copied and stored under
     * resultPath; if there are none, the old resultPath stays.
     */
    public final CutoutItem buildResult(Bitmap maskedBitmap) {
        BitmapCache bitmapCache = BitmapCache.getInstance();
        Bitmap targetBitmap = maskedBitmap != null ? maskedBitmap : sourceBitmap;
        if (result == null) {
            result = new CutoutItem();
            result.originalKey = String.valueOf(IdGenerator.nextId());
            bitmapCache.put(result.originalKey, sourceBitmap);
            if (targetBitmap == null) {
                result.cacheKey = null;
            } else {
                result.cacheKey = String.valueOf(IdGenerator.nextId());
                bitmapCache.put(result.cacheKey, targetBitmap);
                result.bitmap = targetBitmap;
            }
        } else {
            if (targetBitmap == null) {
                result.cacheKey = null;
            } else {
                result.cacheKey = String.valueOf(IdGenerator.nextId());
                bitmapCache.put(result.cacheKey, targetBitmap);
                result.bitmap = targetBitmap;
            }
        }

        Bitmap lineBitmap = graffitiView.getGraffitiBitmap();
        if (lineBitmap != null) {
            result.resultPath = String.valueOf(IdGenerator.nextId());
            Bitmap copiedLine =
                    lineBitmap.copy(Bitmap.Config.ARGB_8888,
                            true);
            bitmapCache.put(result.resultPath,
                    copiedLine);
        }

        return result;
    }

    /**
     * Disabled means dimmed to 30% alpha and not clickable; the same rule applies to redo below.
     */
    public final void applyUndoEnabled(boolean enabled) {
        if (enabled) {
            undoButton.setAlpha(1.0f);
            undoButton.setClickable(true);
        } else {
            undoButton.setAlpha(0.3f);
            undoButton.setClickable(false);
        }
    }

    public final void applyRedoEnabled(boolean enabled) {
        if (enabled) {
            redoButton.setAlpha(1.0f);
            redoButton.setClickable(true);
        } else {
            redoButton.setAlpha(0.3f);
            redoButton.setClickable(false);
        }
    }

    /**
     * Hold-to-compare. The press freezes undo, redo and the crop tool and blocks closing while the
     * image swaps. Release or cancel restores everything from the stored ToolController states and
     * swaps back. Returning true consumes the press, so the release reaches this listener.
     */
    public View.OnTouchListener touchListener =
            new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            applyRedoEnabled(false);
                            applyUndoEnabled(false);
                            cropToolView.disable();
                            finished = true;
                            toggleShowOriginal();
                            BannerAdapter2.logEvent("cutout_cut_page",
                                    info != null ? info.model : null,
                                    info != null ? info.osVersion : null,
                                    "preview",
                                    null,
                                    null,
                                    info != null ? info.brand : null,
                                    info != null ? info.manufacturer : null);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            applyUndoEnabled(touchEnabled);
                            applyRedoEnabled(drawing);
                            cropToolView.enable();
                            finished = false;
                            toggleShowOriginal();
                            break;
                        default:
                            break;
                    }

                    return true;
                }
            };
}
