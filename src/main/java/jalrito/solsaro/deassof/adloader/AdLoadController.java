package jalrito.solsaro.deassof.adloader;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.sdk.core.adloader.util.ConfigFiles;
import adsdk.core.ads.adloader.lookup.SourceLookup;
import adsdk.core.ads.adloader.source.FileResponse;
import adsdk.core.ads.feature.FeatureFlags;
import mediation.sdk.core.type.AdType;
import mediation.sdk.core.model.common.AdError;
import mediation.sdk.core.model.common.ErrorCode;
import sdk.ads.core.strategy.EventReporter;
import adsdk.core.ads.request.PreloadRequest;
import adsdk.core.ads.request.RequestDispatcher;
import sdk.ads.core.preload.config.ReportConfig;
import sdk.ads.core.server.callback.ResultCallback;
import adsdk.core.ads.request.fallback.FallbackInfo;

import shared.util.text.codec.StringDecoder;

import java.util.Map;

public class AdLoadController {
    public Context context;
    public boolean loading;
    public LoadListener listener;
    // the response of the last load that succeeded (null while loading or after a failure)
    public FileResponse loadedResponse;


    static {
        StringDecoder.decode("");
    }
    public boolean isLoading() {
        return loading;
    }

    public boolean isAdReady() {
        return !loading && loadedResponse != null;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public interface LoadListener {
        void onLoadSucceeded(FileResponse fileResponse);

        void onLoadFailed(AdError loadError);
    }

    public AdLoadController(Context context) {
        this.context = context;
    }

    public void load(final PreloadRequest request, AdType adType) {
        loading = true;
        loadedResponse = null;

        if (!FeatureFlags.getInstance(context).cacheEnabled) {
            if (ReportConfig.getInstance(context).isFlagEnabled() && !request.sent) {
                loadDeepLink(request);
            } else {
                onLoadInternal(request, false);
            }
        } else {
            loadFromCache(request, adType);
        }

    }

    public final void onLoadInternal(PreloadRequest request, boolean fromDeepLink) {
        FileResponse response = SourceLookup.findSource(request.getPlacementKey(), request.getRequestKey());
        final EventReporter reporter = new EventReporter(request);
        reporter.logSkip(request, StringDecoder.decode(fromDeepLink ? "" : ""));
        if (response != null) {
            notifySuccess(response);
            return;
        }
        ErrorCode errorCode = ErrorCode.DEFAULT;
        notifyFailure(new AdError(errorCode.code, errorCode.message));
    }

    public final void notifySuccess(FileResponse response) {
        this.loading = false;
        this.loadedResponse = response;
        if (this.listener != null) {
            this.listener.onLoadSucceeded(response);
        }

    }

    public final void loadDeepLink(final PreloadRequest request) {
        RequestDispatcher.request(request, new ResultCallback() {
            @Override
            public void onSuccess(Map<String, FileResponse> result) {
                FileResponse response = result.get(request.getRequestKey());
                if (response != null) {
                    FallbackInfo fallback = response.fallback;
                    if (fallback == null || fallback.targetUrl.equals(StringDecoder.decode(""))) {
                        AdLoadController.this.notifySuccess(response);
                    } else {
                        onError(fallback.getErrorCode());
                    }
                } else {
                    onError(ErrorCode.NOT_FOUND);
                }
            }

            @Override
            public void onError(ErrorCode errorCode) {
                if (errorCode != ErrorCode.FALLBACK) {
                    AdLoadController.this.onLoadInternal(request, true);
                    return;
                }
                AdLoadController.this.notifyFailure(new AdError(errorCode.code, errorCode.message));
            }
        });
    }

    public final void loadFromCache(PreloadRequest request, AdType adType) {
        FileResponse response = null;
        String sourceValueByKey = ConfigFiles.getSourceValueByKey(this.context, StringDecoder.decode(""), request.getRequestKey());
        boolean isEmpty = TextUtils.isEmpty(sourceValueByKey);
        if (!isEmpty) {
            response = SourceLookup.buildResponse(this.context, request.getPlacementKey(), sourceValueByKey, SystemClock.elapsedRealtime(), request.getRequestKey());
        }
        boolean deepLinkRequested = false;

        if (response == null) {
            if (FeatureFlags.getInstance(this.context).memoryCacheEnabled) {
                response = SourceLookup.findSource(request.getPlacementKey(), request.getRequestKey());
                if (response == null && ReportConfig.getInstance(this.context).isFlagEnabled() && !request.sent) {
                    loadDeepLink(request);
                    deepLinkRequested = true;
                }
            } else {
                sourceValueByKey = ConfigFiles.getSourceValue(this.context, adType);
                if (!TextUtils.isEmpty(sourceValueByKey)) {
                    response = SourceLookup.buildResponse(this.context, request.getPlacementKey(), sourceValueByKey, SystemClock.elapsedRealtime(), request.getRequestKey());
                }
            }
        }


        if (!deepLinkRequested) {
            if (response != null) {
                notifySuccess(response);
                return;
            }
            ErrorCode errorCode = ErrorCode.DEFAULT;
            notifyFailure(new AdError(errorCode.code, errorCode.message));
        }

    }

    public final void notifyFailure(AdError loadError) {
        this.loading = false;
        if (this.listener != null) {
            this.listener.onLoadFailed(loadError);
        }

    }
}
