package org.lorvaria.ssplib;

import stdlib.text.StringsKt;
import stdlib.jvm.internal.RuntimeChecks;
import stdlib.collections.CollectionsKt;
import stdlib.collections.IntIterator;
import stdlib.ranges.RangesKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import textguard.runtime.codec.decoder.StringDecrypter;

import outline.StringBuilderFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bun.mittmdid.help.MiitHelper;
import org.lorvaria.ssplib.net.ParamHelper;
import org.lorvaria.ssplib.util.Util;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SspJson {
    public static final boolean DEBUG;
    public static final SspJson INSTANCE;
    public static final String TAG;

    static {
        DEBUG = false;
        String decrypt = StringDecrypter.decrypt("");
        TAG = decrypt;
        INSTANCE = new SspJson();
    }

    private final String directGetAgVersionCode(Context context) {
        String versionCode = ParamHelper.getVersionCode(context, StringDecrypter.decrypt(""));
        return versionCode == null ? "" : versionCode;
    }

    private final String directGetHmsVersionCode(Context context) {
        String versionCode = ParamHelper.getVersionCode(context, StringDecrypter.decrypt(""));
        return versionCode == null ? "" : versionCode;
    }

    public final boolean getDEBUG$ssplib_1_6_6_glide4xRelease() {
        return DEBUG;
    }

    @SuppressLint({"MissingPermission"})
    public final JSONObject getJsonObject(Context context, String positionId, String thirdPackage) {
        try {
            RuntimeChecks.checkParameterNotNull(context, StringDecrypter.decrypt(""));
            RuntimeChecks.checkParameterNotNull(positionId, StringDecrypter.decrypt(""));
            JSONObject jSONObject = new JSONObject(ParamHelper.genPermParams(context));
            jSONObject.putOpt(StringDecrypter.decrypt(""), ParamHelper.getNetStatus(context));
            jSONObject.putOpt(StringDecrypter.decrypt(""), ParamHelper.getLocalTime());
            jSONObject.putOpt(StringDecrypter.decrypt(""), ParamHelper.getLocalZone());
            jSONObject.putOpt(StringDecrypter.decrypt(""), UUID.randomUUID().toString());
            ParamHelper.isCOPPA();
            jSONObject.putOpt(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            jSONObject.putOpt(StringDecrypter.decrypt(""), positionId);
            jSONObject.putOpt(StringDecrypter.decrypt(""), ParamHelper.getImei(context));
            if (DEBUG) {
                StringBuilder logMessage = StringBuilderFactory.create(StringDecrypter.decrypt(""));
                logMessage.append(ParamHelper.getImei(context));
                Log.d(TAG, logMessage.toString());
            }
            jSONObject.putOpt(StringDecrypter.decrypt(""), Util.getMacFromHardware());
            jSONObject.putOpt(StringDecrypter.decrypt(""), 0);
            jSONObject.putOpt(StringDecrypter.decrypt(""), Util.getConfigurationOrientation(context));
            if (TextUtils.isEmpty(thirdPackage)) {
                jSONObject.putOpt(StringDecrypter.decrypt(""), ParamHelper.getPackageName(context));
            } else {
                jSONObject.putOpt(StringDecrypter.decrypt(""), thirdPackage);
            }
            jSONObject.putOpt(StringDecrypter.decrypt(""), null);
            jSONObject.putOpt(StringDecrypter.decrypt(""), null);
            try {
                String oaid = MiitHelper.getOAID();
                if (!TextUtils.isEmpty(oaid) && !RuntimeChecks.areEqual(oaid, StringDecrypter.decrypt(""))) {
                    jSONObject.putOpt(StringDecrypter.decrypt(""), oaid);
                    if (DEBUG) {
                        Log.d(TAG, StringDecrypter.decrypt("") + oaid);
                    }
                }
            } catch (Exception e) {
                // the OAID is optional; the request goes on without it
            }
            jSONObject.putOpt(StringDecrypter.decrypt(""), ParamHelper.getBoot());
            if (!ParamHelper.isLibraryLoaded) {
                jSONObject.putOpt(StringDecrypter.decrypt(""), "");
            } else {
                jSONObject.putOpt(StringDecrypter.decrypt(""), ParamHelper.getUpdate());
            }
            if (StringsKt.equals(StringDecrypter.decrypt(""), Build.BRAND, true) || StringsKt.equals(StringDecrypter.decrypt(""), Build.BRAND, true)) {
                jSONObject.putOpt(StringDecrypter.decrypt(""), directGetHmsVersionCode(context));
                jSONObject.putOpt(StringDecrypter.decrypt(""), directGetAgVersionCode(context));
            }
            return jSONObject;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final Map<String, List<SspAdOffer>> parseAdData(JSONObject jSONObject, SspAdConstants.AD_TYPE ad_type) {
        RuntimeChecks.checkParameterNotNull(ad_type, StringDecrypter.decrypt(""));
        if (jSONObject == null) {
            return null;
        }
        try {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator<String> it = jSONObject.keys();
            RuntimeChecks.checkValueNotNull(it, StringDecrypter.decrypt(""));
            while (it.hasNext()) {
                String next = it.next();
                if (!RuntimeChecks.areEqual(next, StringDecrypter.decrypt(""))) {
                    JSONArray jSONArray = jSONObject.getJSONObject(next).getJSONArray(StringDecrypter.decrypt(""));
                    JSONArray jSONArray2 = jSONArray.getJSONArray(0);
                    RuntimeChecks.checkValueNotNull(next, StringDecrypter.decrypt(""));
                    Iterable<Integer> until = RangesKt.until(0, jSONArray2.length());
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(until, 10));
                    Iterator<Integer> it2 = until.iterator();
                    while (it2.hasNext()) {
                        int nextInt = ((IntIterator) it2).nextInt();
                        SspAdOffer.Companion companion = SspAdOffer.Companion;
                        JSONObject jSONObject2 = jSONArray2.getJSONObject(nextInt);
                        RuntimeChecks.checkValueNotNull(jSONObject2, StringDecrypter.decrypt(""));
                        arrayList.add(companion.fromJsonObject(next, jSONObject2, ad_type));
                    }
                    linkedHashMap.put(next, arrayList);
                }
            }
            return linkedHashMap;
        } catch (Exception e) {
            return null;
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
