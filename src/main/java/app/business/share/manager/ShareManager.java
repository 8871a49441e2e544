package app.business.share.manager;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import app.business.share.ShareContent;
import jalrito.oflfjased.deassof.sssiswod.WxAppRegistry;

/**
 * Shares web pages to WeChat. WeChat answers a sent share through its own entry screen, which this
 * app has none of; so the callback hears of shares that could not be sent (failed, with whether
 * WeChat is missing).
 */
public final class ShareManager {
    public static final ShareManager INSTANCE = new ShareManager();

    /** How a share ended. */
    public interface ShareCallback {
        void onSuccess();

        void onFailed(boolean notInstalled);

        void onCancel();
    }

    private ShareManager() {
    }

    public ShareManager getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, ShareContent content) {
        shareWithCallback(activity, content, null);
    }

    /** callback may be null. */
    public void shareWithCallback(Activity activity, ShareContent content, ShareCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WxAppRegistry.appId, false);
        if (!api.isWXAppInstalled()) {
            if (callback != null) {
                callback.onFailed(true);
            }
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = content.url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = content.title;
        message.description = content.description;
        if (content.thumb != null) {
            Bitmap thumb = Bitmap.createScaledBitmap(content.thumb, 120, 120, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
            message.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = "webpage" + System.currentTimeMillis();
        request.message = message;
        request.scene = content.toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(request) && callback != null) {
            callback.onFailed(false);
        }
    }
}
