package sdk.ads.mediation.node.template;

import base.text.codec.strings.StringDecoder;

import runtime.lang.internal.RuntimeHelpers;

import app.ads.core.session.AdConfig;

/**
 * Config for nodes that load into a container view.
 */
public class TemplateAdConfig extends AdConfig {

    public TemplateAdConfig(String unitId, String name, String adType, long timeoutMs, Long maxCap) {
        super(unitId, name, adType, timeoutMs, maxCap);
        RuntimeHelpers.checkParameter(unitId, StringDecoder.decode(""));
        RuntimeHelpers.checkParameter(name, StringDecoder.decode(""));
        RuntimeHelpers.checkParameter(adType, StringDecoder.decode(""));
    }
}
