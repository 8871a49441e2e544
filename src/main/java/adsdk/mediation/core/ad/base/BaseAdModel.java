package adsdk.mediation.core.ad.base;

import mediation.sdk.core.model.info.AdInfo;

public class BaseAdModel extends AdInfo {

    @Override
    public String toString() {
        return super.toString();
    }
}
