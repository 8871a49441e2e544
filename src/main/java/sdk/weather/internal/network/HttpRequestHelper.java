/*
 * Builds encrypted request URLs and tracks okhttp calls so they can be cancelled together.
 * buildUrl assembles query text from the locale, the city id or coordinates, an optional key/value
 * pair and device parameters. It passes that text through encryptAndEncode and appends the result
 * to the given base url. The static calls list is shared: addCall fills it and cancelAll empties
 * it, and both synchronize on the class.
 */
package sdk.weather.internal.network;

import android.content.Context;

import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.city.CityInfo;

import jalrito.wslo.deassof.sajajailo.Checksums;
import jalrito.wslo.deassof.sajajailo.CryptoUtil;
import jalrito.wslo.deassof.sajajailo.DeviceInfo2;

import sdk.common.util.text.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class HttpRequestHelper {
    /**
     * Holds calls registered from ResponseCallback.onResponse. Entries stay here until cancelAll
     * clears the whole list.
     */
    public static List<Call> calls = new ArrayList<>();


    /**
     * Returns url followed by two decoded separators and the encrypted, URL-encoded payload. The
     * payload holds locale, location, the optional pair and device parameters, in that order.
     */
    public static String buildUrl(Context context, String url, String key, String value, CityInfo cityInfo, BasicModel model) {
        StringBuilder data = new StringBuilder();
        StringBuilder outUrl = new StringBuilder();


        Locale local = Locale.getDefault();
        // lang joins the default locale's language and country, so it follows the device setting
        // at the moment of the call.
        String lang = local.getLanguage() + StringDecoder.decode("") +
                local.getCountry();
        // A null cityInfo adds only a fixed fragment. Otherwise cityId 0 takes a separate branch,
        // and lat and lon are appended only when non-zero, so a coordinate of exactly 0 is never
        // sent.
        if (cityInfo == null) {
            data.append(StringDecoder.decode(""));
        } else {
            if (cityInfo.getCityId() == 0) {
                data.append(StringDecoder.decode(""));
            } else {
                data.append(StringDecoder.decode("")).append(cityInfo.getCityId());
            }

            if (cityInfo.getLat() != 0) {
                data.append(StringDecoder.decode("")).append(cityInfo.getLat());
            }
            if (cityInfo.getLon() != 0) {
                data.append(StringDecoder.decode("")).append(cityInfo.getLon());
            }
        }

        // clientId becomes "" when model or its client id is null, so the device-parameter call
        // always receives a non-null string.
        String clientId = model == null || model.getClientId() == null ? "" : model.getClientId();

        data.append(StringDecoder.decode("")).append(lang).append(StringDecoder.decode("")).append(2);
        // The value is appended only together with a non-null key. A null value appends the text
        // null, as StringBuilder does.
        if (key != null) {
            data.append(StringDecoder.decode("")).append(key).append(StringDecoder.decode("")).append(value);
        }
        data.append(StringDecoder.decode(""));
        data.append(DeviceInfo2.getInstance().getDeviceParams(context, clientId, null));

        String enData = encryptAndEncode(data.toString());
        outUrl.append(url).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(enData);

        return outUrl.toString();
    }


    /**
     * Cancels every tracked call that is not already cancelled, swallows any exception, and always
     * clears the list in finally. After this call the list is empty even if a cancel threw.
     */
    public static synchronized void cancelAll() {
        if (calls == null || calls.size() == 0) {
            return;
        }
        try {
            for (Call call : calls) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        } catch (Exception e) {
        } finally {
            calls.clear();
        }
    }


    /**
     * contains keeps each Call in the list at most once, so repeated responses on the same call do
     * not grow the list.
     */
    public static synchronized void addCall(Call call) {
        if (calls == null) {
            return;
        }
        try {
            if (!calls.contains(call)) {
                calls.add(call);
            }
        } catch (Exception e) {

        }

    }

    // Encrypts the query data, then URL-encodes the result
    public static String encryptAndEncode(String param) {

        // The payload is encrypted, then passed through CryptoUtil.encode, then URL-encoded. The
        // method returns null if the decoded charset name is unsupported.
        String secretKey = Checksums.emptyValue();
        String crptParam = CryptoUtil.desEncrypt(param, secretKey);

        crptParam = CryptoUtil.encode(crptParam);
        try {
            return URLEncoder.encode(crptParam, StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }


}
