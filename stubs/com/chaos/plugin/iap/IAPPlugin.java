// Stand-in for com.chaos.plugin.iap.IAPPlugin (the in-app-purchase page plugin, served by no registry):
// the page bridge registers this class by name, and the screen hands it the GoodsApi that answers the
// page's purchase actions. It buys nothing itself: each action goes to that api, whose answer comes
// back to the page as OK or ERROR; with no api, every action answers ERROR (unpaid).
package com.chaos.plugin.iap;

import android.content.Context;

import com.chaos.plugin.iap.api.GoodsApi;
import com.chaos.plugin.iap.api.IAPCommonApi;

import hybrid.plugin.bridge.engine.Engine;
import soldenor.lesfeijdf.wsjsd.Plugin;
import soldenor.lesfeijdf.wsjsd.PluginCallContext;
import soldenor.lesfeijdf.wsjsd.PluginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPPlugin extends Plugin {
    private static GoodsApi api;

    public IAPPlugin(Context context, Engine engine) {
        super(context, engine);
    }

    public static void registerApi(GoodsApi goodsApi) {
        api = goodsApi;
    }

    public static GoodsApi getApi() {
        return api;
    }

    @Override
    public String exec(String action, JSONObject args, PluginCallContext callbackContext) throws JSONException {
        GoodsApi goods = api;
        IAPCommonApi.IAPCallback answer = result -> callbackContext.sendResult(new PluginResult(
                result.isSuccess() ? PluginResult.Status.OK : PluginResult.Status.ERROR));
        if (goods == null) {
            answer.onResult(com.chaos.plugin.iap.model.IAPResult.fail("no purchase api"));
            return null;
        }
        JSONObject params = args == null ? new JSONObject() : args;
        switch (action) {
            case "isInstalled": return String.valueOf(goods.isInstalled());
            case "isSupport": return String.valueOf(goods.isSupport());
            case "freeTrial": goods.freeTrial(params, answer); break;
            case "buyGoods": goods.buyGoods(params.optInt("type"), params.optString("goodsId"), answer); break;
            case "godsList": goods.godsList(params, answer); break;
            case "vipStatus": goods.vipStatus(params, answer); break;
            default: goods.customActions(action, params, answer);
        }
        return null;
    }

    @Override
    public String getVersion() {
        return "1";
    }
}
