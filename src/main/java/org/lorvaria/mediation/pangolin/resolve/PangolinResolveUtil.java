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

import app.main.base.common.welmelia_2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PangolinResolveUtil {
    public static final String TAG = welmelia_2.deassof("");

    public static final boolean DEBUG = false;

    /**
     * Invokes the given method on the SDK object and copies the values of the returned JSON into an ad info object.
     */
    public static deassof commonPrase(Method baseMethod, Object levelObj) throws IllegalAccessException, InvocationTargetException, JSONException {
        deassof cacheAdInfo = null;
        JSONObject jsonObject = (JSONObject) baseMethod.invoke(levelObj);
        if (jsonObject != null) {
            cacheAdInfo = new deassof();
            if (jsonObject.has(welmelia_2.deassof(""))) {
                String value = jsonObject.getString(welmelia_2.deassof(""));
                if (!TextUtils.isEmpty(value)) {
                    cacheAdInfo.deassof = value;
                }
            }
            if (jsonObject.has(welmelia_2.deassof(""))) {
                String value = jsonObject.getString(welmelia_2.deassof(""));
                if (!TextUtils.isEmpty(value)) {
                    cacheAdInfo.wsjsd = value;
                }
            }
            if (jsonObject.has(welmelia_2.deassof(""))) {
                JSONObject infoObject = jsonObject.getJSONObject(welmelia_2.deassof(""));
                String info;
                if (infoObject.has(welmelia_2.deassof(""))) {
                    info = infoObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(info)) {
                        cacheAdInfo.solsaro = info;
                    }
                }
                if (infoObject.has(welmelia_2.deassof(""))) {
                    info = infoObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(info)) {
                        cacheAdInfo.ioi = info;
                    }
                }
                if (infoObject.has(welmelia_2.deassof(""))) {
                    info = infoObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(info)) {
                        cacheAdInfo.ofasol = info;
                    }
                }
                if (infoObject.has(welmelia_2.deassof(""))) {
                    info = infoObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(info)) {
                        cacheAdInfo.oflfjased = info;
                    }
                }
                if (infoObject.has(welmelia_2.deassof(""))) {
                    info = infoObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(info)) {
                        cacheAdInfo.sa = info;
                    }
                }
                if (infoObject.has(welmelia_2.deassof("")) && infoObject.has(welmelia_2.deassof(""))) {
                    String first = infoObject.getString(welmelia_2.deassof(""));
                    String second = infoObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                        cacheAdInfo.dl = first + welmelia_2.deassof("") + second;
                    }
                }
            }
            if (jsonObject.has(welmelia_2.deassof(""))) {
                String value = jsonObject.getString(welmelia_2.deassof(""));
                if (!TextUtils.isEmpty(value)) {
                    cacheAdInfo.mimerel = value;
                }
            }
            if (jsonObject.has(welmelia_2.deassof(""))) {
                JSONArray arrays = jsonObject.getJSONArray(welmelia_2.deassof(""));
                if (arrays != null && arrays.length() > 0) {
                    JSONObject itemObject = arrays.getJSONObject(0);
                    String value;
                    if (itemObject != null && itemObject.has(welmelia_2.deassof(""))) {
                        value = itemObject.getString(welmelia_2.deassof(""));
                        if (!TextUtils.isEmpty(value)) {
                            cacheAdInfo.idesdo = value;
                        }
                    }
                    if (itemObject != null && itemObject.has(welmelia_2.deassof("")) &&
                            itemObject.has(welmelia_2.deassof(""))) {
                        String first = itemObject.getString(welmelia_2.deassof(""));
                        String second = itemObject.getString(welmelia_2.deassof(""));
                        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                            cacheAdInfo.jijddfowd = first + welmelia_2.deassof("") + second;
                        }
                    }
                }
            }
            if (jsonObject.has(welmelia_2.deassof(""))) {
                JSONObject innerObject = jsonObject.getJSONObject(welmelia_2.deassof(""));
                if (innerObject != null &&
                        innerObject.has(welmelia_2.deassof(""))) {
                    String x = innerObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(x)) {
                        cacheAdInfo.sssiswod = x;
                    }
                }
                if (innerObject != null &&
                        innerObject.has(welmelia_2.deassof("")) &&
                        innerObject.has(welmelia_2.deassof(""))) {
                    String first = innerObject.getString(welmelia_2.deassof(""));
                    String second = innerObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                        cacheAdInfo.lfwoliwl = first + welmelia_2.deassof("") + second;
                    }
                }
            }
            if (jsonObject.has(welmelia_2.deassof(""))) {
                JSONObject innerObject = jsonObject.getJSONObject(welmelia_2.deassof(""));
                if (innerObject != null &&
                        innerObject.has(welmelia_2.deassof(""))) {
                    String x = innerObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(x)) {
                        cacheAdInfo.adffjo = x;
                    }
                }
            }

            if (jsonObject.has(welmelia_2.deassof(""))) {
                JSONObject innerObject = jsonObject.getJSONObject(welmelia_2.deassof(""));
                if (innerObject != null &&
                        innerObject.has(welmelia_2.deassof(""))) {
                    String x = innerObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(x)) {
                        cacheAdInfo.soldenor_3 = x;
                    }
                }
                if (innerObject != null &&
                        innerObject.has(welmelia_2.deassof(""))) {
                    String y = innerObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(y)) {
                        cacheAdInfo.wslo = y;
                    }
                }
                if (innerObject != null &&
                        innerObject.has(welmelia_2.deassof(""))) {
                    String y = innerObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(y)) {
                        cacheAdInfo.sajajailo = y;
                    }
                }
                if (innerObject != null &&
                        innerObject.has(welmelia_2.deassof(""))) {
                    String y = innerObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(y)) {
                        cacheAdInfo.dosf = y;
                    }
                }
                if (innerObject != null &&
                        innerObject.has(welmelia_2.deassof(""))) {
                    String y = innerObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(y)) {
                        cacheAdInfo.sid = y;
                    }
                }
                if (innerObject != null &&
                        innerObject.has(welmelia_2.deassof(""))) {
                    String y = innerObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(y)) {
                        cacheAdInfo.welmelia = y;
                    }
                }
            }
            if (jsonObject.has(welmelia_2.deassof(""))) {
                String x = jsonObject.getString(welmelia_2.deassof(""));
                if (!TextUtils.isEmpty(x)) {
                    cacheAdInfo.lesfeijdf = x;
                }
            }
            if (jsonObject.has(welmelia_2.deassof(""))) {
                String info = jsonObject.getString(welmelia_2.deassof(""));
                if (!TextUtils.isEmpty(info)) {
                    cacheAdInfo.ojoldffol = info;
                }
            }
            if (jsonObject.has(welmelia_2.deassof(""))) {
                JSONObject innerObject = jsonObject.getJSONObject(welmelia_2.deassof(""));
                if (innerObject != null &&
                        innerObject.has(welmelia_2.deassof(""))) {
                    String value = innerObject.getString(welmelia_2.deassof(""));
                    if (!TextUtils.isEmpty(value))
                        cacheAdInfo.ddifiid = value;
                }
            }
        }
        return cacheAdInfo;
    }

    public static deassof resolveSplashAdInfo(TTSplashAd levelObj) {
        try {
            String fieldName = welmelia_2.deassof("");
            Field field = levelObj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object result = field.get(levelObj);
            String methodName = welmelia_2.deassof("");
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
                field = levelObj.getClass().getDeclaredField(welmelia_2.deassof(""));
            } catch (NoSuchFieldException exception) {
                exception.printStackTrace();
                try {
                    field = levelObj.getClass().getSuperclass().getDeclaredField(welmelia_2.deassof(""));
                } catch (NoSuchFieldException exception1) {
                    exception1.printStackTrace();
                    field = levelObj.getClass().getSuperclass().getSuperclass().getDeclaredField(welmelia_2.deassof(""));
                }
            }
            field.setAccessible(true);
            result = field.get(levelObj);
            String methodName = welmelia_2.deassof("");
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
            String fieldName = welmelia_2.deassof("");
            Field field = levelObj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object result = field.get(levelObj);
            String methodName = welmelia_2.deassof("");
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
            String fieldName = welmelia_2.deassof("");
            Field field = levelObj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object result = field.get(levelObj);
            String methodName = welmelia_2.deassof("");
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
            String fieldName = welmelia_2.deassof("");
            Field field = levelObj.getClass().getSuperclass().getDeclaredField(fieldName);
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            Object result = field.get(levelObj);
            String methodName = welmelia_2.deassof("");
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
            String fieldName = welmelia_2.deassof("");
            Field field = levelObj.getClass().getSuperclass().getDeclaredField(fieldName);
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            Object result = field.get(levelObj);
            String methodName = welmelia_2.deassof("");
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
            String fieldName = welmelia_2.deassof("");
            Field field = levelObj.getClass().getSuperclass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object result = field.get(levelObj);
            String methodName = welmelia_2.deassof("");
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
            String fieldName = welmelia_2.deassof("");
            Field field = levelObj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object result = field.get(levelObj);
            String methodName = welmelia_2.deassof("");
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
            String fieldName = welmelia_2.deassof("");
            Field field = levelObj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object result = field.get(levelObj);
            String methodName = welmelia_2.deassof("");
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
