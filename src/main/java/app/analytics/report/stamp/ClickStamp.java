package app.analytics.report.stamp;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Bundle;

import app.ads.sdk.ranking.RangeTable;
import adsdk.mediation.core.ad.base.AdSource;
import sdk.core.base.common.util.DeviceIdUtils;

import lib.text.crypt.decode.StringDecoder;

public final class ClickStamp extends AbstractStamp {
    public final String category;
    public final Integer width;
    public final Integer height;
    public final String label;
    public final String adUnitId;
    public final Double amount;
    public final long timestamp;
    public final String sid;
    public final String extra;
    public final String adId;
    public final String name;
    public final String placementId;
    public final AdSource segment;
    public final String source;

    public ClickStamp(String name, String adId, String placementId, long timestamp, String label, String category, Double amount, String sid, String adUnitId, String source, Integer height, Integer width, AdSource segment, String extra) {
        super(84030069);
        this.name = name;
        this.adId = adId;
        this.placementId = placementId;
        this.timestamp = timestamp;
        this.label = label;
        this.category = category;
        this.amount = amount;
        this.sid = sid;
        this.adUnitId = adUnitId;
        this.source = source;
        this.height = height;
        this.width = width;
        this.segment = segment;
        this.extra = extra;
    }

    // Default-arguments constructor: each bit set in mask replaces the matching argument with null
    public ClickStamp(String name, String adId, String placementId, long timestamp, String label, String category, Double amount, String sid, String adUnitId, String source, Integer height, Integer width, AdSource segment, String extra, int mask, DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? null : adId, placementId, timestamp, label, category,
                (mask & 0x40) != 0 ? null : amount, (mask & 0x80) != 0 ? null : sid,
                (mask & 0x100) != 0 ? null : adUnitId, (mask & 0x200) != 0 ? null : source,
                (mask & 0x400) != 0 ? null : height, (mask & 0x800) != 0 ? null : width,
                (mask & 0x1000) != 0 ? null : segment, (mask & 0x2000) != 0 ? null : extra);
    }

    @Override
    public void fillParams(Bundle params) {
        params.putString(StringDecoder.decode(""), this.name);
        params.putString(StringDecoder.decode(""), this.adId);
        params.putString(StringDecoder.decode(""), this.placementId);
        params.putLong(StringDecoder.decode(""), this.timestamp);
        params.putString(StringDecoder.decode(""), this.label);
        params.putString(StringDecoder.decode(""), this.category);
        params.putString(StringDecoder.decode(""), DeviceIdUtils.getDeviceId());
        params.putString(StringDecoder.decode(""), DeviceIdUtils.getOaid());
        params.putString(StringDecoder.decode(""), this.sid);
        params.putString(StringDecoder.decode(""), this.adUnitId);
        params.putString(StringDecoder.decode(""), this.source);
        Integer num = this.height;
        if (num != null) {
            params.putInt(StringDecoder.decode(""), num.intValue());
        }
        Integer num2 = this.width;
        if (num2 != null) {
            params.putInt(StringDecoder.decode(""), num2.intValue());
        }
        Double d = this.amount;
        if (d != null) {
            params.putDouble(StringDecoder.decode(""), d.doubleValue());
        }
        AdSource adSource = this.segment;
        if (adSource != null) {
            params.putInt(StringDecoder.decode(""), adSource.getCode());
        }
        params.putInt(StringDecoder.decode(""), RangeTable.getInstance().getIndex());
        params.putString(StringDecoder.decode(""), this.extra);
    }
}
