/*
 * Reads ad settings from the newcomer guide config file and turns them into ad request objects.
 * Each lookup asks Api.getConfigValue with a null default, so a missing key comes back as null
 * rather than a fallback. getFeedAdSize picks a request type from a style key. createAdSource
 * parses a platform:id pair into a network-specific request and returns null when the value cannot
 * be used.
 */
package app.edit.feature.filter.panel.ads;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.common.base.Strings;

import jalrito.wslo.deassof.Api;
import mediation.sdk.ads.res.request.AdRequest;
import mediation.sdk.ads.res.request.BaiduNetworkRequest;
import app.mediation.ads.res.config.BaseNetworkRequest;
import app.mediation.ads.res.config.FeedAdSize;
import mediation.sdk.ads.res.request.GdtNetworkRequest;
import app.mediation.ads.res.config.KsNetworkRequest;
import mediation.sdk.ads.res.request.NativeNetworkRequest;
import app.mediation.ads.res.config.PangleNetworkRequest;

import java.util.List;

public final class AdSourceConfig {
    /**
     * Shared instance; the class keeps no fields of its own, so every caller reads the same
     * config.
     */
    public static final AdSourceConfig instance = new AdSourceConfig();

    /**
     * Returns null when the key has no value; otherwise the raw string is handed to StringsKt.toLongOrNull.
     */
    public final Long getLongConfig(String key) {
        // A value such as "30" gives 30, while "3.5" or "abc" give null because toLongOrNull
        // rejects them.
        String v = Api.getConfigValue("newcomer_guide_ads_config.prop", key, (String) null);
        if (v != null) {
            return StringsKt.toLongOrNull(v);
        }
        return null;
    }

    public final String getStringConfig(String key) {
        // emptyToNull makes an empty value behave like a missing key, so callers need only one
        // null check.
        return Strings.emptyToNull(Api.getConfigValue("newcomer_guide_ads_config.prop", key, (String) null));
    }

    public final AdRequest getFeedAdSize() {
        AdRequest adRequest;
        String config = getStringConfig("style.groMore.native.newcomer_benefits_dialog");
        // Only the exact value "native" picks the native request; "express", any other value and
        // null all produce a FeedAdSize.
        if (Intrinsics.areEqual(config, "native")) {
            adRequest = new NativeNetworkRequest(0, 0, 0, 7, null);
        } else if (Intrinsics.areEqual(config, "express")) {
            adRequest = new FeedAdSize(0, 0, 0, 7, null);
        } else {
            adRequest = new FeedAdSize(0, 0, 0, 7, null);
        }
        return adRequest;
    }

    /**
     * 配置格式：平台:id
     */
    public final BaseNetworkRequest createAdSource() {
        BaseNetworkRequest baseNetworkRequest = null;
        String stringConfig = getStringConfig("guarantee.groMore.splash");
        if (!(stringConfig == null || stringConfig.length() == 0)) {
            if (StringsKt.contains(stringConfig, ":", false)) {
                List<String> parts = StringsKt.split(stringConfig, new String[]{":"}, false, 0);
                // Exactly two parts are required, so "a:b:c" splits into three and yields null; a
                // recognised platform key with id 123 gives that platform's request built with
                // "123".
                if (parts.size() == 2) {
                    String network = parts.get(0);
                    String codeId = parts.get(1);
                    // An empty id, as in a value ending at the colon, leaves the result null.
                    if (!(codeId.length() == 0)) {
                        switch (network) {
                            case "gdt":
                                baseNetworkRequest = new GdtNetworkRequest(codeId);
                                break;
                            case "kwad":
                                baseNetworkRequest = new KsNetworkRequest(codeId);
                                break;
                            case "baidu":
                                baseNetworkRequest = new BaiduNetworkRequest(codeId);
                                break;
                            case "pangolin":
                                baseNetworkRequest = new PangleNetworkRequest(codeId);
                                break;
                            // An unrecognised platform key also leaves the result null.
                            default:
                                break;
                        }
                    }
                }
            }
        }
        return baseNetworkRequest;
    }
}
