package app.ads.core.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import jalrito.wslo.deassof.Api;
import misadex.mobile.sdk.events.Pair;
import misadex.mobile.sdk.events.DailyCounter;
import misadex.mobile.sdk.events.KeyedCounterRule;
import sdk.core.base.common.util.DeviceIdUtils;
import adsdk.mediation.core.ad.base.AdSource;
import app.ads.sdk.ranking.RangeTable;

import common.text.crypto.decode.StringDecoder;

public final class AdStateBundle extends EventBase {
    public final String adUnitId;
    public final String adContent;
    public final String adPlacement;
    public final String network2;
    public final Boolean optIn;
    public final String sessionId;
    public final String customData;
    public final Double price;
    public final String format;
    public final String client;
    public final String locale;
    public final AdSource extras;
    public final long timestamp;

    // 按位掩码把省略的参数置为 null
    public AdStateBundle(String adUnitId,
                         String adContent,
                         String adPlacement,
                         long timestamp,
                         Double price,
                         String format,
                         Boolean optIn,
                         String sessionId,
                         String customData,
                         String network2,
                         String client,
                         String locale,
                         AdSource extras,
                         int mask,
                         DefaultConstructorMarker defaultConstructorMarker) {
        this(adUnitId, (mask & 2) != 0 ? null : adContent, adPlacement, timestamp, price, format,
                (mask & 0x40) != 0 ? null : optIn, (mask & 0x80) != 0 ? null : sessionId,
                (mask & 0x100) != 0 ? null : customData, (mask & 0x200) != 0 ? null : network2,
                (mask & 0x400) != 0 ? null : client, (mask & 0x800) != 0 ? null : locale,
                (mask & 0x1000) != 0 ? null : extras);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void writeParams(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), adUnitId);
        bundle.putString(StringDecoder.decode(""), adPlacement);
        bundle.putString(StringDecoder.decode(""), adContent);
        bundle.putLong(StringDecoder.decode(""), timestamp);
        bundle.putString(StringDecoder.decode(""), format);
        bundle.putString(StringDecoder.decode(""), network2);
        bundle.putString(StringDecoder.decode(""), client);
        bundle.putString(StringDecoder.decode(""), locale);

        if (optIn != null) {
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(optIn ? "" : ""));
        }
        String deviceId = DeviceIdUtils.getDeviceId();
        bundle.putString(StringDecoder.decode(""), deviceId);

        String oaid = DeviceIdUtils.getOaid();
        bundle.putString(StringDecoder.decode(""), oaid);


        if (price != null) {
            bundle.putDouble(StringDecoder.decode(""), price);
            bundle.putDouble(StringDecoder.decode(""), price);

            int runtimePrice = (int) price.doubleValue();
            int dailyAdPrice = DailyCounter.addToday(Api.getContext(), runtimePrice);
            int dailyPrice = DailyCounter.addTotal(Api.getContext(), runtimePrice);
            bundle.putInt(StringDecoder.decode(""),dailyAdPrice);
            bundle.putInt(StringDecoder.decode(""),dailyPrice);

            Pair counterKey= new Pair(Strings.nullToEmpty(adPlacement), runtimePrice);
            Optional<Integer> sameExposurePrice= KeyedCounterRule.daily().resolve(counterKey);

            Intrinsics.checkNotNullExpressionValue(sameExposurePrice, StringDecoder.decode(""));
            if ( sameExposurePrice.isPresent()){
                Integer  sameExposurePr=sameExposurePrice.get();
                Intrinsics.checkNotNullExpressionValue(sameExposurePr, StringDecoder.decode(""));
                bundle.putInt(StringDecoder.decode(""),sameExposurePr);
            }

            Optional<Integer> sameClickPrice= KeyedCounterRule.window().resolve(counterKey);

            Intrinsics.checkNotNullExpressionValue(sameClickPrice, StringDecoder.decode(""));
            if ( sameClickPrice.isPresent()){
                Integer  sameClickPr=sameClickPrice.get();
                Intrinsics.checkNotNullExpressionValue(sameClickPr, StringDecoder.decode(""));
                bundle.putInt(StringDecoder.decode(""),sameClickPr);
            }

            boolean notNullKey = adPlacement != null;
            if (notNullKey) {
                RangeTable.getInstance().updateHistory(adPlacement, price);
            }
        }

        bundle.putString(StringDecoder.decode(""), sessionId);
        bundle.putString(StringDecoder.decode(""), customData);

        int allExplorePrice=RangeTable.getInstance().getTotalCount();
        bundle.putInt(StringDecoder.decode(""),allExplorePrice);

        // 可选扩展字段
        if (extras != null) {
            int sizeXy=extras.getCode();
            bundle.putInt(StringDecoder.decode(""), sizeXy);
        }
    }


    public AdStateBundle(String adUnitId,
                         String adContent,
                         String adPlacement,
                         long timestamp,
                         Double price,
                         String format,
                         Boolean optIn,
                         String sessionId,
                         String customData,
                        String network2,
                        String client,
                        String locale,
                         AdSource extras) {

        super( 84029557 );
        this.adUnitId = adUnitId;
        this.adPlacement = adPlacement;
        this.adContent = adContent;
        this.timestamp = timestamp;
        this.price = price;
        this.network2 = network2;
        this.optIn = optIn;
        this.sessionId = sessionId;
        this.customData = customData;
        this.format = format;
        this.client = client;
        this.locale = locale;
        this.extras = extras;

    }

}
