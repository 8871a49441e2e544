package org.lorvaria.mediation.baidu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.CheckResult;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import sdk.ads.core.stats.LogEventBuilder;
import sdk.ads.core.params.local.LocalAdParam;
import jalrito.wslo.deassof.Api;

import common.text.codec.decoder.StringDecoder;

/**
 * 用来展示对话框的中间容器 Activity，以便捕获广告事件
 */
@Keep
public class CarrierForDialog extends Activity {
    /**
     * 构造参数，关联流程的
     */
    public static final String ARGS_SESSION_ID = StringDecoder.decode("");
    public static final String ARGS_AD_POSITION_ID = StringDecoder.decode("");
    public static final String ARGS_AD_PLACEMENT_ID = StringDecoder.decode("");
    public static final String ARGS_AD_IDENTITY_HASH_CODE = StringDecoder.decode("");

    @NonNull
    public static final SparseArray<DialogAd> sDialogAds = new SparseArray<>();

    @NonNull
    public static final SparseArray<AdStateChangedListener> sAdStateChangedListeners = new SparseArray<>();

    @SuppressLint("LongLogTag")
    public static boolean isLogCloudEnabled() {
        return Boolean.parseBoolean(Api.getAssetProperty(StringDecoder.decode(""), StringDecoder.decode(""), Boolean.TRUE.toString()));
    }

    /**
     * 当前广告的 identity（广告对象的 identityHashCode）
     */

    public int adIdentity;

    /**
     * 目标类型广告接口
     */
    public interface DialogAd {
        void show(CarrierForDialog activity);
    }

    /**
     * 广告回调
     */
    public interface AdStateChangedListener {
        void onADExposed();

        void onADExposureFailed();

        void onAdClick();

        void onAdClose();
    }

    /**
     * 响应广告回调
     *
     * @param no       广告对应的 identity
     * @param consumer 处理动作
     */
    @SuppressLint("LongLogTag")
    public static void onAdStateChanged(@Nullable Integer no, @NonNull Consumer<AdStateChangedListener> consumer) {
        if (no == null) {
            if (isLogCloudEnabled()) {
                LogEventBuilder event = new LogEventBuilder();
                event.setSound(StringDecoder.decode(""));
                event.setTag(StringDecoder.decode(""));
                event.setTitle(StringDecoder.decode(""));
                event.build().send();
            }
            return;
        }


        AdStateChangedListener listener = sAdStateChangedListeners.get(no);
        if (listener == null) {
            if (isLogCloudEnabled()) {
                LogEventBuilder event = new LogEventBuilder();
                event.setSound(StringDecoder.decode(""));
                event.setTag(StringDecoder.decode(""));
                event.setTitle(StringDecoder.decode(""));
                event.setCount(no);
                event.build().send();
            }

            return;
        }
        consumer.accept(listener);
    }

    /**
     * 展示对话框广告
     *
     * @param context      上下文，非 Activity 时以新任务方式启动
     * @param ad           广告业务类
     * @param localAdParam 广告配置信息
     */
    @CheckResult
    @SuppressLint("LongLogTag")
    public static int show(@NonNull Context context, @NonNull DialogAd ad, @Nullable LocalAdParam localAdParam) {
        Intent intent = new Intent(context, CarrierForDialog.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        Bundle bundle = new Bundle();
        String sessionId = null;
        String adPositionId = null;
        String adPlacementId = null;
        if (localAdParam != null) {
            sessionId = localAdParam.adUnitId;
            adPositionId = localAdParam.adPositionId;
            adPlacementId = localAdParam.adPlacementId;
            bundle.putString(ARGS_SESSION_ID, localAdParam.adUnitId);
            bundle.putString(ARGS_AD_POSITION_ID, localAdParam.adPositionId);
            bundle.putString(ARGS_AD_PLACEMENT_ID, localAdParam.adPlacementId);
        }
        int hashCode = System.identityHashCode(ad);
        bundle.putInt(ARGS_AD_IDENTITY_HASH_CODE, hashCode);
        sDialogAds.put(hashCode, ad);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (isLogCloudEnabled()) {
            LogEventBuilder event = new LogEventBuilder();
            event.setSound(StringDecoder.decode(""));
            event.setTag(StringDecoder.decode(""));
            event.setUrl(sessionId);
            event.setAdPositionId(adPositionId);
            event.setAction(adPlacementId);
            event.build().send();
        }

        return hashCode;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        final Bundle bundle = intent.getExtras();

        if (bundle != null) {
            final String sessionId = bundle.getString(ARGS_SESSION_ID);
            final String adPositionId = bundle.getString(ARGS_AD_POSITION_ID);
            final String adPlacementId = bundle.getString(ARGS_AD_PLACEMENT_ID);

            adIdentity = bundle.getInt(ARGS_AD_IDENTITY_HASH_CODE);


            if (isLogCloudEnabled()) {
                LogEventBuilder event = new LogEventBuilder();
                event.setSound(StringDecoder.decode(""));
                event.setTag(StringDecoder.decode(""));
                event.setUrl(sessionId);
                event.setAdPositionId(adPositionId);
                event.setAction(adPlacementId);

                event.build().send();
            }

            DialogAd ad = sDialogAds.get(adIdentity);
            if (ad == null) {
                if (isLogCloudEnabled()) {
                    LogEventBuilder event = new LogEventBuilder();
                    event.setSound(StringDecoder.decode(""));
                    event.setTag(StringDecoder.decode(""));
                    event.setUrl(sessionId);
                    event.setAdPositionId(adPositionId);
                    event.setAction(adPlacementId);

                    event.build().send();
                }

                finish();
                return;
            }

            AdStateChangedListener listener = new AdStateChangedListener() {

                public long adExposedTimeMillis = -1L;

                @Override
                public void onADExposed() {
                    adExposedTimeMillis = SystemClock.elapsedRealtime();
                    if (isLogCloudEnabled()) {
                        LogEventBuilder event = new LogEventBuilder();
                        event.setSound(StringDecoder.decode(""));
                        event.setTag(StringDecoder.decode(""));
                        event.setUrl(sessionId);
                        event.setAdPositionId(adPositionId);
                        event.setAction(adPlacementId);

                        event.build().send();
                    }
                }

                @Override
                public void onADExposureFailed() {
                    if (isLogCloudEnabled()) {
                        LogEventBuilder event = new LogEventBuilder();
                        event.setSound(StringDecoder.decode(""));
                        event.setTag(StringDecoder.decode(""));
                        event.setUrl(sessionId);
                        event.setAdPositionId(adPositionId);
                        event.setAction(adPlacementId);

                        event.build().send();
                    }

                    finish();
                }

                @Override
                public void onAdClick() {
                    if (isLogCloudEnabled()) {
                        LogEventBuilder event = new LogEventBuilder();
                        event.setSound(StringDecoder.decode(""));
                        event.setTag(StringDecoder.decode(""));
                        event.setUrl(sessionId);
                        event.setAdPositionId(adPositionId);
                        event.setAction(adPlacementId);

                        event.build().send();
                    }
                }

                @Override
                public void onAdClose() {
                    long duration = -1L;
                    if (adExposedTimeMillis != -1L) {
                        duration = SystemClock.elapsedRealtime() - adExposedTimeMillis;
                    }

                    if (isLogCloudEnabled()) {
                        LogEventBuilder event = new LogEventBuilder();
                        event.setSound(StringDecoder.decode(""));
                        event.setTag(StringDecoder.decode(""));
                        event.setUrl(sessionId);
                        event.setAdPositionId(adPositionId);
                        event.setAction(adPlacementId);

                        event.setDuration((int) duration);

                        event.build().send();
                    }

                    finish();
                }
            };

            sAdStateChangedListeners.put(adIdentity, listener);

            ad.show(this);

            if (isLogCloudEnabled()) {
                LogEventBuilder event = new LogEventBuilder();
                event.setSound(StringDecoder.decode(""));
                event.setTag(StringDecoder.decode(""));
                event.setUrl(sessionId);
                event.setAdPositionId(adPositionId);
                event.setAction(adPlacementId);

                event.build().send();
            }
        } else {
            if (isLogCloudEnabled()) {
                LogEventBuilder event = new LogEventBuilder();
                event.setSound(StringDecoder.decode(""));
                event.setTag(StringDecoder.decode(""));
                event.build().send();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (sAdStateChangedListeners.indexOfKey(adIdentity) >= 0) {
            sAdStateChangedListeners.remove(adIdentity);
        }

        if (sDialogAds.indexOfKey(adIdentity) >= 0) {
            sDialogAds.remove(adIdentity);
        }

        super.onDestroy();
    }
}
