package misadex.mobile.sdk.events;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import misadex.mobile.sdk.ad.internal.AdEventType;
import sdk.core.base.common.util.DeviceIdUtils;
import mediation.sdk.core.model.info.AdInfo;
import app.ads.sdk.ranking.RangeTable;
import misadex.mobile.sdk.types.AdFormat;
import sdk.common.internal.util.MessageFormats;

import textlib.codec.runtime.strings.StringDecoder;

public class ImpressionEvent extends BaseEvent {

    public ImpressionEvent() {
        super(84030325);
    }

    @Override
    public void prepare() {

    }

    public ImpressionEvent addImpressionFields(
            AdInfo adInfo,
            long timestamp,
            String impressionEventType,
            boolean isCachedAd,
            String adPrerenderType,
            @Nullable adsdk.mediation.core.ad.base.AdSource adSource,
            @Nullable Double revenue) {
        if (adInfo == null) {
            return this;
        }
        this.params.putInt(StringDecoder.decode(""), 
                RangeTable.getInstance().getCurrentValue());
        this.params.putBoolean(
                StringDecoder.decode(""),
                AdEventType.SHOW.code.equals(impressionEventType) || 
                        MessageFormats.matches(adPrerenderType));

        this.params.putString(StringDecoder.decode(""), adInfo.adUnitId);
        this.params.putString(StringDecoder.decode(""), adInfo.adUnitName);
        this.params.putString(StringDecoder.decode(""), adInfo.adPositionId);
        this.params.putLong(StringDecoder.decode(""), timestamp);
        this.params.putLong(StringDecoder.decode(""), adInfo.getLoadDuration());
        this.params.putString(StringDecoder.decode(""), impressionEventType);
        this.params.putString(StringDecoder.decode(""), adPrerenderType);

        if (impressionEventType.equals(AdEventType.SHOW.code)) {
            this.params.putString(StringDecoder.decode(""),
                    StringDecoder.decode(isCachedAd ? "" : ""));

            if (adInfo.adFormat == AdFormat.BANNER) {
                this.params.putString(StringDecoder.decode(""), "" + adInfo.formatDetail);
            }

            if (adInfo.price != 0) {
                this.params.putDouble(StringDecoder.decode(""),
                        adInfo.price);
            }
        }
        this.params.putString(StringDecoder.decode(""), adInfo.networkName);
        this.params.putString(StringDecoder.decode(""), adInfo.networkAdUnitId);
        this.params.putString(StringDecoder.decode(""), "" + adInfo.loadStatus);
        this.params.putString(StringDecoder.decode(""), "" + adInfo.adFormat.value);
        this.params.putString(StringDecoder.decode(""), "" + adInfo.adFormat.value);
        this.params.putInt(StringDecoder.decode(""), adInfo.retryCount);

        String deviceId = DeviceIdUtils.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            this.params.putString(StringDecoder.decode(""), deviceId);
        }

        String oaid = DeviceIdUtils.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            this.params.putString(StringDecoder.decode(""), oaid);
        }

        Optional<String> errorMessage = adInfo.getErrorMessageOptional();
        if (errorMessage.isPresent()) {
            this.params.putString(StringDecoder.decode(""), errorMessage.get());
        }

        Optional<String> mediaExtras = adInfo.getMediaExtras();
        if (mediaExtras.isPresent()) {
            this.params.putString(StringDecoder.decode(""),
                    mediaExtras.get());
        }

        if (revenue != null) {
            this.params.putDouble(StringDecoder.decode(""), revenue);
        }

        if (adSource != null) {
            this.params.putInt(StringDecoder.decode(""),
                    adSource.getCode());
        }

        return this;
    }
}
