/*
 * Base fragment for a face-effect screen that loads a source photo, makes a blurred copy and
 * drives an interstitial ad, leaving the screen-specific reactions to abstract hooks.
 * readArguments fills the configuration fields from the fragment arguments, resetStyle picks the
 * ad unit, and initAds routes ad callbacks to onAdLoaded, onAdShown, onAdClosed and
 * onAdLoadFailed. prepareBitmapsAsync runs prepareBitmaps on a background task and hands its
 * result to handleResult on the UI thread, which either calls onBlurred and onResultReady or backs
 * out of the activity. onLazyDestroyView tears everything down and shares this object's lock with
 * storeBitmaps, so a load finishing after teardown recycles its bitmaps instead of storing them.
 */
package app.camera.core.data.changeface;

import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import sdk.ads.core.load.error.AdLoadError;

import app.base.core.module.ads.AdLoader;
import app.client.core.ads.manager.InterstitialAdManager;
import app.client.core.ads.manager.NativeAdController;
import app.common.base.ui.LazyFragment;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseTricksFragment extends LazyFragment {
    public String formSource;
    public Activity activity;
    public NativeAdController adController;

    public InterstitialAdManager adManager;
    /**
     * Starting ad unit; resetStyle overwrites it from FaceModelMapper, and initAds passes whatever
     * value it holds at call time to the ad manager, so resetStyle must run first for the mapped
     * unit to apply.
     */
    public String adUnitId = "PICKU2_CARTOON_FACE_Reward_VC8";
    public String key;
    public String extraType = "";
    public String extraId = "";
    public boolean extraArg1, extraArg2;
    public String imagePath = "";
    public boolean useImagePath;
    public boolean hasCate;
    public boolean exchangeGender;
    public Bitmap sourceBitmap;
    public Bitmap blurredBitmap;
    /**
     * Same default of 1 that readArguments uses when face_count is absent.
     */
    public int faceCount = 1;
    public AdLoader progressDialog;

    /**
     * Bound to the main looper; onLazyDestroyView removes every pending callback and message
     * posted to it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reset to false in onLazyDestroyView.
     */
    public AtomicBoolean processing = new AtomicBoolean(false);

    public String extraAge = "";

    public String extraIncrease = "0";

    public boolean isYounger;

    public abstract void onBlurred(Bitmap b);

    public abstract void onAdLoaded();

    public abstract void onAdShown();

    public abstract void onAdClosed();

    public abstract void onAdLoadFailed();

    public abstract void onResultReady();

    public abstract boolean checkAndProceed(boolean ready);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Left null when the context is not an Activity, which turns recordAdShown,
        // prepareBitmapsAsync, showProgress, initAds and handleResult into no-ops.
        activity = context instanceof Activity ? (Activity) context : null;
    }

    public final void recordAdShown(int placementId) {
        if (!canProceed()) return;
        Activity act = activity;
        if (act == null) return;
        AdLoader.recordShown(act, placementId);
    }

    public final void resetStyle() {
        // The unit is mapped from the play type and the younger flag; the cache for that type is
        // cleared and then preloaded, in that order.
        adUnitId = FaceModelMapper.INSTANCE.getRewardKey(extraType, isYounger);
        FaceModelMapper.INSTANCE.clearCache(extraType);
        FaceModelMapper.INSTANCE.preload(extraType);
    }

    public final void prepareBitmapsAsync() {
        final Activity act = activity;
        if (act == null) return;
        // The bitmap work runs on a background task because loadSourceBitmap blocks; the
        // continuation is scheduled on Task.UI_THREAD_EXECUTOR, so handleResult and its hooks run
        // on the main thread.
        Task.callInBackground(() -> prepareBitmaps(BaseTricksFragment.this, act))
                .continueWith(task -> onBitmapsPrepared(BaseTricksFragment.this, task), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onLazyDestroyView() {
        super.onLazyDestroyView();

        if (adController != null) adController.destroy();

        if (progressDialog != null) {
            // The listener is cleared before the reference is dropped so the loader no longer
            // calls back into this fragment.
            progressDialog.setListener(null);
        }
        progressDialog = null;

        handler.removeCallbacksAndMessages(null);
        processing.set(false);

        FaceModelMapper.INSTANCE.setLoadListener(null);
        FaceModelMapper.INSTANCE.setResultListener(null);

        // Same monitor as storeBitmaps: a background load either stores its bitmaps before this
        // block, so they are recycled here, or sees activity null afterwards and recycles them
        // itself.
        synchronized (this) {
            if (sourceBitmap != null) sourceBitmap.recycle();
            sourceBitmap = null;

            if (blurredBitmap != null) blurredBitmap.recycle();
            blurredBitmap = null;

            activity = null;
        }
    }

    public final Bitmap loadSourceBitmap() throws InterruptedException, ExecutionException {
        // Blocks until Glide delivers the image at its full original size; prepareBitmaps calls it
        // from the background task and shrinks the result.
        return Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get();
    }

    public final void showProgress(int adId) {
        final Activity act = activity;
        if (act == null) return;
        // Reuses the existing loader if there is one, keeping a single instance that
        // onLazyDestroyView can detach.
        AdLoader dialog = progressDialog;
        if (dialog == null) {
            dialog = new AdLoader();
        }
        progressDialog = dialog;
        dialog.show(act, adId, false);
    }

    // Loads the source bitmap and its blurred copy; false when either is missing or loading fails.
    public static final Boolean prepareBitmaps(final BaseTricksFragment self, final Activity act) {
        try {
            Bitmap sample;
            // With extra_arg3 set the photo comes from imagePath; otherwise it is looked up by key
            // through the result config provider, giving null when there is no provider.
            if (self.useImagePath) {
                Bitmap raw = self.loadSourceBitmap();
                sample = ChangeFaceApi.INSTANCE.shrinkBitmap(raw);
            } else {
                BitmapProvider provider = FaceModelMapper.INSTANCE.getResultConfig();
                sample = provider == null ? null : provider.loadBitmap(act, self.key);
            }
            // Stored after blurring, even if blurring gave no bitmap, so onLazyDestroyView may still
            // need to recycle it.
            BitmapProvider blurProvider = FaceModelMapper.INSTANCE.getResultConfig();
            Bitmap blurred = blurProvider == null ? null : blurProvider.blur(act, sample, 25);
            if (!storeBitmaps(self, sample, blurred)) return false;

            // True only when both bitmaps exist; e.g. a provider that returns no blurred bitmap
            // yields false, and handleResult then backs out of the activity.
            return sample != null && blurred != null;
        } catch (Exception e) {
            // Any load or decode failure, including an interrupted or failed Glide request, also
            // sends handleResult down the back-out path.
            return false;
        }
    }

    private static boolean storeBitmaps(BaseTricksFragment self, Bitmap sample, Bitmap blurred) {
        synchronized (self) {
            // Checked under the fragment's lock: a null activity means onLazyDestroyView already
            // ran, so the new bitmaps are recycled rather than stored.
            if (self.activity == null) {
                if (sample != null) sample.recycle();
                if (blurred != null) blurred.recycle();
                return false;
            }
            self.sourceBitmap = sample;
            self.blurredBitmap = blurred;
            return true;
        }
    }

    public static final Unit onBitmapsPrepared(final BaseTricksFragment self, final Task<Boolean> t) {
        // Unboxes the task's Boolean; prepareBitmaps catches its own exceptions and returns true
        // or false.
        final boolean ok = t.getResult();
        self.handleResult(ok);
        return Unit.INSTANCE;
    }

    public final void handleResult(boolean ok) {
        // Nothing happens once the activity is finishing or destroyed, or isAlive() is false.
        if (!canProceed()) return;
        final Activity act = activity;
        if (ok) {
            Bitmap blurred = blurredBitmap;
            // onBlurred is skipped when no blurred bitmap is held, but onResultReady is still
            // called.
            if (blurred != null) onBlurred(blurred);
            onResultReady();
        } else {
            // Failure closes the screen by invoking the activity's back handling.
            if (act != null) act.onBackPressed();
        }
    }

    public final void setAdManager(InterstitialAdManager mgr) {
        this.adManager = mgr;
    }

    public final boolean isActivityGone() {
        Activity act = activity;
        return act == null || act.isFinishing() || act.isDestroyed();
    }

    public void readArguments() {
        Bundle b = getArguments();
        if (b == null) return;

        // Missing strings become empty for type, id and path, while formSource and key may stay
        // null; absent booleans read as false.
        formSource = b.getString("form_source");
        key = b.getString("key_str");
        String type = b.getString("extra_type");
        extraType = type == null ? "" : type;
        extraArg1 = b.getBoolean("extra_arg1");
        extraArg2 = b.getBoolean("extra_arg2");
        String id = b.getString("extra_id");
        extraId = id == null ? "" : id;
        String path = b.getString("image_path");
        imagePath = path == null ? "" : path;
        useImagePath = b.getBoolean("extra_arg3");
        hasCate = b.getBoolean("hasCate");
        exchangeGender = b.getBoolean("exchange_gender");
        // Absent face_count, extra_age and extra_increase fall back to 1, an empty string and "0".
        faceCount = b.getInt("face_count", 1);
        extraAge = b.getString("extra_age", "");
        extraIncrease = b.getString("extra_increase", "0");
        isYounger = b.getBoolean("is_younger");
    }

    public final InterstitialAdManager getAdManager() {
        return adManager;
    }

    public final boolean canProceed() {
        return !isActivityGone() && isAlive();
    }

    public final void initAds() {
        final Activity act = activity;
        if (act == null) return;
        InterstitialAdManager mgr = adManager;
        // A manager is created only when none was set through setAdManager, so an injected one is
        // reused.
        if (mgr == null) mgr = new InterstitialAdManager();
        setAdManager(mgr);
        mgr.initialize(act, new InterstitialAdManager.ImpressionAdListener() {
            @Override
            public void onAdLoaded() {
                BaseTricksFragment.this.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                BaseTricksFragment.this.onAdClosed();
            }

            @Override
            public void onAdImpression() {
                BaseTricksFragment.this.onAdShown();
            }

            @Override
            public void onFailed(AdLoadError reason) {
                BaseTricksFragment.this.onAdLoadFailed();
            }
        });
        mgr.setAdUnitId(adUnitId);
    }
}
