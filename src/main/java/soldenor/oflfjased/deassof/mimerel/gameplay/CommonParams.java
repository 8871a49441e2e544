/*
 * Fills a JSON object with fields that describe this client: platform signature and channel, a
 * fixed product id and version name, the package's version code, device model, locale, package
 * name and time-zone offset. Platform values that come back null are stored as empty strings.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bramerel.edit.free.CameraApp;

import sdk.platform.info.PlatformInfo;
import jalrito.wslo.deassof.sajajailo.PackageUtils;
import sdk.account.core.internal.util.LocaleUtils;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParams {
    public static void fillParams(JSONObject param) throws JSONException {
        Context app = CameraApp.getGlobalContext();
        String packageName= app.getPackageName();
        param.put("clientId", PlatformInfo.getPlatformSignature(app) !=null? PlatformInfo.getPlatformSignature(app) : "");
        param.put("pid", "34441");
        param.put("channelId", PlatformInfo.getChannelId(app) !=null? PlatformInfo.getChannelId(app) : "");
        param.put("versionCode", PackageUtils.getVersionCodeOf(app, packageName));
        param.put("versionName", "1.0.9.101.1001");
        param.put("model", Build.MODEL);
        param.put("locale", getLocaleString() != null? getLocaleString() : "");
        param.put("packageName", packageName);
        // Raw offset in milliseconds, without daylight saving; for example, 28800000 for UTC+8.
        param.put("localZone",TimeZone.getDefault().getRawOffset());
    }

    /**
     * Builds language_country, such as en_US, or just the language when the locale has no country.
     */
    public static String getLocaleString() {
        Locale  locale = LocaleUtils.getCurrentLocale();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return !TextUtils.isEmpty(country) ? language + "_" + country : language;
    }
}
