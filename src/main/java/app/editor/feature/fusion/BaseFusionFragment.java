package app.editor.feature.fusion;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.base.core.common.util.BitmapUtils;
import app.base.core.common.util.ScreenSize;
import app.base.core.module.ads.AdLoader;
import app.client.core.ads.manager.InterstitialAdManager;
import app.client.core.ads.manager.NativeAdController;
import app.base.core.module.ads.config.ShowConfig;
import app.camera.core.data.changeface.FaceModelMapper;
import app.base.core.module.face.FaceProcessor;
import app.studio.core.editor.feature.sticker.StickerImageUtils;
import app.base.core.ui.LazyFragment;
import app.editor.feature.cache.ImageCache;
import app.editor.feature.image.decode.model.ImageDecoder;
import app.camera.capture.process.chain.processors.ImageHolder;

import bolts.Task;

import com.bumptech.glide.Glide;

import kotlin.Unit;

import sdk.ads.core.load.error.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import renriria.CameraActivity;
import renriria.UnlockGuideActivity;

/**
 * Shared base for fusion screens. It reads arguments, decodes the source image off the main
 * thread, and drives reward, interstitial and native ads. Every path needing hostActivity returns
 * early while it is null.
 */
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
    public int faceCount = 1;

    public AdLoader adLoader;
    public NativeAdController nativeAd;
    public InterstitialAdManager interstitialAd;

    public String rewardKey = "PICKU2_GROW_OLD_Reward_VC8";
    public int templateId;
    public int templateVersion;
    public long loadStartTime;
    public boolean adClosed;
    public Bitmap resultBitmap;
    public Bitmap watermarkBitmap;
    public long elapsedTime;
    public String pendingKey;

    public int resultCode;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public AtomicBoolean processing = new AtomicBoolean(false);

    public void readArguments() {
        Bundle args = getArguments();
        // Without arguments, all fields keep their defaults.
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
        // face_count is honoured only for multi_face_fusion; every other type uses one face.
        faceCount = "multi_face_fusion".equals(extraType)
                ? args.getInt("face_count") : 1;
    }

    public final String getExtraTypeOr(String fallback) {
        String resolved = extraType;
        if (resolved == null) {
            resolved = fallback;
        }
        return resolved;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stays null when attached to any other host.
        hostActivity = context instanceof CameraActivity ? (CameraActivity) context : null;
    }

    @Override
    public void onLazyDestroyView() {
        super.onLazyDestroyView();
        if (nativeAd != null) nativeAd.destroy();
        if (adLoader != null) adLoader.setListener(null);
        adLoader = null;
        // Drops queued main-thread work so nothing touches the destroyed view.
        mainHandler.removeCallbacksAndMessages(null);
        processing.set(false);
    }

    public abstract void onAdRewarded();

    public abstract void onImageReady(Bitmap bmp);

    public abstract void onAdImpressed();

    public abstract void onAdClosed();

    public abstract void onProcessSuccess();

    public abstract void onAdFailed();

    public final boolean isHostInvalid() {
        CameraActivity activity = hostActivity;
        if (activity == null) return true;
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Replaces the default rewardKey. Call this before loadAd and showBanner, which read rewardKey
     * and templateId.
     */
    public final void loadTemplateInfo() {
        rewardKey = FaceModelMapper.INSTANCE.getFaceLabel(extraType, false);
        templateId = UnlockGuideActivity.companion.getTemplateId(extraType);
        templateVersion = UnlockGuideActivity.companion.getTemplateVersion(extraType);
    }

    public final void startProcessing() {
        CameraActivity activity = hostActivity;
        if (activity == null) return;
        // Decoding blocks, so it runs in the background and the result is handled on the UI
        // thread. activity is captured at this call, not re-read later.
        Task.callInBackground(() -> prepareBitmaps(this, activity))
                .continueWith(task -> onPrepared(this, activity, task), Task.UI_THREAD_EXECUTOR);
    }

    public final boolean isReadyToUse() {
        return !isHostInvalid() && isAlive();
    }

    public final void loadAd() {
        CameraActivity activity = hostActivity;
        if (activity == null) return;
        InterstitialAdManager manager = interstitialAd;
        // One manager is reused across calls, and each call initializes it again with a fresh
        // listener.
        if (manager == null) manager = new InterstitialAdManager();
        interstitialAd = manager;
        manager.initialize(activity, new InterstitialAdManager.ImpressionAdListener() {
            @Override
            public void onAdClosed() {
                BaseFusionFragment.this.onAdClosed();
            }

            @Override
            public void onAdRewarded() {
                BaseFusionFragment.this.onAdRewarded();
            }

            @Override
            public void onAdImpression() {
                BaseFusionFragment.this.onAdImpressed();
            }

            @Override
            public void onFailed(AdError error) {
                BaseFusionFragment.this.onAdFailed();
            }
        });
        manager.setPlacement(rewardKey);
    }

    public final List<String> buildWatermarkPaths(Bitmap origin, Bitmap waterMark) {
        CameraActivity activity = hostActivity;
        if (activity == null) return new ArrayList<>();
        return ExitDialogHelper.INSTANCE.buildPaths(activity, origin, waterMark);
    }

    public final void showBanner(FrameLayout mAdContainer) {
        if (!isReadyToUse()) return;
        CameraActivity activity = hostActivity;
        if (activity == null) return;
        // The controller is created once; later calls only make the container visible again.
        if (nativeAd == null) {
            NativeAdController controller = new NativeAdController(
                    activity,
                    templateId,
                    ShowConfig.forTemplate(templateId),
                    NativeAdController.AdSize.LARGE,
                    mAdContainer);
            controller.setOnClosed(() -> setAdClosed(this));
            nativeAd = controller;
        }
        mAdContainer.setVisibility(View.VISIBLE);
    }

    public final void requestAd(int adWay) {
        CameraActivity activity = hostActivity;
        if (activity == null) return;
        AdLoader loader = adLoader;
        if (loader == null) loader = new AdLoader();
        adLoader = loader;
        loader.show(activity, adWay, false);
    }

    public final void showAd(int adWay) {
        if (!isReadyToUse()) return;
        CameraActivity activity = hostActivity;
        if (activity == null) return;
        AdLoader.recordShown(activity, adWay);
    }

    // Runs in the background; true once both bitmaps are available.
    public static final Boolean prepareBitmaps(BaseFusionFragment self, CameraActivity activity) {
        try {
            if (self.fromImagePath) {
                // Integer.MIN_VALUE for both sizes is Glide's original-size request. get() blocks
                // until the image loads, and the bitmap is then shrunk.
                Bitmap temp = Glide.with(self).asBitmap()
                        .load(self.imagePath)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                self.resultBitmap = FaceProcessor.INSTANCE.shrinkBitmap(temp);
            } else {
                Future<ImageHolder> future = ImageCache.getInstance().loadImageHolder(self.keyStr);
                ImageHolder holder = future == null ? null : future.get();
                byte[] imgData = holder == null ? null : holder.getData();
                ImageDecoder decoder = holder == null ? null : holder.getDecoder();
                // A null decoder counts as not needing decode, so the raw bytes are decoded scaled
                // to the screen size. With neither, resultBitmap is left as it was.
                if (Objects.equals(decoder == null ? null : decoder.needsDecode(), true)) {
                    self.resultBitmap = decoder.decode(imgData);
                } else if (imgData != null) {
                    self.resultBitmap = BitmapUtils.decodeBytesScaled(
                            imgData, ScreenSize.getWidth(activity), ScreenSize.getHeight(activity), true);
                }
            }
            self.watermarkBitmap = StickerImageUtils.applyBlurMask(
                    activity, self.resultBitmap, 25);
            // Reports false on any exception or if either bitmap is missing.
            return self.resultBitmap != null && self.watermarkBitmap != null;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static final Unit onPrepared(
            BaseFusionFragment self,
            CameraActivity activity,
            Task<Boolean> task) {
        // Nothing happens once the fragment or its host has gone.
        if (self.isReadyToUse()) {
            if (task.getResult()) {
                if (self.watermarkBitmap != null) {
                    // The screen receives watermarkBitmap, the applyBlurMask output, not
                    // resultBitmap.
                    self.onImageReady(self.watermarkBitmap);
                }
                self.onProcessSuccess();
            } else {
                // Failure sets resultCode to -1 and leaves the screen through the host's back
                // handling.
                self.resultCode = -1;
                activity.onBackPressed();
            }
        }
        return Unit.INSTANCE;
    }

    public static final void setAdClosed(BaseFusionFragment self) {
        self.adClosed = true;
    }
}
