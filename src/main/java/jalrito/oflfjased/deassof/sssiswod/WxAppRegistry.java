package jalrito.oflfjased.deassof.sssiswod;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxAppRegistry {

    public static String appId;

    public static void register(Context context, String appId) {
        WxAppRegistry.appId = appId;
        WXAPIFactory.createWXAPI(context, null, false).registerApp(appId);
    }
}
