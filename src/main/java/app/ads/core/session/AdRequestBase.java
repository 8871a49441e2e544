package app.ads.core.session;

import kotlin.jvm.internal.Intrinsics;

import common.text.crypto.decode.StringDecoder;

//统一广告请求模型

public class AdRequestBase {
    public final String placement;
    public final String network;
    public final String format;  // 广告形式
    public final long createdAt;
    public final Long ttl;  // 过期

    public AdRequestBase(
            String placement,
            String network,
            String format,
            long createdAt,
            Long ttl) {
        Intrinsics.checkNotNullParameter(placement, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(network, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(format, StringDecoder.decode(""));

        this.placement = placement;
        this.network = network;
        this.format = format;
        this.createdAt = createdAt;
        this.ttl = ttl;
    }

    public final String getNetwork() {

        return network;

    }

    public final long getCreatedAt() {

        return createdAt;

    }

    public final String getFormat() {

        return format;

    }

    public final Long getTtl() {

        return ttl;

    }

    public final String send() {

        return placement;

    }

}
