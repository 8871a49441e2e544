/*
 * Abstract base for fusion screens that turns fragment arguments into fields, prepares the source
 * image and drives ad display for its subclasses. readArguments fills the fields that
 * prepareBitmaps reads, so it runs before startProcessing, which decodes the image off the main
 * thread, blurs it and reports back on the UI thread through onImageReady and onProcessSuccess. Ad
 * methods lazily create one InterstitialAdManager, NativeAdController and AdLoader and route their
 * callbacks to the abstract hooks. Each action first checks hostActivity, set in onAttach, and
 * onLazyDestroyView tears the ad objects and pending handler work down.
 */
package app.editor.feature.fusion;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import app.studio.core.base.util.ImageUtils;
import app.base.ui.view.util.screen.ScreenUtils;
import app.base.core.module.ads.AdLoader;
import app.client.core.ads.manager.InterstitialAdManager;
import app.client.core.ads.manager.NativeAdController;
import app.main.module.ads.nativead.config.PlacementIds;
import app.camera.core.data.changeface.FaceModelMapper;
import app.camera.core.data.changeface.ChangeFaceApi;
import app.main.editor.paint.drawing.blur.BlurUtil;
import app.common.base.ui.LazyFragment;
import app.cache.core.store.ImageCache;
import app.camera.capture.process.chain.processors.Decoder;
import app.camera.capture.process.chain.processors.ImageHolder;

import bolts.Task;

import com.bumptech.glide.Glide;

import kotlin.Unit;

import sdk.ads.core.load.error.AdError;
import sdk.core.base.common.util.AdFailure;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import renriria.CameraActivity;
import renriria.UnlockGuideActivity;

public abstract class BaseFusionFragment extends LazyFragment {
    public CameraActivity hostActivity;
    public String formSource;
    public String keyStr;
    public String extraType;
    public boolean exchangeGender;
    public String extraId = "";
    public String imagePath = "";
    public boolean extraFlag1;
    public boolean extraFlag2;
    public boolean fromImagePath;
    public boolean hasCategory;
    /**
     * Stays 1 unless extraType is "multi_face_fusion"; then it is the "face_count" argument, which
     * Bundle gives as 0 when absent.
     */
    public int faceCount = 1;

    public AdLoader adLoader;
    public NativeAdController adController;
    public InterstitialAdManager interstitialAdManager;

    public String adPlacement = "PICKU2_GROW_OLD_Reward_VC8";
    public int templateId;
    public int templateVersion;
    public long loadStartTime;
    public boolean adClosed;
    public Bitmap originBitmap;
    public Bitmap watermarkBitmap;
    public long elapsedTime;
    public String pendingKey;

    public int resultCode;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    // The other version of this base that GrowOldPreviewFragment was written against kept these too.
    public Handler delayHandler = new Handler(Looper.getMainLooper());
    public boolean stateChanged;
    public boolean isVip;
    public boolean adReady;
    public int errorCode;
    public String errorMessage;
    /**
     * Cleared in onLazyDestroyView so a new view starts with nothing marked as processing.
     */
    public AtomicBoolean processing = new AtomicBoolean(false);

    public void readArguments() {
        Bundle args = getArguments();
        // Without arguments every field keeps its initializer: extraId and imagePath stay "",
        // faceCount stays 1 and the flags stay false.
        if (args == null) return;

        formSource = args.getString("form_source");
        keyStr = args.getString("key_str");
        extraType = args.getString("extra_type");
        extraFlag1 = args.getBoolean("extra_arg1");
        extraFlag2 = args.getBoolean("extra_arg2");
        String id = args.getString("extra_id");
        extraId = id == null ? "" : id;
        String path = args.getString("image_path");
        imagePath = path != null ? path : "";
        fromImagePath = args.getBoolean("extra_arg3");
        hasCategory = args.getBoolean("hasCate");
        exchangeGender = args.getBoolean("exchange_gender");
        faceCount = "multi_face_fusion".equals(extraType)
                ? args.getInt("face_count") : 1;
    }

    public final String getStringArgument(String fallback) {
        // Returns extraType when an "extra_type" argument was read, otherwise the given fallback;
        // nothing else from the Bundle is consulted.
        String resolved = extraType;
        if (resolved == null) {
            resolved = fallback;
        }
        return resolved;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host context leaves hostActivity null, and then every method that needs the
        // activity returns early or reports the host as invalid.
        hostActivity = context instanceof CameraActivity ? (CameraActivity) context : null;
    }

    @Override
    public void onLazyDestroyView() {
        super.onLazyDestroyView();
        // The native controller is dropped so the next showBanner builds one for the new
        // container; the loader loses its listener before being released.
        if (adController != null) adController.destroy();
        adController = null;
        if (adLoader != null) adLoader.setListener(null);
        adLoader = null;
        // Pending runnables on both main-thread handlers are removed so none runs against a view
        // that no longer exists.
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        processing.set(false);
    }

    public abstract void onInitDone();

    public abstract void onImageReady(Bitmap bmp);

    public abstract void onAdFailedToShow();

    public abstract void onAdClosed();

    public abstract void onProcessSuccess();

    public abstract void onAdFailed();

    public final boolean isHostInvalid() {
        CameraActivity activity = hostActivity;
        if (activity == null) return true;
        // A host that is finishing or destroyed counts as invalid too, so UI work is skipped
        // during teardown.
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Replaces the default adPlacement. Call this before loadAd and showBanner, which read adPlacement
     * and templateId.
     */
    public final void loadTemplateInfo() {
        adPlacement = FaceModelMapper.INSTANCE.getRewardKey(extraType, false);
        templateId = UnlockGuideActivity.companion.getCodeA(extraType);
        templateVersion = UnlockGuideActivity.companion.getCodeB(extraType);
    }

    public final void startProcessing() {
        CameraActivity activity = hostActivity;
        if (activity == null) return;
        // prepareBitmaps blocks on image loading, so it runs on a Bolts background thread; the
        // continuation runs on the UI thread because it calls subclass UI hooks or onBackPressed.
        Task.callInBackground(() -> prepareBitmaps(this, activity))
                .continueWith(task -> onPrepared(this, activity, task), Task.UI_THREAD_EXECUTOR);
    }

    public final boolean isReadyToUse() {
        // Requires a live host and LazyFragment's isAlive, so callbacks arriving after teardown do
        // nothing.
        return !isHostInvalid() && isAlive();
    }

    public final void loadAd() {
        CameraActivity activity = hostActivity;
        if (activity == null) return;
        InterstitialAdManager manager = interstitialAdManager;
        // One manager per fragment; later calls re-initialize it with a fresh listener.
        if (manager == null) manager = new InterstitialAdManager();
        interstitialAdManager = manager;
        // Callbacks map to hooks: closed to onAdClosed, rewarded to onInitDone, an AdFailure to
        // onAdFailedToShow and an AdError to onAdFailed.
        manager.initialize(activity, new InterstitialAdManager.ImpressionAdListener() {
            @Override
            public void onAdClosed() {
                BaseFusionFragment.this.onAdClosed();
            }

            @Override
            public void onAdRewarded() {
                BaseFusionFragment.this.onInitDone();
            }

            @Override
            public void onAdFailed(AdFailure error) {
                BaseFusionFragment.this.onAdFailedToShow();
            }

            @Override
            public void onFailed(AdError error) {
                BaseFusionFragment.this.onAdFailed();
            }
        });
        manager.setPlacement(adPlacement);
    }

    public final List<String> buildWatermarkPaths(Bitmap origin, Bitmap waterMark) {
        CameraActivity activity = hostActivity;
        if (activity == null) return new ArrayList<>();
        // With no host the result is an empty list rather than null.
        return ExitDialogHelper.INSTANCE.saveImagesWithWatermark(activity, origin, waterMark);
    }

    public final void showBanner(FrameLayout mAdContainer) {
        if (!isReadyToUse()) return;
        CameraActivity activity = hostActivity;
        if (activity == null) return;
        // The controller is created once per view; later calls only make the container visible again.
        if (adController == null) {
            // The same templateId is passed directly and as the PlacementIds.forIndex index; the
            // close listener below only sets adClosed.
            NativeAdController controller = new NativeAdController(
                    activity,
                    templateId,
                    PlacementIds.forIndex(templateId),
                    NativeAdController.AdViewType.LARGE,
                    mAdContainer);
            controller.setCloseListener(() -> setAdClosed(this));
            adController = controller;
        }
        mAdContainer.setVisibility(View.VISIBLE);
    }

    public final void requestAd(int adWay) {
        CameraActivity activity = hostActivity;
        if (activity == null) return;
        AdLoader loader = adLoader;
        // The AdLoader is created on first request and reused, and it is the instance hideAd
        // dismisses.
        if (loader == null) loader = new AdLoader();
        adLoader = loader;
        loader.show(activity, adWay, false);
    }

    public final void showAd(int adWay) {
        if (!isReadyToUse()) return;
        CameraActivity activity = hostActivity;
        if (activity == null) return;
        // Only records a shown event for adWay through AdLoader; it does not touch the instance
        // requestAd holds.
        AdLoader.recordShown(activity, adWay);
    }

    /** Drops the ad that requestAd asked for. */
    public final void hideAd(int adWay) {
        // Does nothing when requestAd has never run or the view was torn down, since adLoader is
        // null then.
        if (adLoader != null) adLoader.dismiss();
    }

    /** Starts the minimum loading time (elapsedTime) from now. */
    public final void initTimers() {
        loadStartTime = SystemClock.elapsedRealtime();
    }

    // Runs in the background; true once both bitmaps are available.
    public static final Boolean prepareBitmaps(BaseFusionFragment self, CameraActivity activity) {
        try {
            if (self.fromImagePath) {
                // Integer.MIN_VALUE for both sizes is Glide's original-size marker, and get()
                // blocks until the bitmap arrives, which is why this runs off the main thread; the
                // result then passes through shrinkBitmap.
                Bitmap temp = Glide.with(self).asBitmap()
                        .load(self.imagePath)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                self.originBitmap = ChangeFaceApi.INSTANCE.shrinkBitmap(temp);
            } else {
                Future<ImageHolder> future = ImageCache.getInstance().fetch(self.keyStr);
                // A missing cache entry gives a null holder, so both imgData and decoder end up
                // null.
                ImageHolder holder = future == null ? null : future.get();
                byte[] imgData = holder == null ? null : holder.getData();
                Decoder decoder = holder == null ? null : holder.getSource();
                // A null decoder counts as not needing decode, so the raw bytes are decoded scaled
                // to the screen size. With neither, originBitmap is left as it was.
                if (Objects.equals(decoder == null ? null : decoder.shouldProcess(), true)) {
                    self.originBitmap = decoder.decode(imgData);
                } else if (imgData != null) {
                    self.originBitmap = ImageUtils.decodeBytesScaled(
                            imgData, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity), true);
                }
            }
            // Any exception from loading, decoding or blurring is caught below and reported as
            // false, so onPrepared takes the failure path.
            self.watermarkBitmap = BlurUtil.blur(self.originBitmap, null, 25);
            return self.originBitmap != null && self.watermarkBitmap != null;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static final Unit onPrepared(
            BaseFusionFragment self,
            CameraActivity activity,
            Task<Boolean> task) {
        // If the screen went away while the background work ran, the result is dropped without
        // touching the UI.
        if (self.isReadyToUse()) {
            if (task.getResult()) {
                if (self.watermarkBitmap != null) {
                    // The screen receives watermarkBitmap, the blurred copy, not
                    // originBitmap.
                    self.onImageReady(self.watermarkBitmap);
                }
                self.onProcessSuccess();
            } else {
                // resultCode -1 records the failed preparation; the host then receives a back
                // press.
                self.resultCode = -1;
                activity.onBackPressed();
            }
        }
        return Unit.INSTANCE;
    }

    public static final void setAdClosed(BaseFusionFragment self) {
        // Set only by the native ad's close listener in showBanner; nothing here resets it.
        self.adClosed = true;
    }
}
