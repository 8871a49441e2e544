package app.core.ads.res;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;

import app.core.ads.common.util.AdLogger;
import app.core.ads.res.databinding.NativeAdLayoutBinding;
import lib.strings.codec.util.StringDecoder;

public final class ForegroundInfo {
    public final GMNativeAd nativeAd;
    public final Function0<String> logTag;
    public final Function0<String> logMessage;

    public ForegroundInfo(GMNativeAd nativeAd, Function0<String> logTag, Function0<String> logMessage) {
        this.nativeAd = nativeAd;
        this.logTag = logTag;
        this.logMessage = logMessage;
    }

    public static final Function0 logMessageOf(ForegroundInfo info) {
        return info.logMessage;
    }

    public static final Function0 logTagOf(ForegroundInfo info) {
        return info.logTag;
    }

    public final View renderView(final Activity foregroundActivity, final ViewGroup container, final Function1<? super ViewGroup, Unit> callback) {
        NativeAdLayoutBinding binding = NativeAdLayoutBinding.inflate(LayoutInflater.from(foregroundActivity), container, false);

        FrameLayout adContentContainer = binding.adContainer;
        
        NativeAdHolder adHolder = new NativeAdHolder(adContentContainer);
        binding.getRoot().setTag(adHolder);
        
        if (nativeAd.hasDislike()) {
            nativeAd.setDislikeCallback(foregroundActivity, new GMDislikeCallback() {
                @Override
                public void onSelected(int position, String value) {
                    AdLogger.logger.internal(logTag.invoke(), logMessage.invoke() + StringDecoder.decode("") + position + StringDecoder.decode("") + value + StringDecoder.decode(""));
                    container.removeAllViews();
                }

                @Override
                public void onShow() {
                    AdLogger.logger.internal(logTag.invoke(), logMessage.invoke() + StringDecoder.decode(""));
                }

                @Override
                public void onCancel() {
                    AdLogger.logger.internal(logTag.invoke(), logMessage.invoke() + StringDecoder.decode(""));
                }

                @Override
                public void onRefuse() {
                    AdLogger.logger.internal(logTag.invoke(), logMessage.invoke() + StringDecoder.decode(""));
                }
            });
        }
        if (callback != null) {
            callback.invoke(adHolder.getView());
        }
        nativeAd.setVideoListener(new GMVideoListener() {
            @Override
            public void onVideoStart() {
                AdLogger.logger.internal(logTag.invoke(), logMessage.invoke() + StringDecoder.decode(""));
            }

            @Override
            public void onVideoPause() {
                AdLogger.logger.internal(logTag.invoke(), logMessage.invoke() + StringDecoder.decode(""));
            }

            @Override
            public void onVideoResume() {
                AdLogger.logger.internal(logTag.invoke(), logMessage.invoke() + StringDecoder.decode(""));
            }

            @Override
            public void onVideoCompleted() {
                AdLogger.logger.internal(logTag.invoke(), logMessage.invoke() + StringDecoder.decode(""));
            }

            @Override
            public void onVideoError(AdError adError) {
                AdLogger.logger.internal(logTag.invoke(), logMessage.invoke() + StringDecoder.decode("") + adError + StringDecoder.decode(""));
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                AdLogger.logger.internal(logTag.invoke(), logMessage.invoke() + StringDecoder.decode("") + current + StringDecoder.decode("") + duration + "");
            }
        });
        nativeAd.render();
        return binding.getRoot();
    }
    public final View show(Activity activity, ViewGroup container, Function1<? super ViewGroup, Unit> callback) {
        AdLogger.logger.internal(logTag.invoke(), logMessage.invoke() + StringDecoder.decode(""));
        return renderView(activity, container, callback);
    }
}
