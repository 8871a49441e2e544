package adsdk.ads.core.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import adsdk.ads.core.format.base.AdRequest;
import adsdk.mediation.core.ad.base.AdResultCallback;
import adsdk.ads.core.format.error.AdError;
import adsdk.ads.core.format.error.ErrorCode;

import codec.strings.core.decode.StringDecoder;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

/**
 * Instantiates the adapter named by the request and starts its ad load.
 */
@SuppressLint("LongLogTag")
public class NetworkLoader {
    static {
        StringDecoder.decode("");
    }

    public static BaseCustomNetWork load(@NonNull Context context, @NonNull AdRequest adConfig, @NonNull AdResultCallback callback) {
        String vastAdapterClassName = "";
        if (adConfig != null && !TextUtils.isEmpty(adConfig.adapterClassName)) {
            vastAdapterClassName = adConfig.adapterClassName;
        }

        BaseCustomNetWork mediationAdapter;
        try {
            mediationAdapter = AdapterFactory.create(vastAdapterClassName.trim());
        } catch (Exception exception) {
            ErrorCode hulkErrorType = ErrorCode.ADAPTER_UNAVAILABLE;
            callback.onAdFinished(new AdError(hulkErrorType.code, hulkErrorType.message), null,
                    false);
            return null;
        }
        try {
            if (mediationAdapter != null && mediationAdapter.isSupport() && adsdk.ads.core.config.NetworkFilter
                    .isAllowed(mediationAdapter)) {
                adConfig.adDescription = mediationAdapter.getSourceTag();
                adConfig.sourceParseTag = mediationAdapter.getSourceParseTag();
                mediationAdapter.loadAd(context.getApplicationContext(), adConfig, callback);
                adsdk.ads.core.stats.AdStats.recordRequest(adConfig);
                return mediationAdapter;
            } else {
                callback.onAdFinished(new AdError(ErrorCode.ADAPTER_UNAVAILABLE.code, ErrorCode.ADAPTER_UNAVAILABLE.message), null, false);
            }
        } catch (Exception e) {
            ErrorCode hulkErrorType = ErrorCode.ADAPTER_UNAVAILABLE;
            callback.onAdFinished(new AdError(hulkErrorType.code, hulkErrorType.message), null,
                    false);
        }
        return null;
    }
}
