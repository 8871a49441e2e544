// Stand-in for com.chaos.plugin.iap.api.GoodsApi (IAP page plugin, served by no registry): the purchase
// actions a page may ask of the app, as the app's callers implement them.
package com.chaos.plugin.iap.api;

import org.json.JSONException;
import org.json.JSONObject;

public interface GoodsApi {
    boolean isInstalled();

    boolean isSupport();

    void freeTrial(JSONObject params, IAPCommonApi.IAPCallback callback) throws JSONException;

    void buyGoods(int type, String goodsId, IAPCommonApi.IAPCallback callback);

    void godsList(JSONObject params, IAPCommonApi.IAPCallback callback);

    void vipStatus(JSONObject params, IAPCommonApi.IAPCallback callback);

    void customActions(String action, JSONObject params, IAPCommonApi.IAPCallback callback);
}
