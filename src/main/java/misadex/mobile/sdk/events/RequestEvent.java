package misadex.mobile.sdk.events;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;

import misadex.mobile.sdk.ad.internal.AdEventType;
import sdk.core.base.common.util.DeviceIdUtils;
import misadex.mobile.sdk.ad.placement.AdHandle;
import misadex.mobile.sdk.state.OptionalHolder;
import app.ads.sdk.ranking.RangeTable;

import textlib.codec.runtime.strings.StringDecoder;

public class RequestEvent extends BaseEvent{
    public RequestEvent() {
        super(84030069);
    }

    public @NonNull RequestEvent addOptionalField(@NonNull OptionalHolder holder) {
        this.params.putString(StringDecoder.decode(""), (String) holder.getValue().orNull());
        return this;
    }

    @Override
    public void prepare() {

    }

    public RequestEvent addRequestFields(
            String eventDate,
            String requestId,
            String mediationId,
            long timestamp,
            String requestEventType,
            boolean isCachedAd,
            AdHandle adHandle,
            @Nullable String mediationAdapterName,
            @Nullable String requestOptions,
            @Nullable Integer adTypeValue,
            @Nullable Integer hasDefaultBanner,
            @Nullable adsdk.mediation.core.ad.base.AdSource adSource,
            @Nullable Double revenue) {

        this.params.putString(StringDecoder.decode(""), eventDate);
        this.params.putString(StringDecoder.decode(""), requestId);
        this.params.putString(StringDecoder.decode(""), mediationId);
        this.params.putLong(StringDecoder.decode(""), timestamp);
        this.params.putString(StringDecoder.decode(""), requestEventType);

        String deviceId = DeviceIdUtils.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            this.params.putString(StringDecoder.decode(""), deviceId);
        }

        String oaid = DeviceIdUtils.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            this.params.putString(StringDecoder.decode(""), oaid);
        }

        if (requestEventType.equals(AdEventType.SHOW.code)) {
            this.params.putString(StringDecoder.decode(""),
                    StringDecoder.decode(isCachedAd ? "" : ""));
        }

        if (adHandle != null && !TextUtils.isEmpty(adHandle.getPlacementId())) {
            this.params.putString(StringDecoder.decode(""),
                    adHandle.getPlacementId());
        }
        if (!Strings.isNullOrEmpty(mediationAdapterName)) {
            this.params.putString(StringDecoder.decode(""), mediationAdapterName);
        }
        if (!Strings.isNullOrEmpty(requestOptions)) {
            this.params.putString(StringDecoder.decode(""), requestOptions);
        }

        if (adTypeValue != null) {
            this.params.putInt(StringDecoder.decode(""), adTypeValue);
        }

        if (hasDefaultBanner != null) {
            this.params.putInt(StringDecoder.decode(""), hasDefaultBanner);
        }

        if (revenue != null) {
            this.params.putDouble(StringDecoder.decode(""), revenue);
        }
        if (adSource != null) {
            this.params.putInt(StringDecoder.decode(""),
                    adSource.getCode());
        }

        this.params.putInt(StringDecoder.decode(""), RangeTable.getInstance().getCurrentValue());
        return this;
    }


}
