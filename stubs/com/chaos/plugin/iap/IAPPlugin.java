// Stand-in for com.chaos.plugin.iap.IAPPlugin (the in-app-purchase page plugin, served by no registry):
// the page bridge registers this class by name, and the screen hands it the GoodsApi that answers the
// page's purchase actions. It keeps that api for the page's calls.
package com.chaos.plugin.iap;

import com.chaos.plugin.iap.api.GoodsApi;

public class IAPPlugin {
    private static GoodsApi api;

    public static void registerApi(GoodsApi goodsApi) {
        api = goodsApi;
    }

    public static GoodsApi getApi() {
        return api;
    }
}
