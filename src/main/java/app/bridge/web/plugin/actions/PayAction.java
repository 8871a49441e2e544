/*
 * Passes payment parameters from the JSON arguments to the registered native services, in the
 * interface's argument order.
 */
package app.bridge.web.plugin.actions;

import app.bridge.web.plugin.BaseAction;
import app.bridge.web.plugin.NativeServices;
import app.bridge.web.plugin.ServiceRegistry;
import soldenor.lesfeijdf.wsjsd.PluginCallContext;

import org.json.JSONObject;

public final class PayAction extends BaseAction {

    @Override
    public String execute(String action, JSONObject jsonObject, PluginCallContext callback) {
        super.execute(action, jsonObject, callback);
        // Each missing field becomes "" through optString; nothing here checks the values before
        // they are passed on.
        String partnerId = jsonObject.optString("partnerId");
        String prepayId = jsonObject.optString("prepayId");
        String packageValue = jsonObject.optString("packageValue");
        String nonceStr = jsonObject.optString("nonceStr");
        String timeStamp = jsonObject.optString("timeStamp");
        String sign = jsonObject.optString("sign");
        String signType = jsonObject.optString("signType");
        String orderId = jsonObject.optString("orderId");
        NativeServices nativeServices = ServiceRegistry.INSTANCE.getNativeServices();
        if (nativeServices != null) {
            nativeServices.pay(
                partnerId,
                prepayId,
                packageValue,
                nonceStr,
                timeStamp,
                sign,
                signType,
                orderId
            );
        }
        // The true flag is sent whether or not a service is registered and whatever pay does, so
        // it only says the call was handled.
        setResult(callback, true, "");
        return "";
    }
}
