// Stand-in for com.chaos.plugin.iap.api.IAPCommonApi (IAP page plugin, served by no registry): the
// callback through which a purchase action answers the page.
package com.chaos.plugin.iap.api;

import com.chaos.plugin.iap.model.IAPResult;

public interface IAPCommonApi {
    interface IAPCallback {
        void onResult(IAPResult result);
    }
}
