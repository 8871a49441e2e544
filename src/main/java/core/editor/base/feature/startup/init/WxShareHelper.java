/*
 * A WeChat mini-program card is shared when remote config enables it. setup registers a
 * ShareCallback with ConfigHolder: its share calls shareMiniProgram and its isEnabled requests
 * storage file access. shareMiniProgram reads an enable flag and a JSON template list from
 * "shareMiniProgram.prop", picks a random title for the requested action, and attaches a thumbnail
 * from compressThumb. It sends the card through the static api, created lazily by initApi. It
 * returns false when sharing is disabled, the template config is empty or malformed, or the action
 * id is not listed.
 */
package core.editor.base.feature.startup.init;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import jalrito.dosf.deassof.RemoteConfig;

import app.framework.core.util.display.ScreenUtils;
import lib.base.common.AppContext;
import app.main.core.feature.as.PermissionUtils;
import app.sdk.core.policy.config.ConfigHolder;
import app.camera.core.main.share.ShareCallback;
import app.camera.core.main.tracking.BannerCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WxShareHelper {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Prefix joined to the action id to form that action's path key, e.g. "s_m_p" + "poster" gives
     * "s_m_pposter".
     */
    private static final String WX_PATH_KEY = "s_m_p";
    /**
     * The remote enable flag must equal this value for sharing to proceed.
     */
    private static final int TEMPLATE_TYPE_ALL = 1;

    /**
     * Shared across calls and created on the first send if still null.
     */
    public static IWXAPI api;

    public static boolean share(final String shareActionInfo, final String img) {
        return shareMiniProgram(shareActionInfo, img);
    }

    /**
     * Any exception while building the config is swallowed, leaving the share callback
     * unregistered.
     */
    public static void setup(final Context ctx) {
        try {
            ConfigHolder.Builder builder = ConfigHolder.create(ctx);
            builder.setChecker(new ShareCallback() {
                @Override
                public boolean share(String shareActionInfo, String img) {
                    return WxShareHelper.share(shareActionInfo, img);
                }

                @Override
                public boolean isEnabled(Activity cxt) {
                    return new PermissionUtils().requestStorageFile(cxt, "", true);
                }
            });
            builder.setCallback(new BannerCallback());
            builder.build();
        } catch (Exception ignored) {
        }
    }

    public static boolean shareMiniProgram(String shareActionInfo, String img) {
        boolean result = false;
        // The default of 0 means sharing stays off when the key is missing.
        boolean enable = RemoteConfig.getIntWithDefault("shareMiniProgram.prop",
                "s_e", 0) == TEMPLATE_TYPE_ALL;

        if (!enable) {
            return result;
        }
        String templateConfig = RemoteConfig.getStringWithDefault("shareMiniProgram.prop",
                "s_j", "");

        //get shareActionInfo
        HashMap<String, JSONArray> infoList = parseTemplateMap(templateConfig);
        if (infoList == null) {
            return result;
        }

        // An action id absent from the map returns false without sending anything.
        if (infoList.containsKey(shareActionInfo)) {
            JSONArray jsonArray = infoList.get(shareActionInfo);
            // A random entry of the action's desc array becomes the title; a missing or empty
            // array gives "".
            String templateName = jsonArray == null || jsonArray.length() == 0 ? ""
                    : jsonArray.optString(new Random().nextInt(jsonArray.length()));
            String webpageUrl = "https://www.photoapp.example/#com.ptu.photoeditor";
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = webpageUrl; // 兼容低版本的网页链接
            miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            //跳转的小程序id
            miniProgram.userName = RemoteConfig.getStringWithDefault(
                    "shareMiniProgram.prop", "s_m_o_i", "YOUR_MINI_PROGRAM_ID");
            //获取远程
            miniProgram.path = RemoteConfig.getStringWithDefault(
                    "shareMiniProgram.prop", WX_PATH_KEY + shareActionInfo,
                    "/pages/index/index?source=app&templateId=" + shareActionInfo);

            miniProgram.withShareTicket = true;

            WXMediaMessage msg = new WXMediaMessage(miniProgram);
            msg.title = templateName;
            msg.description = "";
            // Null when the image file is missing or cannot be decoded.
            msg.thumbData = compressThumb(img);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Current millis give each request its own transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            if (api == null) {
                initApi();
            }
            api.sendReq(req);
            result = true;
        }

        return result;
    }


    /**
     * Maps each object's "id" to its "desc" array, e.g. [{"id":"a","desc":["T1"]}] gives {"a":
     * ["T1"]}. A missing id becomes the "" key, a missing desc maps to null, and a later duplicate
     * id overwrites an earlier one. An empty input or any JSONException returns null.
     */
    public static HashMap<String, JSONArray> parseTemplateMap(String templateConfig) {
        HashMap<String, JSONArray> descMap = null;

        if (TextUtils.isEmpty(templateConfig)) {
            return null;
        }

        try {
            JSONArray array = new JSONArray(templateConfig);
            descMap = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String key = object.optString("id");
                JSONArray descJson = object.optJSONArray("desc");
                descMap.put(key, descJson);
            }
        } catch (JSONException e) {
            return null;
        }

        return descMap;
    }

    public static void initApi() {
        api = WXAPIFactory.createWXAPI(AppContext.getContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * A first, bounds-only decode reads the width, and the sample size becomes ceil(width /
     * (screen width / 2)), at least 1. For example, 4000 px on a 1080 px screen gives ceil(7.41) =
     * 8. The decoder rounds this down to a power of two, here 8.
     */
    public static byte[] compressThumb(String path) {
        if (!new File(path).exists()) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        float reqWidth = ScreenUtils.getScreenWidth(AppContext.getContext()) / 2f;

        options.inSampleSize = (int) Math.ceil(options.outWidth / reqWidth);
        options.inSampleSize = options.inSampleSize > 0 ? options.inSampleSize : 1;
        options.inJustDecodeBounds = false;

        Bitmap temp = BitmapFactory.decodeFile(path, options);
        if (temp == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        temp.compress(Bitmap.CompressFormat.JPEG, 100, os);
        int quality = 90;
        // The image is recompressed at quality 90, 80 and so on while the JPEG exceeds 128 KB.
        // Integer division lets up to 132095 bytes pass.
        while (os.toByteArray().length / 1024 > 128) {
            os.reset();
            temp.compress(Bitmap.CompressFormat.JPEG, quality, os);
            quality -= 10;
        }
        byte[] used = os.toByteArray();
        // Exceptions from closing the stream or recycling the bitmap are ignored, and the bytes
        // already captured are still returned.
        try {
            os.close();
            temp.recycle();
        } catch (Exception ignore) {

        }

        return used;
    }
}
