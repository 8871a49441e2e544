package adsdk.ads.core.pool.provider.backup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import adsdk.ads.core.cache.AdCache;
import adsdk.ads.core.config.BackupAdConfig;
import adsdk.ads.core.format.unified.UnifiedAd;
import app.ads.core.common.provider.Provider;
import ads.sdk.core.api.AdHolder;
import adsdk.ads.core.preload.PreloadConfig;
import adsdk.ads.core.type.AdFormat;
import adsdk.app.core.ContextHolder;

import codec.strings.core.decode.StringDecoder;

public class BackupAdProvider implements Provider {
    public static final String TAG = StringDecoder.decode("");
    public static volatile BackupAdProvider instance;
    public static boolean debug = false;
    public AdHolder adHolder;

    public static BackupAdProvider getInstance() {
        if (instance == null) {
            synchronized (BackupAdProvider.class) {
                if (instance == null) {
                    instance = new BackupAdProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public void addAd(@NonNull String unitId, @NonNull String placementId, @NonNull UnifiedAd ad) {
        AdCache.getInstance().put(unitId, placementId, ad);
    }

    public final void loadAd(Context context) {
        String placementId = BackupAdConfig.getInstance(context).getTertiaryValue();
        if (debug) {
            Log.e(TAG, StringDecoder.decode("").concat(String.valueOf(placementId)));
        }
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        if (hasValidPlacement()) {
            if (debug) {
                Log.d(TAG, StringDecoder.decode(""));
            }
            return;
        }

        if (adHolder != null && adHolder.isValid()) {
            Log.d(TAG, StringDecoder.decode(""));
            return;
        }
        PreloadConfig.Builder builder = new PreloadConfig.Builder(AdFormat.STANDARD);
        builder.setRequestCount(1);
        builder.setIndex(32);
        PreloadConfig config = builder.build();
        adHolder = new AdHolder(context.getApplicationContext(), placementId, config);
        adHolder.load();
    }

    /**
     * Check if the ad should be blocked based on the remote switch
     * and local ad unit config.
     *
     * @param unitId unitId to check
     * @return true if should be blocked, else false
     */
    public boolean shouldBlock(String unitId) {
        boolean allow = BackupAdConfig
                .getInstance(ContextHolder.getContext()).isEnabled();
        if (!allow) {
            if (debug) {
                Log.d(TAG, StringDecoder.decode(""));
            }
            return true;
        }
        if (isBlocked(unitId)) {
            if (debug) {
                Log.d(TAG,
                        StringDecoder.decode(""));
            }
            return true;
        }
        return false;
    }

    /**
     * Pre-load ad for place
     *
     * @param unitId unitId to load for
     */
    public void requestAd(String unitId) {
        if (shouldBlock(unitId)) {
            return;
        }
        loadAd(ContextHolder.getContext());
    }

    /**
     * Check if final placement ad existed or not.
     *
     * @return true if existed, else false
     */
    public boolean hasValidPlacement() {
        String placementId = BackupAdConfig.getInstance(ContextHolder.getContext()).getTertiaryValue();
        return AdCache.getInstance().hasAd(placementId);
    }

    public final boolean isBlocked(String unitId) {
        // no source list configured: nothing is blocked
        String sourceIds = BackupAdConfig.getInstance(ContextHolder.getContext()).getSourceUnitIds();
        if (TextUtils.isEmpty(sourceIds)) {
            return false;
        }
        // a non-empty unit id is blocked if it is the backup placement itself
        // or is not contained in the source list
        String sourceUnitId = BackupAdConfig.getInstance(ContextHolder.getContext()).getTertiaryValue();
        return !TextUtils.isEmpty(unitId) && (TextUtils.equals(unitId, sourceUnitId) || !sourceIds.contains(unitId));
    }

    @Override
    public UnifiedAd lookup(String unitId) {
        if (isBlocked(unitId)) {
            if (debug) {
                Log.d(TAG,
                        StringDecoder.decode(
                                "").concat(String.valueOf(unitId)));
            }
            return null;
        }
        String placementId = BackupAdConfig.getInstance(ContextHolder.getContext()).getTertiaryValue();
        UnifiedAd ad = AdCache.getInstance().getAd(placementId, 0);
        if (ad != null) {
            requestAd(unitId);
        }
        return ad;
    }


}
