package core.editor.base.feature.gameplay;

import android.os.Build;

import java.util.Locale;

import jalrito.wslo.deassof.Api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base information sent with every request: app version, channel, user, system and language.
 */
public final class BaseInfo {

    private BaseInfo() {
    }

    public static void fill(JSONObject info) throws JSONException {
        info.put("app_version", Api.getAppVersion());
        info.put("version_name", Api.getVersionName2());
        info.put("channel", Api.getChannelName());
        info.put("uid", Api.getUserId());
        info.put("os_version", Build.VERSION.SDK_INT);
        info.put("device", Build.MODEL);
        info.put("language", Locale.getDefault().getLanguage());
    }
}
