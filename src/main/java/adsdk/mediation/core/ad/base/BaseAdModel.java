package adsdk.mediation.core.ad.base;

import adsdk.mediation.core.ad.model.AbstractAdModel;

public class BaseAdModel extends AbstractAdModel {

    @Override
    public String toString() {
        return super.toString();
    }
}
