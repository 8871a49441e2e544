/*
 * Runs a timed loading dialog before an interstitial ad for a numbered placement, and keeps a
 * process-wide cache of preloaded ads keyed by unit id. preloadAd fills that static cache ahead of
 * time. startLoading opens the dialog, asks isAdAllowed whether an ad may show, and starts a 50 ms
 * handler tick that raises the progress bar and, once targetDelay passes, shows a usable cached ad
 * through showAd. tryDismiss closes the dialog only when the duration, ready, finished and
 * dismiss-requested flags all hold and the home key has not been pressed, so requestDismiss must
 * be called at some point. Ad callbacks write show times to preferences that later isAdAllowed
 * calls read, and each stage is reported as an analytics event.
 */
package app.core.base.feature.ads.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import bolts.Task;

import ads.sdk.core.api.DeepLinkAdapter;
import ads.sdk.core.api.AdSlot2;
import adsdk.core.api.data.info.AdInfo;
import adsdk.core.api.error.load.AdError;
import adsdk.core.api.listener.AdLoadListener;
import adsdk.core.ads.callback.DismissAdCallback;

import app.main.base.common.BannerAdapter2.EventReporter;
import app.client.core.ads.manager.AdConstants;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class AdManager {

  /**
   * Added to targetDelay and also subtracted from each tick's elapsed time, so the ad is tried
   * about twice this value plus the random share after startLoading.
   */
  private static final long DURATION_MIN = 800L;
  /**
   * Progress is capped below 100, so the bar never reads complete while ticks continue.
   */
  private static final int PROGRESS_MAX = 99;
  private static final int PERCENT_MIN = 20;
  private static final int PERCENT_RANDOM_RANGE = 20;
  private static final long FALLBACK_FINISH_DELAY_MS = 1000L;
  public int placement;
  public long loadDuration = 1000L;
  public long targetDelay;
  public boolean active = true;
  public boolean canShow;
  /**
   * Set by HomeKeyReceiver; while true the tick will not show an ad and tryDismiss will not close.
   */
  public boolean homePressed;
  public long startTime;
  public app.main.base.module.ads.dialog.LoadingDialog loadingDialog;
  public Context context;
  /**
   * True between showing the ad and its impression; the fallback runnable posted in showAd checks
   * it.
   */
  public boolean durationTimerActive = false;
  public boolean durationElapsed = false;
  /**
   * Set only by requestDismiss; without it tryDismiss never closes the dialog.
   */
  public boolean dismissRequested = false;
  public boolean finished = false;
  public boolean readyToClose = false;
  public CloseCallback callback;
  /**
   * Static, so every instance shares it; keyed by the unit id that AdUnitConfig returns for a
   * placement's scene.
   */
  public static final Map<String, AdSlot2> adCache = new HashMap<>();
  /**
   * Unit ids with a load in flight, so repeat preloads do not start duplicate requests; cleared on
   * either load outcome.
   */
  public static final Set<String> loadingKeys = new HashSet<>();

  /**
   * Only usable ads are stored; an unusable one leaves any existing entry for that unit id
   * unchanged.
   */
  public static void cacheAd(String unitId, AdSlot2 ad) {
    if (isAdUsable(ad)) {
      adCache.put(unitId, ad);
    }
  }

  public static AdSlot2 getCachedAd(String unitId) {
        return adCache.get(unitId);
    }

  public static void removeFromCache(String unitId) {
        adCache.remove(unitId);
    }

  public static void preloadAd(Context context, int placementId) {
    if (context == null) {
      return;
    }
    String sceneId = PlacementHelper.getSceneName(placementId);
    String unitId = app.core.base.feature.ads.unit.AdUnitConfig.getInstance().getUnitId(sceneId);
    // An empty unit id means no ad is configured for this scene, so nothing loads.
    if (TextUtils.isEmpty(unitId)) {
      return;
    }
    if (!PlacementHelper.isAvailable(
        context,
        placementId)) {
      return;
    }
    String adScene = app.core.base.feature.ads.unit.AdUnitConfig.getInstance().getAdScene(sceneId);
    AdSlot2 cached = adCache.get(unitId);
    // A usable cached ad makes a new load unnecessary; an expired or destroyed one falls through
    // and is replaced.
    if (isAdUsable(cached)) {
      return;
    }
    if (loadingKeys.contains(unitId)) {
      return;
    }
    // Marked before the async load starts, so a second call made during loading returns at the
    // check above.
    loadingKeys.add(unitId);
    DeepLinkAdapter.Builder configBuilder = new DeepLinkAdapter.Builder(
        adsdk.core.api.util.AdFormats.INTERSTITIAL);
    configBuilder.setEnabled(true);
    DeepLinkAdapter config = configBuilder.build();
    AdSlot2 ad = new AdSlot2(context, unitId, adScene, config);
    ad.setLoadListener(new AdLoadListener() {
      @Override
      public void onLoadFailed(
          @NonNull AdError error,
          AdInfo info) {
        // Clearing the key lets a later preloadAd retry this unit.
        loadingKeys.remove(unitId);
      }

      @Override
      public void onLoaded(
          @NonNull AdSlot2 loadedAd,
          boolean fromCache) {
        // Overwrites any stale entry for this unit with the freshly loaded ad.
        adCache.put(unitId, loadedAd);
        loadingKeys.remove(unitId);
      }

      @Override
      public void onAdInfo(AdInfo info) {
      }
    });
    ad.load();
    EventReporter.report(
        "operation_inter_ad",
        null,
        "ad_pre_load",
        sceneId,
        unitId,
        null,
        "inter",
        null,
        null,
        null);
  }

  /**
   * Checked both when caching and again at show time, since a cached ad can expire or be destroyed
   * while it waits.
   */
  public static boolean isAdUsable(AdSlot2 ad) {
        if (ad == null) {
            return false;
        }
        if (ad.isRequestBlocked()) {
            return false;
        }
        if (ad.isDestroyed()) {
            return false;
        }
        if (ad.isExpired()) {
            return false;
        }
        return true;
    }

  public void startLoading(Context context, String loadingText, Bitmap appIcon, int placement,
      CloseCallback callback) {
    // Overwrites the previous session's state, so one instance runs one loading session at a time.
    this.callback = callback;
    this.context = context;
    this.placement = placement;
    loadingDialog = new app.main.base.module.ads.dialog.LoadingDialog();
    loadingDialog.setLoadingText(loadingText);
    loadingDialog.setProgress(0);
    // Closing the dialog runs onClose once; nulling the field keeps tryDismiss from calling it a
    // second time.
    loadingDialog.setCallback(() -> {
      if (this.callback != null) {
        this.callback.onClose();
        this.callback = null;
      }
      return null;
    });
    // The dialog is shown only for a FragmentActivity; otherwise ticks still run without a visible
    // dialog.
    if (context instanceof FragmentActivity) {
      FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
      loadingDialog.show(fm, "ad_loading");
    }
    // Resets the flags from any earlier session; dismissRequested is cleared here, so
    // requestDismiss must come after startLoading.
    homePressed = false;
    durationElapsed = false;
    dismissRequested = false;
    finished = false;
    readyToClose = false;
    loadDuration = AdStrategy.getInstance().getLoadingDuration(placement);
    // The ad is shown after the minimum delay plus a random 20-39 % of the remaining duration.
    long remainder = loadDuration - DURATION_MIN;
    // Example: loadDuration 3000 gives remainder 2200; with percent 25, targetDelay = 800 + 2200 *
    // 25 / 100 = 1350.
    targetDelay = DURATION_MIN + remainder * randomPercent() / 100;
    startTime = System.currentTimeMillis();
    canShow = isAdAllowed(placement, context);
    // With no ad allowed, ready and finished are set at once, so only the elapsed duration and a
    // dismiss request remain before closing.
    if (!canShow) {
      finished = true;
      readyToClose = true;
    }
    active = true;
    progressHandler.sendEmptyMessageDelayed(0, 50);
  }

  /**
   * Closes at once only if the other flags already hold; otherwise a later tick, ad dismissal or
   * fallback runnable calls tryDismiss again.
   */
  public void requestDismiss(boolean fromAd) {
    dismissRequested = true;
    tryDismiss(false);
  }

  /**
   * Also drops the fallback runnables that showAd posts to this same handler.
   */
  public void cancelProgress() {
    if (progressHandler != null) {
      progressHandler.removeCallbacksAndMessages(null);
    }
  }

  public final int randomPercent() {
    // SplittableRandom is used from API 24 on; nextInt(20) yields 0 to 19, so the result is 20 to
    // 39.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      java.util.SplittableRandom random = new java.util.SplittableRandom();
      return PERCENT_MIN + random.nextInt(PERCENT_RANDOM_RANGE);
    }
    Random random = new Random();
    return PERCENT_MIN + random.nextInt(PERCENT_RANDOM_RANGE);
  }

  // Ticks every 50 ms: advances the progress and shows the cached ad once the target delay has passed.
  public Handler progressHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Elapsed starts near -800; example: 1800 ms after start with loadDuration 3000, elapsed is
      // 1000 and progress 100 * 1000 / 3000 = 33.
      long elapsed = System.currentTimeMillis() - startTime
          - DURATION_MIN;
      long realProgress = 100L * elapsed / loadDuration;
      int percent = (int) realProgress;
      if (percent > PROGRESS_MAX) {
        percent = PROGRESS_MAX;
      }
      if (loadingDialog != null) {
        loadingDialog.setProgress(percent);
      }
      // Becomes true once wall time since start reaches loadDuration + 800.
      durationElapsed = elapsed >= loadDuration;
      // Clearing active makes the show attempt happen once per session; with targetDelay 1350 it
      // happens about 2150 ms after start.
      if (active && elapsed >= targetDelay) {
        active = false;
        if (canShow && !homePressed) {
          String sceneId = PlacementHelper.getSceneName(placement);
          String unitId = app.core.base.feature.ads.unit.AdUnitConfig.getInstance().getUnitId(sceneId);
          AdSlot2 cached = adCache.get(unitId);
          int filled;
          String fillCode;
          // Setting readyToClose and durationElapsed here leaves closing to wait only on finished,
          // set by dismissal or the fallback, and on the dismiss request.
          if (cached != null && isAdUsable(cached)) {
            readyToClose = true;
            durationElapsed = true;
            showLoadedAd(
                context,
                cached,
                placement);
            fillCode = "200";
            filled = 1;
          } else {
            readyToClose = true;
            finished = true;
            fillCode = "-1";
            filled = 0;
          }
          // Both events carry fill code "200" when an ad was shown and "-1" when none was.
          EventReporter.report(
              "operation_inter_ad",
              null,
              "ad_request",
              sceneId,
              unitId,
              null,
              "inter",
              null,
              fillCode,
              null);
          EventReporter.report(
              "operation_inter_ad",
              null,
              "ad_fill_code",
              sceneId,
              unitId,
              null,
              "inter",
              null,
              fillCode,
              null);
          // Once an ad is shown ticking stops, and closing is driven by the ad callbacks and the
          // fallback runnable.
          if (filled != 0) {
            return;
          }
        }
      }
      // Keep ticking until the duration elapses, then close if a dismiss was requested.
      if (!durationElapsed) {
        progressHandler.sendEmptyMessageDelayed(0, 50);
      } else {
        readyToClose = true;
        finished = true;
        tryDismiss(false);
      }
    }
  };

  private void showLoadedAd(Context context, AdSlot2 ad, int placement) {
    showAd(context, ad, placement);
  }

  public final void showAd(
      Context
      context,
      AdSlot2 ad,
      int placement) {
    ad.setEventListener(new DismissAdCallback() {
      @Override
      public void onAdImpression() {
        // An impression cancels the fallback that would otherwise mark the session finished after
        // one second.
        durationTimerActive = false;
        // The per-placement time key written here is read by isAdAllowed for the placement
        // interval, and the last show time for the global interval.
        app.core.base.feature.ads.prefs.AdPrefs.recordShow(
            context != null ? context : app.sdk.core.config2.AppContextHolder.getContext(),
            placement + app.core.base.feature.ads.prefs.AdPrefs.KEY_SHOW_SUFFIX,
            placement + app.core.base.feature.ads.prefs.AdPrefs.KEY_TIME_SUFFIX);
        app.core.base.feature.ads.prefs.AdPrefs.recordLastShowTime(
            context != null ? context : app.sdk.core.config2.AppContextHolder.getContext());

        String sceneId = PlacementHelper.getSceneName(placement);
        EventReporter.report(
            "operation_inter_ad",
            null,
            "ad_impression",
            sceneId,
            app.core.base.feature.ads.unit.AdUnitConfig.getInstance().getUnitId(sceneId),
            null,
            "inter",
            null,
            null,
            ad.getExtraInfo());

        app.camera.core.util.ToastUtils.show(
            context != null ? context : app.sdk.core.config2.AppContextHolder.getContext(),
            AdConstants.saving_background);
        if (loadingDialog != null) {
          loadingDialog.setCancelable(true);
        }
      }

      @Override
      public void onAdClicked() {
        String sceneId = PlacementHelper.getSceneName(placement);
        EventReporter.report(
            "operation_inter_ad",
            null,
            "ad_click",
            sceneId,
            app.core.base.feature.ads.unit.AdUnitConfig.getInstance().getUnitId(sceneId),
            null,
            "inter",
            null,
            null,
            ad.getExtraInfo());
      }

      @Override
      public void onAdDismissed() {
        // The cache entry still points at this destroyed ad, so isAdUsable rejects it and the next
        // preloadAd loads a new one.
        ad.setEventListener(null);
        ad.destroy();
        if (loadingDialog != null) {
          loadingDialog.setCancelable(false);
          loadingDialog.setCallback(null);
        }
        // Finishing here lets tryDismiss close the dialog if a dismiss has already been requested.
        finished = true;
        tryDismiss(false);

        String sceneId = PlacementHelper.getSceneName(placement);
        EventReporter.report(
            "operation_inter_ad",
            null,
            "ad_close",
            sceneId,
            app.core.base.feature.ads.unit.AdUnitConfig.getInstance().getUnitId(sceneId),
            null,
            "inter",
            null,
            null,
            ad.getExtraInfo());
      }
    });

    String sceneId = PlacementHelper.getSceneName(placement);
    EventReporter.report(
        "operation_inter_ad",
        null,
        "ad_show",
        sceneId,
        app.core.base.feature.ads.unit.AdUnitConfig.getInstance().getUnitId(sceneId),
        null,
        "inter",
        null,
        null,
        ad.getExtraInfo());

    // show must run on the main thread; off it, the same steps are queued to the UI thread through
    // Bolts Task.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      ad.show();
      enableDialogCancel();
      durationTimerActive = true;
      // If no impression arrives within 1000 ms, the session is marked finished and closing is
      // attempted anyway.
      progressHandler.postDelayed(() -> {
        if (durationTimerActive) {
          finished = true;
          tryDismiss(false);
        }
      }, FALLBACK_FINISH_DELAY_MS);
    } else {
      Task.call(() -> {
        ad.show();
        enableDialogCancel();
        durationTimerActive = true;
        progressHandler.postDelayed(() -> {
          if (durationTimerActive) {
            finished = true;
            tryDismiss(false);
          }
        }, FALLBACK_FINISH_DELAY_MS);
        return null;
      }, Task.UI_THREAD_EXECUTOR);
    }
  }

  /**
   * Checks run in order: global disable, placement enabled, global interval since any show, then
   * the per-placement interval.
   */
  public final boolean isAdAllowed(int placement, Context context) {
    AdStrategy manager = AdStrategy.getInstance();
    if (app.client.core.ads.manager.AdConfig.getInstance().isAdDisabled()) {
      return false;
    }
    if (!manager.isPlacementEnabled(placement)) {
      return false;
    }
    long betweenTime = manager.getGlobalInterval();
    long lastShow = app.core.base.feature.ads.prefs.AdPrefs.getLastShowTime(context);
    // Example: a 30000 ms global interval with the last show 10000 ms ago blocks the ad.
    if (System.currentTimeMillis() - lastShow < betweenTime) {
      return false;
    }
    long limitTime = manager.getPlacementInterval(placement);
    long lastLimit = app.core.base.feature.ads.prefs.AdPrefs.getLong(context,
        placement + app.core.base.feature.ads.prefs.AdPrefs.KEY_TIME_SUFFIX, 0L);
    // Math.abs means a stored time later than now but within the interval also blocks; a missing
    // key reads 0 and passes.
    if (Math.abs(System.currentTimeMillis() - lastLimit) < limitTime) {
      return false;
    }
    return true;
  }

  public final void enableDialogCancel() {
    if (loadingDialog != null) {
      loadingDialog.setCancelable(true);
    }
  }

  public interface CloseCallback {

    void onClose();
  }

  /**
   * Returns its argument unchanged; HomeKeyReceiver uses it to set the flag.
   */
  private boolean setHomePressed(boolean c) {
        homePressed = c;
        return c;
    }

  /**
   * With fromHome true it proceeds only after a home press, clearing that flag first; the calls in
   * this class all pass false.
   */
  public void tryDismiss(boolean fromHome) {
        if (fromHome && !homePressed) {
            return;
        }
        if (fromHome) {
            homePressed = false;
        }
        // Nulling the dialog and callback makes repeated calls after a close do nothing further.
        if (durationElapsed && dismissRequested && readyToClose && finished && !homePressed) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (callback != null) {
                callback.onClose();
                callback = null;
            }
        }
    }

  public HomeKeyReceiver newHomeKeyReceiver() {
        return new HomeKeyReceiver();
    }

  /**
   * Registers for ACTION_CLOSE_SYSTEM_DIALOGS; the same receiver must later be passed to
   * unregisterHomeKeyReceiver.
   */
  public void registerReceiver(Context context, HomeKeyReceiver receiver) {
        if (context != null && receiver != null) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

  public void unregisterHomeKeyReceiver(Context context, HomeKeyReceiver receiver) {
    if (context != null && receiver != null) {
      context.unregisterReceiver(receiver);
    }
  }

  /**
   * Non-static inner class, so it sets homePressed on the manager that created it.
   */
  public class HomeKeyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      String reason;
      if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
        reason = intent.getStringExtra("reason");
        // Only the "homekey" reason counts; other closes of system dialogs are ignored.
        if (TextUtils.equals("homekey", reason)) {
          setHomePressed(true);
        }
      }
    }
  }

}
