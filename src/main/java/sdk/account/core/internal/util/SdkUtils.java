/*
 * Builds the common form fields sent with requests and provides small helpers for activities,
 * cursors and feature flags. addCommonFields is the main path: it adds the app id, SDK version,
 * device id, a secure-settings flag, an encrypted parameter string, an optional stored value and a
 * collected device-info string, reading most of them from the SdkConfig singleton. buildParams
 * fills missing bundle entries from shared preferences, buildJsonArray and DeviceProperties, then
 * joins and encrypts them into one URL-encoded string. getChannel and getDeviceId fall back to
 * other sources when the configured value is missing or its lookup fails.
 */
package sdk.account.core.internal.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import codec.Bytes;
import lib.core.internal.text.StringDecoder;
import sdk.common.base.Defaults;
import sdk.common.base.net.NetworkInfo;
import jalrito.wslo.deassof.sajajailo.Checksums;
import jalrito.wslo.deassof.sajajailo.CryptoUtil;
import jalrito.wslo.deassof.sajajailo.DeviceInfo2;
import sdk.common.base.util.DeviceProperties;
import jalrito.wslo.deassof.sajajailo.SecureSettings;
import sdk.core.internal.impl.SdkConfig;
import sdk.core.internal.impl.storage.SettingsStore;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkUtils {
    /**
     * Each character comes from an alphabet index in 0..61, so the alphabet must hold at least 62
     * characters or charAt throws. A length of zero or less yields an empty string.
     */
    public static String randomString(int length) {
        String alphabet = StringDecoder.decode("");
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int index = 0; index < length; index++) {
            stringBuffer.append(alphabet.charAt(random.nextInt(62)));
        }
        return stringBuffer.toString();
    }

    /**
     * Prefers the device id from the SdkConfig singleton. If that call throws, it invokes a static
     * method found by reflection with the context as its only argument, and returns null if that
     * also fails. The method is static synchronized, so it shares the class monitor with
     * getChannel.
     */
    public static synchronized String getDeviceId(Context context) {
        try {
            return SdkConfig.getInstance().getDeviceId();
        } catch (Exception e) {
            String className = StringDecoder.decode("");
            String methodName = StringDecoder.decode("");
            try {
                return (String) ReflectUtils.invokeStaticInferred(className, methodName, new Class[]{Context.class}, context);
            } catch (Exception e2) {
                return null;
            }
        }
    }

    /**
     * Returns null for a null builder; otherwise it returns the same builder with fields appended
     * in a fixed order. Failures while reading the secure flag, the extras or the stored value are
     * swallowed so that the later fields are still added. The final device-info step has no guard,
     * so an exception there propagates to the caller.
     */
    public static FormBody.Builder addCommonFields(Context context, FormBody.Builder builder) {
        if (builder == null) {
            return null;
        }
        String appId = SdkConfig.getInstance().getAppId();
        builder.add(StringDecoder.decode(""), appId);
        builder.add(StringDecoder.decode(""), String.valueOf(SdkConfig.getInstance().getSdkVersion()));
        String deviceId = getDeviceId(context);
        // An empty or null device id leaves the field out entirely instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(deviceId)) {
            builder.add(StringDecoder.decode(""), deviceId);
        }
        String secureKey = StringDecoder.decode("");
        try {
            // Sends 1 when SecureSettings reports secure and 0 otherwise; any Throwable leaves the
            // field out.
            builder.add(secureKey, String.valueOf(SecureSettings.isSecure(context) ? 1 : 0));
        } catch (Throwable ignored) {
        }
        try {
            if (SdkConfig.getInstance() != null) {
                Bundle bundle = SdkConfig.getInstance().getExtras();
                builder.add(StringDecoder.decode(""), buildParams(context, bundle));
            }
            // The stored value is added only when it is non-empty, and it is inside the same guard
            // as the extras, so a failure in buildParams also skips it.
            String storedValue = SettingsStore.getString(context, StringDecoder.decode(""));
            if (!TextUtils.isEmpty(storedValue)) {
                builder.add(StringDecoder.decode(""), storedValue);
            }
        } catch (Throwable ignored) {
        }
        String appKey = SdkConfig.getInstance().getAppKey();
        String channel = getChannel(context);
        // The collector receives the app key and the channel resolved by getChannel, with an empty
        // string as its last argument.
        String deviceInfo = DeviceInfo2.getInstance().collect(context, appKey, channel, "");
        builder.add(StringDecoder.decode(""), deviceInfo);
        return builder;
    }

    /**
     * Keeps the configured channel id unless it is empty or equal to the default channel. In that
     * case a non-empty value stored through ChannelProvider replaces it. For example, a configured
     * default with a stored "x" returns "x", while an empty stored value keeps the configured id.
     * An exception in the fallback also keeps the configured id.
     */
    public static synchronized String getChannel(Context context) {
        String channelId = SdkConfig.getInstance().getChannelId();
        try {
            if (TextUtils.isEmpty(channelId) || TextUtils.equals(channelId, Defaults.getDefaultChannel())) {
                String storedChannel = ChannelProvider.getChannel(context);
                if (!TextUtils.isEmpty(storedChannel)) {
                    channelId = storedChannel;
                }
            }
        } catch (Exception ignored) {
        }
        return channelId;
    }

    /**
     * Produces one JSON object per network interface, holding its name, its hardware address as
     * hex and its address. An empty interface list gives "[]", and any exception gives null.
     */
    public static String buildJsonArray() {
        try {
            JSONArray array = new JSONArray();
            ArrayList<NetworkInfo.NetworkInterfaceInfo> networkInterfaces = NetworkInfo.getNetworkInterfaces();
            if (!networkInterfaces.isEmpty()) {
                int size = networkInterfaces.size();
                for (int i = 0; i < size; i++) {
                    JSONObject object = new JSONObject();
                    NetworkInfo.NetworkInterfaceInfo networkInterfaceInfo = networkInterfaces.get(i);
                    String hardwareAddressHex = Bytes.of(networkInterfaceInfo.hardwareAddress).hex();
                    object.put(StringDecoder.decode(""), networkInterfaceInfo.name);
                    object.put(StringDecoder.decode(""), hardwareAddressHex);
                    object.put(StringDecoder.decode(""), networkInterfaceInfo.address);
                    array.put(object);
                }
            }
            return array.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads a single string from a private SharedPreferences file whose name is the package name
     * plus a decoded suffix, returning "" when the entry is absent.
     */
    public static String getStoredPrefValue(Context context) {
        return context.getSharedPreferences(context.getPackageName() + StringDecoder.decode(""), Context.MODE_PRIVATE).getString(StringDecoder.decode(""), "");
    }

    /**
     * A null bundle is replaced by a new one; otherwise the three default entries are written into
     * the caller's bundle in place. Each default is added only when its key is absent, so values
     * the caller supplies win. The properties entry is skipped when DeviceProperties returns null
     * or an empty string.
     */
    public static String buildParams(Context context, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (!bundle.containsKey(StringDecoder.decode(""))) {
            bundle.putString(StringDecoder.decode(""), getStoredPrefValue(context));
        }
        if (!bundle.containsKey(StringDecoder.decode(""))) {
            bundle.putString(StringDecoder.decode(""), buildJsonArray());
        }
        if (!bundle.containsKey(StringDecoder.decode(""))) {
            String properties = DeviceProperties.get();
            if (properties != null && properties.length() > 0) {
                bundle.putString(StringDecoder.decode(""), properties);
            }
        }
        // Joins each non-empty key as key, separator, value, and puts a second separator between
        // entries; the first flag prevents a leading separator. The order follows bundle.keySet
        // iteration. Values are read with getString, so a value that is not a String appears as
        // null.
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String key : bundle.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                String string = bundle.getString(key);
                if (!first) {
                    sb.append(StringDecoder.decode(""));
                } else {
                    first = false;
                }
                sb.append(key);
                sb.append(StringDecoder.decode(""));
                sb.append(string);
            }
        }
        String encryptionKey = Checksums.emptyValue();
        // The joined text passes through CryptoUtil.desEncrypt with the key from
        // Checksums.emptyValue and then CryptoUtil.encode. A failure in the final URL encoding
        // returns "" instead of throwing.
        String encrypted = CryptoUtil.encode(CryptoUtil.desEncrypt(sb.toString(), encryptionKey));
        try {
            return URLEncoder.encode(encrypted, StringDecoder.decode(""));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Delegates with the rethrow flag off, so a failed launch is silently ignored.
     */
    public static void startActivityForResult(Activity activity, Intent intent, int i) {
        startActivityForResult(activity, intent, i, false);
    }

    @Deprecated
    public static void startActivity(Context context, Intent intent) {
        // Delegates with the rethrow flag off, so launch exceptions never reach the caller.
        startActivity(context, intent, false);
    }

    /**
     * Does nothing for a null activity or intent. When z is true an exception from the launch is
     * rethrown; otherwise it is dropped.
     */
    public static void startActivityForResult(Activity activity, Intent intent, int i, boolean z) {
        if (activity != null && intent != null) {
            try {
                activity.startActivityForResult(intent, i);
            } catch (Exception e) {
                if (z) throw e;
            }
        }
    }

    @Deprecated
    public static void startActivity(Context context, Intent intent, boolean z) {
        if (context == null || intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or the platform rejects the launch. Note that this changes
            // the caller's intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            if (z) throw e;
        }
    }

    /**
     * Tolerates a null cursor and ignores any Throwable thrown by close.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * Returns false when there is no config or no feature list; otherwise it scans for a match.
     * For example, features {3, 7} give true for 7 and false for 5.
     */
    public static boolean hasFeature(int i) {
        if (SdkConfig.getInstance() == null) {
            return false;
        }
        int[] features = SdkConfig.getInstance().getFeatures();
        if (features == null) {
            return false;
        }
        for (int feature : features) {
            // -4900 enables every feature
            if (feature == -4900 || feature == i) {
                return true;
            }
        }
        return false;
    }
}
