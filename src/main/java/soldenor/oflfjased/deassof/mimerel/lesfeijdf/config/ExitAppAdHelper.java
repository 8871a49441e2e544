/*
 * Decides whether an exit interstitial may show for a position, and fetches it. preloadAd records
 * the position, resolves and caches the scene name and unit id, starts a preload and logs it.
 * requestInterstitialAd later reuses the recorded position and cached ids to take the cached ad
 * from AdManager and log its fill result. State lives in static fields shared by every caller, so
 * requestInterstitialAd returns nothing until preloadAd has run.
 */
package soldenor.oflfjased.deassof.mimerel.lesfeijdf.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import ads.sdk.core.api.AdSlot2;

import app.main.base.common.BannerAdapter2.EventLogger;
import app.client.core.ads.manager.AdConfig;
import app.core.base.feature.ads.config.AdManager;
import app.core.base.feature.ads.config.PlacementHelper;
import app.core.base.feature.ads.unit.AdUnitConfig;

public final class ExitAppAdHelper {
    public static final String TAG = ExitAppAdHelper.class.getSimpleName();
    public static final boolean DEBUG = false;
    public static final ExitAppAdHelper INSTANCE = new ExitAppAdHelper();
    /**
     * Resolved lazily and kept once non-empty, so later calls for another position reuse the first
     * values.
     */
    public static String unitAdId;
    public static String positionId;

    public final void preloadAd(Context context, int unitId) {
        // Recorded before the eligibility check, so a later requestInterstitialAd re-checks this
        // position even when preload stops here.
        lastPosition = unitId;

        boolean canShow = canShowExitAd(unitId);
        if (!canShow) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "预请求广告");
        }
        // 初始化广告
        if (TextUtils.isEmpty(unitAdId)) {
            // The scene name is resolved first, then the unit id derived from it; both must be
            // non-empty before loading.
            unitAdId = PlacementHelper.getSceneName(unitId);
        }
        if (TextUtils.isEmpty(positionId)) {
            positionId = AdUnitConfig.getInstance().getUnitId(unitAdId);
        }
        if (TextUtils.isEmpty(unitAdId) || TextUtils.isEmpty(positionId)) {
            if (DEBUG) {
                Log.d(TAG, "mUnitAdId == null || mPositionId == null");
            }
            return;
        }
        AdManager.preloadAd(context, unitId);
        EventLogger.logEvent("operation_inter_ad", null, "ad_pre_load",
                unitAdId, positionId, null, "inter",
                null, null, null,
                null, null, null, null, null, 1024 * 31, null);
    }

    public final String getUnitAdId() {
        return unitAdId;
    }


    public final String getPositionId() {
        return positionId;
    }

    public final AdSlot2 requestInterstitialAd(Context context) {
        // No position is known until preloadAd has run.
        if (lastPosition == null) {
            return null;
        }
        boolean canShow = canShowExitAd(lastPosition);
        if (!canShow) {
            if (DEBUG) {
                Log.i(TAG, "功能退出插屏 广告不可展示： " + lastPosition);
            }
            return null;
        }
        if (TextUtils.isEmpty(unitAdId)) {
            unitAdId = PlacementHelper.getSceneName(lastPosition);
        }
        if (TextUtils.isEmpty(positionId)) {
            positionId = AdUnitConfig.getInstance().getUnitId(unitAdId);
        }
        if (TextUtils.isEmpty(unitAdId) || TextUtils.isEmpty(positionId)) {
            if (DEBUG) {
                Log.d(TAG, "mUnitAdId == null || mPositionId == null");
            }
            return null;
        }
        AdSlot2 interstitialWrapperAd = AdManager.getCachedAd(positionId);
        // The code is 200 for a usable ad and -1 otherwise, and the same code goes into both
        // events.
        int resultCode = isAdValid(interstitialWrapperAd) ? 200 : -1;
        EventLogger.logEvent("operation_inter_ad", null, "ad_request",
                unitAdId, positionId, null, "inter",
                null, String.valueOf(resultCode), interstitialWrapperAd == null ? null : interstitialWrapperAd.getPlacementId(),
                null, null, null, null, null, 1024 * 31, null);

        EventLogger.logEvent("operation_inter_ad", null, "ad_fill_code",
                unitAdId, positionId, null, "inter", null, String.valueOf(resultCode),
                interstitialWrapperAd == null ? null : interstitialWrapperAd.getPlacementId(), null, null,
                null, null, null, 1024 * 31, null);
        // Returned whether or not isAdValid passed; only the logged code records validity.
        return interstitialWrapperAd;
    }

    public static Integer lastPosition;

    public final boolean canShowExitAd(int position) {
        AdFeatureConfig instance = AdFeatureConfig.getInstance();
        // Ad-free users are refused before any position config is read.
        boolean isVipOrFreeAd = AdConfig.getInstance().isAdDisabled();
        if (isVipOrFreeAd) {//达人 VIP 免广告
            if (DEBUG) {
                Log.d(TAG, "checkExitAdShowEnable vip/达人免广告");
            }
            return false;
        }
        // Defers to AdFeatureConfig.isAdEnabled, which also rejects beta builds and unlisted
        // positions.
        boolean adEnabled = instance.isAdEnabled(position);
        if (!adEnabled) {
            if (DEBUG) {
                Log.i(TAG, "checkExitAdShowEnable  广告未启用： " + position);
            }
            return false;
        }
        return true;
    }

    public final boolean isAdValid(AdSlot2 interstitialWrapperAd) {
        // A missing ad is logged even with DEBUG off; the other failures log only under DEBUG.
        if (interstitialWrapperAd == null) {
            Log.d(TAG, "#interstitialWrapperAd is null");
            return false;
        }
        // Being blocked, already displayed or destroyed makes the ad unusable, and the checks
        // return on the first that holds.
        boolean adBlocked = interstitialWrapperAd.isRequestBlocked();
        if (adBlocked) {
            if (DEBUG) {
                Log.d(TAG, "interstitialWrapperAd.isExpired");
            }
            return false;
        }
        boolean impressed = interstitialWrapperAd.isDisplayed();
        if (impressed) {
            if (DEBUG) {
                Log.d(TAG, "interstitialWrapperAd.isImpressed");
            }
            return false;
        }
        boolean destroyed = interstitialWrapperAd.isDestroyed();
        if (destroyed) {
            if (DEBUG) {
                Log.d(TAG, "interstitialWrapperAd.isDestroyed");
            }
            return false;
        }

        return true;
    }
}
