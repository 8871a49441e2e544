package app.mediation.ads.res.config;

import sdk.ads.mediation.node.template.TemplateAdConfig;

public final class SizedTemplateConfig extends TemplateAdConfig {
    public final AdSize adSize;

    public SizedTemplateConfig(AdSize adSize, String id, String appId, String placementId, long loadTimeout, Long ttl) {
        super(id, appId, placementId, loadTimeout, ttl);
        this.adSize = adSize;
    }

    public final AdSize getAdSize() {
        return adSize;
    }
}
