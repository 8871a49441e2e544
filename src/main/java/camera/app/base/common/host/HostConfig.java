package camera.app.base.common.host;

import kotlin.text.StringsKt;

import jalrito.dosf.deassof.RemoteConfig;

import core.editor.base.feature.FeatureHost;

/*
1、 从 ConfigCenter 获取任意key的值（key 中的 "." 替换为 "_"）
2、 地址前需要拼接 shop.
3、 拼接规则
    例：获取 collect.host 的值 xxxa.com，完整请求地址为 https://shop.xxxa.com/
    该值为空时，获取 p_host 的值 xxxa.com，完整请求地址同样为 https://shop.xxxa.com/
    两者都为空时，使用 camera_common_host.prop 中的配置，没有配置则使用默认地址
 */
public final class HostConfig {

    /**
     * Null from resolveHost means neither the key nor p_host had a usable value; only then is the
     * prop file consulted, and the repeated literal default covers a null result from that lookup.
     */
    public static final String getTemplateHost() {
        String templateHost = resolveHost("template.host");
        if (templateHost == null) {
            templateHost = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "template.host", "https://shop.vendor.example/");
            if (templateHost == null) {
                return "https://shop.vendor.example/";
            }
        }
        return templateHost;
    }

    public static final String getFilterHost() {
        String templateHost = resolveHost("filter.host");
        if (templateHost == null) {
            templateHost = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "filter.host", "https://shop.vendor.example/");
            if (templateHost == null) {
                return "https://shop.vendor.example/";
            }
        }
        return templateHost;
    }

    public static final String getPromotionHost() {
        String templateHost = resolveHost("promotion.host");
        if (templateHost == null) {
            templateHost = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "promotion.host", "https://shop.vendor.example/");
            if (templateHost == null) {
                return "https://shop.vendor.example/";
            }
        }
        return templateHost;
    }

    public static final String getStickerHost() {
        String stickerHost = resolveHost("sticker.host");
        if (stickerHost == null) {
            stickerHost = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "sticker.host", "https://shop.vendor.example/");
            if (stickerHost == null) {
                return "https://shop.vendor.example/";
            }
        }
        return stickerHost;
    }

    public static final String getFrameHost() {
        String frameHost = resolveHost("frame.host");
        if (frameHost == null) {
            frameHost = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "frame.host", "https://shop.vendor.example/");
            if (frameHost == null) {
                return "https://shop.vendor.example/";
            }
        }
        return frameHost;
    }

    public static final String getTricksHost() {
        String tricksHost = resolveHost("tricks.host");
        if (tricksHost == null) {
            tricksHost = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "tricks.host", "https://shop.vendor.example/");
            if (tricksHost == null) {
                return "https://shop.vendor.example/";
            }
        }
        return tricksHost;
    }

    /**
     * A value found by resolveHost still gets the "shop." prefix here; only the prop-file value
     * and the default point at a different host.
     */
    public static final String getVipHost() {
        String tricksHost = resolveHost("vip.host");
        if (tricksHost == null) {
            tricksHost = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "vip.host", "https://iap-api.vendor.example/");
            if (tricksHost == null) {
                return "https://iap-api.vendor.example/";
            }
        }
        return tricksHost;
    }

    public static final String getRefundHost() {
        String refundHost = resolveHost("refund.host");
        if (refundHost == null) {
            refundHost = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "refund.host", "https://refund.vendor.example");
            if (refundHost == null) {
                return "https://refund.vendor.example";
            }
        }
        return refundHost;
    }

    public static final String getAccountHost() {
        String accountHost = resolveHost("account.host");
        if (accountHost == null) {
            accountHost = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "account.host", "https://account.vendor.example/");
            if (accountHost == null) {
                return "https://account.vendor.example/";
            }
        }
        return accountHost;
    }

    /**
     * Never goes through resolveHost, so neither the FeatureHost callback nor p_host can override
     * this URL, and the dotted key is used as is.
     */
    public static final String getVipH5Url() {
        String h5 = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "viph5.host", "https://pay.vendor.example/vip-auto/index.html");
        if (h5 == null) {
            return "https://pay.vendor.example/vip-auto/index.html";
        }
        return h5;
    }

    public static final String getFeedHost() {
        String feedHost = resolveHost("feed.host");
        if (feedHost == null) {
            feedHost = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "feed.host", "https://shop.vendor.example/");
            if (feedHost == null) {
                return "https://shop.vendor.example/";
            }
        }
        return feedHost;
    }


    public static final String getCutStoreHost() {
        String cutStoreHost = resolveHost("cut.store.host");
        if (cutStoreHost == null) {
            cutStoreHost = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "cut.store.host", "https://shop.vendor.example/");
            if (cutStoreHost == null) {
                return "https://shop.vendor.example/";
            }
        }
        return cutStoreHost;
    }

    public static final String getCollectHost() {
        String collectHost = resolveHost("collect.host");
        if (collectHost == null) {
            collectHost = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "collect.host", "https://shop.vendor.example/");
            if (collectHost == null) {
                return "https://shop.vendor.example/";
            }
        }
        return collectHost;
    }

    public static final String resolveHost(String key) {
        // Plain text replacement of every dot, not a regex, with case-sensitive matching.
        String adKey = StringsKt.replace(key, ".", "_", false);

        // The callback may be unset; then this lookup is skipped and the p_host step below also
        // finds no callback, so the method returns null.
        FeatureHost.Callback config = FeatureHost.getCallback();
        String value = null;
        if (config == null) {
            value = null;
        } else {
            value = config.resolveUrl(adKey);
        }

        // Whitespace-only values count as missing, the same as null.
        if (value != null && !StringsKt.isBlank(value)) {
            return "https://shop." + value + "/";
        } else {
            // The callback is fetched again here rather than reused from the first lookup.
            FeatureHost.Callback phostConfig = FeatureHost.getCallback();
            String phost = null;
            if (phostConfig == null) {
                phost = null;
            } else {
                phost = phostConfig.resolveUrl("p_host");
            }

            return phost != null && !StringsKt.isBlank(phost) ? "https://shop." + phost + "/" : null;
        }
    }

}
