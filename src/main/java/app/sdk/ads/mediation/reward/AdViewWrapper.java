/*
 * Wraps a primary ad load with a timed fallback to a backup ad loader. load resets both state
 * flags, queues a backup request after 5 s and a final deadline after 10 s on a main-thread
 * handler, then starts the primary load. Primary events reach listener through the
 * PrimaryAdManager.Callback, and backup events reach adEventListener; failures and backup results
 * all funnel into showIfReady, which reads pendingFlag and loadState together to request, show or
 * give up. initialize must run before load to set the context and callback, and destroy detaches
 * the listeners and drops the handler.
 */
package app.sdk.ads.mediation.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.sdk.core.api.AdSlot2;
import ads.sdk.core.api.InterstitialAd2;
import base.ad.core.model.error.AdError;
import jalrito.wslo.deassof.Api;
import base.common.core.net.NetworkUtils;

import app.sdk.ads.mediation.report.EventReporter;
import app.sdk.ads.mediation.reward.config.RemoteConfig;
import app.photo.editor.core.ads.listener.AdListenerUtil;
import app.sdk.ads.mediation.reward.listener.BackupAdListener;
import app.sdk.ads.mediation.reward.listener.PrimaryAdListener;
import app.sdk.ads.mediation.reward.stats.ShowCounter;
import app.sdk.ads.util.state.AppStateChecker;

/**
 * 广告封装类，用于请求、展示、加载广告
 */
public class AdViewWrapper {
    /**
     * Message codes for timeoutHandler: the first starts the backup request, and the second is the
     * final deadline that either shows a loaded backup or ends the attempt.
     */
    private static final int ACTION_LOAD_REQUEST = 10000;
    private static final int ACTION_AD_LOADED = 10001;

    public PrimaryAdManager adManager;
    public BackupAdLoader adLoader;

    public Context context;

    public String unitId;
    public AdViewListener callback;

    /**
     * Only the value 1 lets showIfReady act; the value 2 is set once the primary loads, and that
     * cancels both queued messages.
     */
    public int pendingFlag = 0; // 主广告状态 0-初始 1-加载失败 2-加载成功
    /**
     * Moves from -1 to 0 in startRequest, then to 1 or 2 from the backup listener; initialize and
     * load both reset it to -1.
     */
    public int loadState = -1;  // 备用广告加载状态 0-加载中 1-加载失败 2-加载成功 -1-未请求

    /**
     * 加载超时处理：{@link #ACTION_LOAD_REQUEST} 请求备用广告，
     * {@link #ACTION_AD_LOADED} 展示已加载的备用广告或回调结果
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ACTION_LOAD_REQUEST:
                    startRequest();
                    break;
                case ACTION_AD_LOADED:
                    // At the deadline a backup in state 2 is shown directly, whatever pendingFlag
                    // holds.
                    if (loadState == 2) {
                        adLoader.show(null, 24, true);
                    } else {
                        // Otherwise the primary attempt is disposed of, and the caller gets
                        // onAdFailed(null) when offline or onAdClosed when online, so the attempt
                        // always ends with a callback.
                        if (adManager != null) {
                            adManager.dispose();
                        }

                        if (callback != null) {
                            if (!NetworkUtils.isNetworkAvailable(Api.getContext())) {
                                callback.onAdFailed(null);
                            } else {
                                callback.onAdClosed();
                            }
                        }
                    }

                    // Runs after either branch.
                    if (adManager != null) {
                        adManager.onLoadTimeout();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 备用广告事件回调监听类
     */
    public BackupAdListener adEventListener = new BackupAdListener() {

        @Override
        public void onAdSlot(AdSlot2 slot) {
            AdListenerUtil.onAdSlot(this, slot);
        }

        @Override
        public void onAdReady() {
            if (callback != null) {
                callback.onAdLoaded();
            }

            // Backup readiness is forwarded to the caller as onAdLoaded and reported as
            // ad_impression.
            report("ad_impression");
        }

        @Override
        public void onAdLoadFailed(AdError error) {
            // The state must be set before showIfReady, which picks the failure branch from
            // loadState, and only if the primary has already failed.
            loadState = 1;
            showIfReady();

            // The fill code is error.code, or null when no error object arrives.
            sendReport("ad_fill_code", error == null ? null : error.code);
        }

        @Override
        public void onAdLoaded() {
            // If the primary is still pending (pendingFlag 0), showIfReady does nothing, and the
            // loaded backup waits for the primary to fail or for the deadline message.
            loadState = 2;
            showIfReady();

            sendReport("ad_fill_code", "200");
        }

        @Override
        public void onAdClosed() {
            if (callback != null) {
                callback.onAdClosed();
            }

            report("ad_reward");
        }
    };
    public PrimaryAdListener listener = new PrimaryAdListener() {
        @Override
        public void onAdLoadFailed(AdError error) {
            // Also reached from onAdShowFailed, so a primary that loads but cannot show still
            // falls back to the backup.
            pendingFlag = 1;
            showIfReady();
        }

        @Override
        public void onAdLoaded() {
            pendingFlag = 2;
            // Cancelling both messages means no backup starts after this; a backup already
            // requested keeps loading, but showIfReady ignores its result because pendingFlag is
            // no longer 1.
            if (timeoutHandler != null) {
                timeoutHandler.removeMessages(ACTION_AD_LOADED);
                timeoutHandler.removeMessages(ACTION_LOAD_REQUEST);
            }

            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onAdReady() {

        }

        @Override
        public void onAdClose() {
            if (callback != null) {
                callback.onAdClosed();
            }
        }

        @Override
        public void onAdImpression() {

        }
    };

    public AdViewWrapper() {
        adManager = new PrimaryAdManager();
        adLoader = new BackupAdLoader();
    }

    /**
     * 备用广告开始请求，上报
     */
    public final void startRequest() {
        // In state 0 no branch of showIfReady matches, so the result waits until the backup
        // listener sets 1 or 2.
        loadState = 0;

        adLoader.setListener(adEventListener);
        adLoader.load(24, false, true);

        report("ad_request");
    }

    public final void sendReport(String event, @Nullable String respCode) {
        // The remote-config value under this key is sent as the weight field of every event;
        // respCode is null except for fill events.
        String weight = RemoteConfig.getInstance().getValue("PICKU2_RewardBackup_Inter_VC49");
        EventReporter.trackAdEvent("operation_reward_ad", unitId, event, "PICKU2_RewardBackup_Inter_VC49",
                weight, null, "interst", null, respCode);
    }

    public final void report(String event) {
        sendReport(event, null);
    }

    /**
     * 主广告加载失败后，根据备用广告状态请求、展示或回调结果
     */
    public final void showIfReady() {
        // Example: the primary fails at 2 s with no backup requested, so the queued 5 s request is
        // removed and the backup starts at once, while the 10 s deadline stays queued until the
        // backup loads or fails.
        if (pendingFlag == 1) {
            if (loadState == -1) {
                if (timeoutHandler != null) {timeoutHandler.removeMessages(ACTION_LOAD_REQUEST);}
                startRequest();
            } else if (loadState == 2) {
                // Clearing both messages stops the deadline from showing the backup again or
                // closing after this show.
                if (timeoutHandler != null) {timeoutHandler.removeCallbacksAndMessages(null);}

                // When callback is null, the backup is shown without the AppStateChecker check.
                if (callback != null && !AppStateChecker.canShowAd(context)) {
                    callback.onAdFailed(null);
                } else {
                    adLoader.show(null, 24, true);
                }
            } else if (loadState == 1) {
                // Offline produces error 1002; otherwise the attempt is reported to the caller as
                // closed.
                if (callback != null) {
                    if (!NetworkUtils.isNetworkAvailable(Api.getContext())) {
                        callback.onAdFailed(new AdError(
                                "1002", "Network is unavailable"));
                    } else {
                        callback.onAdClosed();
                    }
                }

                if (timeoutHandler != null) {timeoutHandler.removeCallbacksAndMessages(null);}
            }
        }
    }

    /**
     * Drops the listener and callback so late ad events reach nobody; because timeoutHandler is
     * null afterwards, a later load queues no timeouts.
     */
    public void destroy(String placement) {
        if (adManager != null) {
            adManager.destroy(placement);
        }

        adLoader.setListener(null);

        callback = null;

        if (context != null) {
            context = null;
        }

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
    }

    public void initialize(Context context, AdViewListener l) {
        // Keeps the application context rather than the one passed in; showIfReady later hands it
        // to AppStateChecker.canShowAd.
        this.context = context.getApplicationContext();

        pendingFlag = 0;
        loadState = -1;

        this.callback = l;
    }

    public void loadDefault(@NonNull String unitId) {
        load("", unitId);
    }

    public void load(String placement, @NonNull String unitId) {
        // The flags are reset here as well as in initialize, so a repeated load starts again from
        // the not-requested state.
        this.unitId = unitId;
        pendingFlag = 0;
        loadState = -1;
        if (timeoutHandler != null) {
            // The backup is requested after 5000 ms and the timeout check runs 5000 ms later, so
            // the backup gets as long to load as the primary had. A backup still loading then
            // ends in the failure or close branch.
            timeoutHandler.sendEmptyMessageDelayed(ACTION_LOAD_REQUEST, 5000);
            timeoutHandler.sendEmptyMessageDelayed(ACTION_AD_LOADED, 10000);
        }

        // A new callback is set on each load and forwards primary events to listener.
        adManager.setListener(new PrimaryAdManager.Callback() {
            @Override
            public void onInterstitialAd(InterstitialAd2 ad) {
                AdReporter.onInterstitialAd(this, ad);
            }

            @Override
            public void onAdLoadFailed(AdError error) {
                if (listener != null) {
                    listener.onAdLoadFailed(error);
                }
            }

            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdShown() {
                // Each primary show is counted in ShowCounter before listener.onAdReady, which
                // does nothing.
                ShowCounter.INSTANCE.record();

                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onAdShowFailed(AdError error) {
                if (listener != null) {
                    listener.onAdLoadFailed(error);
                }
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }

                // Only callers that implement AdImpressionListener receive impressions.
                if (callback instanceof AdImpressionListener) {
                    ((AdImpressionListener) callback).onAdImpression();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });

        adManager.loadAd(placement, unitId);
    }

    /**
     * 广告回调
     */
    public interface AdViewListener {
        /**
         * 广告加载完成
         */
        void onAdLoaded();

        /**
         * 广告关闭事件
         */
        void onAdClosed();

        /**
         * 广告加载失败事件
         *
         * @param errorCode 错误信息，可为空
         */
        void onAdFailed(@Nullable AdError errorCode);

    }

    /**
     * 广告回调
     * 在{@link AdViewListener}的基础上增加广告展示回调
     */
    public interface AdImpressionListener extends AdViewListener {

        /**
         * 广告展示回调接口
         */
        void onAdImpression();
    }

}
