package app.analytics.report.stamp;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Bundle;

import app.ads.sdk.ranking.RangeTable;
import adsdk.mediation.core.ad.base.AdSource;
import sdk.core.base.common.util.DeviceIdUtils;

import lib.text.crypt.decode.StringDecoder;

public final class SuccessStamp extends AbstractStamp {
    public final String name;
    public final String adId;
    public final String placementId;
    public final long timestamp;
    public final Double amount;
    public final String label;
    public final Boolean testFlag;
    public final String sid;
    public final String adUnitId;
    public final String source;
    public final String adNetwork;
    public final String campaign;
    public final AdSource segment;

    public SuccessStamp(String name, String adId, String placementId, long timestamp, Double amount, String label, Boolean testFlag, String sid, String adUnitId, String source, String adNetwork, String campaign, AdSource segment) {
        super(84029813);
        this.name = name;
        this.adId = adId;
        this.placementId = placementId;
        this.timestamp = timestamp;
        this.amount = amount;
        this.label = label;
        this.testFlag = testFlag;
        this.sid = sid;
        this.adUnitId = adUnitId;
        this.source = source;
        this.adNetwork = adNetwork;
        this.campaign = campaign;
        this.segment = segment;
    }

    // Default-arguments constructor: each bit set in mask replaces the matching argument with null
    public SuccessStamp(String name, String adId, String placementId, long timestamp, Double amount, String label, Boolean testFlag, String sid, String adUnitId, String source, String adNetwork, String campaign, AdSource segment, int mask, DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? null : adId, placementId, timestamp, amount, label,
                (mask & 0x40) != 0 ? null : testFlag, (mask & 0x80) != 0 ? null : sid,
                (mask & 0x100) != 0 ? null : adUnitId, (mask & 0x200) != 0 ? null : source,
                (mask & 0x400) != 0 ? null : adNetwork, (mask & 0x800) != 0 ? null : campaign,
                (mask & 0x1000) != 0 ? null : segment);
    }

    @Override
    public void fillParams(Bundle params) {
        params.putString(StringDecoder.decode(""), this.name);
        params.putString(StringDecoder.decode(""), this.placementId);
        params.putString(StringDecoder.decode(""), this.adId);
        params.putLong(StringDecoder.decode(""), this.timestamp);
        params.putString(StringDecoder.decode(""), this.label);
        params.putString(StringDecoder.decode(""), this.source);
        params.putString(StringDecoder.decode(""), this.adNetwork);
        params.putString(StringDecoder.decode(""), this.campaign);
        Boolean flag = this.testFlag;
        if (flag != null) {
            params.putString(StringDecoder.decode(""), StringDecoder.decode(flag.booleanValue() ? "" : ""));
        }
        params.putString(StringDecoder.decode(""), DeviceIdUtils.getDeviceId());
        params.putString(StringDecoder.decode(""), DeviceIdUtils.getOaid());
        Double d = this.amount;
        if (d != null) {
            params.putDouble(StringDecoder.decode(""), d.doubleValue());
        }
        params.putString(StringDecoder.decode(""), this.sid);
        params.putString(StringDecoder.decode(""), this.adUnitId);
        params.putInt(StringDecoder.decode(""), RangeTable.getInstance().getIndex());
        Double d2 = this.amount;
        if (d2 != null) {
            params.putDouble(StringDecoder.decode(""), d2.doubleValue());
        }
        AdSource adSource = this.segment;
        if (adSource != null) {
            params.putInt(StringDecoder.decode(""), adSource.getCode());
        }
    }
}
