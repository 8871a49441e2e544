package app.analytics.report.stamp;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Bundle;

import app.ads.sdk.ranking.RangeTable;
import adsdk.mediation.core.ad.base.AdSource;
import sdk.core.base.common.util.DeviceIdUtils;
import jalrito.wslo.deassof.Api;

import lib.text.crypt.decode.StringDecoder;

public final class PurchaseStamp extends AbstractStamp {
    public final String name;
    public final String adId;
    public final String placementId;
    public final long timestamp;
    public final String period;
    public final Double price;
    public final Boolean testFlag;
    public final String sid;
    public final String adUnitId;
    public final Integer quantity;
    public final Integer category;
    public final AdSource segment;
    public final String source;

    public PurchaseStamp(String name, String adId, String placementId, long timestamp, String period, Double price, Boolean testFlag, String sid, String adUnitId, Integer quantity, Integer category, AdSource segment, String source) {
        super(84030069);
        this.name = name;
        this.adId = adId;
        this.placementId = placementId;
        this.timestamp = timestamp;
        this.period = period;
        this.price = price;
        this.testFlag = testFlag;
        this.sid = sid;
        this.adUnitId = adUnitId;
        this.quantity = quantity;
        this.category = category;
        this.segment = segment;
        this.source = source;
    }

    // Default-arguments constructor: each bit set in mask replaces the matching argument with null
    public PurchaseStamp(String name, String adId, String placementId, long timestamp, String period, Double price, Boolean testFlag, String sid, String adUnitId, Integer quantity, Integer category, AdSource segment, String source, int mask, DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? null : adId, placementId, timestamp, period,
                (mask & 0x20) != 0 ? null : price, (mask & 0x40) != 0 ? null : testFlag,
                (mask & 0x80) != 0 ? null : sid, (mask & 0x100) != 0 ? null : adUnitId,
                (mask & 0x200) != 0 ? null : quantity, (mask & 0x400) != 0 ? null : category,
                (mask & 0x800) != 0 ? null : segment, (mask & 0x1000) != 0 ? null : source);
    }

    @Override
    public void fillParams(Bundle params) {
        params.putString(StringDecoder.decode(""), this.name);
        params.putString(StringDecoder.decode(""), this.adId);
        params.putString(StringDecoder.decode(""), this.placementId);
        params.putLong(StringDecoder.decode(""), this.timestamp);
        params.putString(StringDecoder.decode(""), Api.getVersionName2());
        params.putString(StringDecoder.decode(""), DeviceIdUtils.getDeviceId());
        params.putString(StringDecoder.decode(""), DeviceIdUtils.getOaid());
        Boolean flag = this.testFlag;
        if (flag != null) {
            params.putString(StringDecoder.decode(""), StringDecoder.decode(flag.booleanValue() ? "" : ""));
        }
        params.putString(StringDecoder.decode(""), this.period);
        params.putString(StringDecoder.decode(""), this.sid);
        params.putString(StringDecoder.decode(""), this.adUnitId);
        Integer num = this.quantity;
        if (num != null) {
            params.putInt(StringDecoder.decode(""), num.intValue());
        }
        Integer num2 = this.category;
        if (num2 != null) {
            params.putInt(StringDecoder.decode(""), num2.intValue());
        }
        Double d = this.price;
        if (d != null) {
            params.putDouble(StringDecoder.decode(""), d.doubleValue());
        }
        AdSource adSource = this.segment;
        if (adSource != null) {
            params.putInt(StringDecoder.decode(""), adSource.getCode());
        }
        params.putInt(StringDecoder.decode(""), RangeTable.getInstance().getIndex());
        params.putString(StringDecoder.decode(""), this.source);
    }
}
