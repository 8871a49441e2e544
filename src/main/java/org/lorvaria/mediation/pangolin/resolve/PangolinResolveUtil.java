package org.lorvaria.mediation.pangolin.resolve;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import jalrito.solsaro.deassof.djfjd.adffjo.deassof;

import app.main.base.common.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PangolinResolveUtil {
    public static final String TAG = StringDecoder.decode("");

    public static final boolean DEBUG = false;

    /**
     * Invokes the given method on the SDK object and copies the values of the returned JSON into an ad info object.
     */
    public static deassof commonPrase(Method baseMethod, Object levelObj) throws IllegalAccessException, InvocationTargetException, JSONException {
        deassof cacheAdInfo = null;
        JSONObject jsonObject = (JSONObject) baseMethod.invoke(levelObj);
        if (jsonObject != null) {
            cacheAdInfo = new deassof();
            if (jsonObject.has(StringDecoder.decode(""))) {
                String value = jsonObject.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(value)) {
                    cacheAdInfo.deassof = value;
                }
            }
            if (jsonObject.has(StringDecoder.decode(""))) {
                String value = jsonObject.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(value)) {
                    cacheAdInfo.wsjsd = value;
                }
            }
            if (jsonObject.has(StringDecoder.decode(""))) {
                JSONObject infoObject = jsonObject.getJSONObject(StringDecoder.decode(""));
                String info;
                if (infoObject.has(StringDecoder.decode(""))) {
                    info = infoObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(info)) {
                        cacheAdInfo.solsaro = info;
                    }
                }
                if (infoObject.has(StringDecoder.decode(""))) {
                    info = infoObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(info)) {
                        cacheAdInfo.ioi = info;
                    }
                }
                if (infoObject.has(StringDecoder.decode(""))) {
                    info = infoObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(info)) {
                        cacheAdInfo.ofasol = info;
                    }
                }
                if (infoObject.has(StringDecoder.decode(""))) {
                    info = infoObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(info)) {
                        cacheAdInfo.oflfjased = info;
                    }
                }
                if (infoObject.has(StringDecoder.decode(""))) {
                    info = infoObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(info)) {
                        cacheAdInfo.sa = info;
                    }
                }
                if (infoObject.has(StringDecoder.decode("")) && infoObject.has(StringDecoder.decode(""))) {
                    String first = infoObject.getString(StringDecoder.decode(""));
                    String second = infoObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                        cacheAdInfo.dl = first + StringDecoder.decode("") + second;
                    }
                }
            }
            if (jsonObject.has(StringDecoder.decode(""))) {
                String value = jsonObject.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(value)) {
                    cacheAdInfo.mimerel = value;
                }
            }
            if (jsonObject.has(StringDecoder.decode(""))) {
                JSONArray arrays = jsonObject.getJSONArray(StringDecoder.decode(""));
                if (arrays != null && arrays.length() > 0) {
                    JSONObject itemObject = arrays.getJSONObject(0);
                    String value;
                    if (itemObject != null && itemObject.has(StringDecoder.decode(""))) {
                        value = itemObject.getString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(value)) {
                            cacheAdInfo.idesdo = value;
                        }
                    }
                    if (itemObject != null && itemObject.has(StringDecoder.decode("")) &&
                            itemObject.has(StringDecoder.decode(""))) {
                        String first = itemObject.getString(StringDecoder.decode(""));
                        String second = itemObject.getString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                            cacheAdInfo.jijddfowd = first + StringDecoder.decode("") + second;
                        }
                    }
                }
            }
            if (jsonObject.has(StringDecoder.decode(""))) {
                JSONObject innerObject = jsonObject.getJSONObject(StringDecoder.decode(""));
                if (innerObject != null &&
                        innerObject.has(StringDecoder.decode(""))) {
                    String x = innerObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(x)) {
                        cacheAdInfo.sssiswod = x;
                    }
                }
                if (innerObject != null &&
                        innerObject.has(StringDecoder.decode("")) &&
                        innerObject.has(StringDecoder.decode(""))) {
                    String first = innerObject.getString(StringDecoder.decode(""));
                    String second = innerObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                        cacheAdInfo.lfwoliwl = first + StringDecoder.decode("") + second;
                    }
                }
            }
            if (jsonObject.has(StringDecoder.decode(""))) {
                JSONObject innerObject = jsonObject.getJSONObject(StringDecoder.decode(""));
                if (innerObject != null &&
                        innerObject.has(StringDecoder.decode(""))) {
                    String x = innerObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(x)) {
                        cacheAdInfo.adffjo = x;
                    }
                }
            }

            if (jsonObject.has(StringDecoder.decode(""))) {
                JSONObject innerObject = jsonObject.getJSONObject(StringDecoder.decode(""));
                if (innerObject != null &&
                        innerObject.has(StringDecoder.decode(""))) {
                    String x = innerObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(x)) {
                        cacheAdInfo.soldenor_3 = x;
                    }
                }
                if (innerObject != null &&
                        innerObject.has(StringDecoder.decode(""))) {
                    String y = innerObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(y)) {
                        cacheAdInfo.wslo = y;
                    }
                }
                if (innerObject != null &&
                        innerObject.has(StringDecoder.decode(""))) {
                    String y = innerObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(y)) {
                        cacheAdInfo.sajajailo = y;
                    }
                }
                if (innerObject != null &&
                        innerObject.has(StringDecoder.decode(""))) {
                    String y = innerObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(y)) {
                        cacheAdInfo.dosf = y;
                    }
                }
                if (innerObject != null &&
                        innerObject.has(StringDecoder.decode(""))) {
                    String y = innerObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(y)) {
                        cacheAdInfo.sid = y;
                    }
                }
                if (innerObject != null &&
                        innerObject.has(StringDecoder.decode(""))) {
                    String y = innerObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(y)) {
                        cacheAdInfo.welmelia = y;
                    }
                }
            }
            if (jsonObject.has(StringDecoder.decode(""))) {
                String x = jsonObject.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(x)) {
                    cacheAdInfo.lesfeijdf = x;
                }
            }
            if (jsonObject.has(StringDecoder.decode(""))) {
                String info = jsonObject.getString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(info)) {
                    cacheAdInfo.ojoldffol = info;
                }
            }
            if (jsonObject.has(StringDecoder.decode(""))) {
                JSONObject innerObject = jsonObject.getJSONObject(StringDecoder.decode(""));
                if (innerObject != null &&
                        innerObject.has(StringDecoder.decode(""))) {
                    String value = innerObject.getString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(value))
                        cacheAdInfo.ddifiid = value;
                }
            }
        }
        return cacheAdInfo;
    }

    public static deassof resolveSplashAdInfo(TTSplashAd levelObj) {
        try {
            String fieldName = StringDecoder.decode("");
            Field field = levelObj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object result = field.get(levelObj);
            String methodName = StringDecoder.decode("");
            Method baseMethod = result.getClass().getDeclaredMethod(methodName);
            if (!baseMethod.isAccessible()) {
                baseMethod.setAccessible(true);
            }
            return commonPrase(baseMethod, result);

        } catch (Exception e) {
            return null;
        }
    }

    public static deassof resolveNativeExpressAdInfo(TTNativeExpressAd levelObj) {
        if (levelObj == null) {
            return null;
        }
        try {
            Field field;
            Object result;
            // The field may be declared on the class itself or on one of its two superclasses
            try {
                field = levelObj.getClass().getDeclaredField(StringDecoder.decode(""));
            } catch (NoSuchFieldException exception) {
                exception.printStackTrace();
                try {
                    field = levelObj.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
                } catch (NoSuchFieldException exception1) {
                    exception1.printStackTrace();
                    field = levelObj.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
                }
            }
            field.setAccessible(true);
            result = field.get(levelObj);
            String methodName = StringDecoder.decode("");
            Method baseMethod = result.getClass().getDeclaredMethod(methodName);
            if (!baseMethod.isAccessible()) {
                baseMethod.setAccessible(true);
            }
            return commonPrase(baseMethod, result);

        } catch (Exception e) {
            return null;
        }
    }

    public static deassof resolveRewardAdInfo(TTRewardVideoAd levelObj) {
        if (levelObj == null) {
            return null;
        }
        try {
            String fieldName = StringDecoder.decode("");
            Field field = levelObj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object result = field.get(levelObj);
            String methodName = StringDecoder.decode("");
            Method baseMethod = result.getClass().getDeclaredMethod(methodName);
            if (!baseMethod.isAccessible()) {
                baseMethod.setAccessible(true);
            }
            return commonPrase(baseMethod, result);

        } catch (Exception e) {
            return null;
        }
    }

    public static deassof resolveFullVideoAdInfo(TTFullScreenVideoAd levelObj) {
        if (levelObj == null) {
            return null;
        }
        try {
            String fieldName = StringDecoder.decode("");
            Field field = levelObj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object result = field.get(levelObj);
            String methodName = StringDecoder.decode("");
            Method baseMethod = result.getClass().getDeclaredMethod(methodName);
            if (!baseMethod.isAccessible()) {
                baseMethod.setAccessible(true);
            }
            return commonPrase(baseMethod, result);

        } catch (Exception e) {
            return null;
        }
    }

    public static deassof resolveNativeBannerAdInfo(TTNativeAd levelObj) {
        if (levelObj == null) {
            return null;
        }
        try {
            String fieldName = StringDecoder.decode("");
            Field field = levelObj.getClass().getSuperclass().getDeclaredField(fieldName);
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            Object result = field.get(levelObj);
            String methodName = StringDecoder.decode("");
            Method baseMethod = result.getClass().getDeclaredMethod(methodName);
            if (!baseMethod.isAccessible()) {
                baseMethod.setAccessible(true);
            }
            return commonPrase(baseMethod, result);

        } catch (Exception e) {
            return null;
        }
    }

    public static deassof resolveNativeFeedAdInfo(TTFeedAd levelObj) {
        if (levelObj == null) {
            return null;
        }
        try {
            String fieldName = StringDecoder.decode("");
            Field field = levelObj.getClass().getSuperclass().getDeclaredField(fieldName);
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            Object result = field.get(levelObj);
            String methodName = StringDecoder.decode("");
            Method baseMethod = result.getClass().getDeclaredMethod(methodName);
            if (!baseMethod.isAccessible()) {
                baseMethod.setAccessible(true);
            }
            return commonPrase(baseMethod, result);

        } catch (Exception e) {
            return null;
        }
    }


    public static deassof resolveNativeDrawAdInfo(TTDrawFeedAd levelObj) {
        if (levelObj == null) {
            return null;
        }
        try {
            String fieldName = StringDecoder.decode("");
            Field field = levelObj.getClass().getSuperclass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object result = field.get(levelObj);
            String methodName = StringDecoder.decode("");
            Method baseMethod = result.getClass().getDeclaredMethod(methodName);
            if (!baseMethod.isAccessible()) {
                baseMethod.setAccessible(true);
            }
            return commonPrase(baseMethod, result);

        } catch (Exception e) {
            return null;
        }
    }

    public static deassof resolvePangolinBannerAdInfo(TTBannerAd levelObj) {
        if (levelObj == null) {
            return null;
        }
        try {
            String fieldName = StringDecoder.decode("");
            Field field = levelObj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object result = field.get(levelObj);
            String methodName = StringDecoder.decode("");
            Method baseMethod = result.getClass().getDeclaredMethod(methodName);
            if (!baseMethod.isAccessible()) {
                baseMethod.setAccessible(true);
            }
            return commonPrase(baseMethod, result);

        } catch (Exception e) {
            return null;
        }
    }

    public static deassof resolveInterstitialExpressAdInfo(TTNativeExpressAd levelObj) {
        if (levelObj == null) {
            return null;
        }
        try {
            String fieldName = StringDecoder.decode("");
            Field field = levelObj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object result = field.get(levelObj);
            String methodName = StringDecoder.decode("");
            Method baseMethod = result.getClass().getDeclaredMethod(methodName);
            if (!baseMethod.isAccessible()) {
                baseMethod.setAccessible(true);
            }
            return commonPrase(baseMethod, result);

        } catch (Exception e) {
            return null;
        }
    }
}
