package org.lorvaria.ssplib.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.content.ContextCompat;

import com.getkeepsafe.relinker.ApkLibraryInstaller;
import com.getkeepsafe.relinker.ReLinker;

import core.stats.report.StatsManager;
import common.base.util.net.NetworkUtils;
import sdk.base.core.utils.BufferUtils;
import jalrito.wslo.deassof.sajajailo.DeviceIdProvider;
import sdk.base.core.utils.ReferrerInfo;
import sdk.base.core.utils.OperatorProvider;
import jalrito.wslo.deassof.sajajailo.SecureSettings;
import jalrito.wslo.deassof.sajajailo.TimeZoneUtil;
import jalrito.wslo.deassof.Api;

import lib.strings.core.codec.StringCodec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamHelper {
    public static final String TAG = null;
    public static final boolean DEBUG = false;

    public static final String LIBRARY_NAME = StringCodec.decode("");
    public static boolean isLibraryLoaded;

    public static final String TYPE_OS_ANDROID = StringCodec.decode("");
    public static String bootId;
    public static String permParamsJOStr;

    static {
        final Context context = Api.getContext();
        ReLinker.loadLibrary(context, StringCodec.decode(""), new ReLinker.LoadListener() {
            @Override
            public void success() {
                isLibraryLoaded = true;
                StatsManager.Reporter reporter = StatsManager.getReporter();
                if (reporter != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringCodec.decode(""), StringCodec.decode(""));
                    String[] result = getLibraryLoadInfo();
                    bundle.putString(StringCodec.decode(""), result[0]);
                    bundle.putString(StringCodec.decode(""), result[1]);
                    reporter.sendEvent(67244405, bundle);
                }
            }

            @Override
            public void failure(Throwable t) {
                isLibraryLoaded = false;
                StatsManager.Reporter reporter = StatsManager.getReporter();
                if (reporter != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringCodec.decode(""), StringCodec.decode(""));
                    if (t != null) {
                        String e = t.toString();
                        bundle.putString(StringCodec.decode(""), e);
                    }
                    String[] result = getLibraryLoadInfo();
                    bundle.putString(StringCodec.decode(""), result[0]);
                    bundle.putString(StringCodec.decode(""), result[1]);
                    reporter.sendEvent(67244405, bundle);
                }
            }
        });
    }

    public static String getContentType() {
        return StringCodec.decode("");
    }

    public static native String getUpdate();

    public static boolean isLibraryLoaded() {
        return isLibraryLoaded;
    }

    public static String getModuleName() {
        return StringCodec.decode("");
    }

    public static String genSessionId() {
        return UUID.randomUUID() + "";
    }

    public static String getAdvertisingId() {
        return ReferrerInfo.installReferrer;
    }

    public static String getBoot() {
        if (bootId != null) {
            return bootId;
        }
        String bootId = "";
        File file = new File(StringCodec.decode(""));
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                bootId += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ParamHelper.bootId = bootId;
        return bootId;
    }

    public static String getCarrier(@NonNull Context context) {
        return OperatorProvider.getCarrierName(context);
    }

    public static String getChannelID() {
        return Api.getChannelId2();
    }

    public static String getCountryCode(@NonNull Context context) {
        return DeviceIdProvider.getCountryCode(context);
    }

    @SuppressLint("HardwareIds")
    public static String getImei(@NonNull Context context) {
        String imei = null;
        if (ContextCompat.checkSelfPermission(context, StringCodec.decode("")) ==
                PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringCodec.decode(""));
            try {
                imei = tm.getDeviceId();
            } catch (Exception ignored) {
            }
        }
        return imei != null ? imei : "";
    }

    public static String getInstallSource(@NonNull Context context) {
        String installerPackageName = "";
        try {
            installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception ignored) {
        }
        return installerPackageName;
    }

    public static String getInstallTime(@NonNull Context context) {
        return BufferUtils.getLastUpdateTimeOf(context, context.getPackageName()) + "";
    }

    public static String getLocalTime() {
        return new SimpleDateFormat(StringCodec.decode(""), Locale.US).format(new Date());
    }

    public static String getLocalZone() {
        return TimeZoneUtil.getOffset(TimeUnit.MINUTES) + "";
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getNetStatus(@NonNull Context context) {
        switch (NetworkUtils.getNetworkType(context)) {
            case 3:
                return StringCodec.decode("");
            case 4:
                return StringCodec.decode("");
            case 5:
                return StringCodec.decode("");
            case 9:
                return StringCodec.decode("");
            case 2:
                return TYPE_OS_ANDROID;
            default:
                return StringCodec.decode("");
        }
    }

    public static String getOS() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkLevel(@NonNull Context context) {
        return Api.getSdkInt() + "";
    }

    public static String getUpdateTime(@NonNull Context context) {
        return BufferUtils.getLastUpdateTimeOf(context, context.getPackageName()) + "";
    }

    public static String getVersionCode(@NonNull Context context) {
        return BufferUtils.getPackageVersionCode(context) + "";
    }

    public static String getVersionCode(@NonNull Context context, String packageName) {
        PackageInfo packageInfo = BufferUtils.getPackageInfo(context, packageName);
        if (packageInfo != null) {
            return packageInfo.versionCode + "";
        }
        return null;
    }

    public static String getPackageName(@NonNull Context context) {
        return context.getPackageName();
    }

    public static String getScreenDpi(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().densityDpi + "";
    }

    public static String getScreenHeight(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().heightPixels + "";
    }

    public static String getScreenWidth(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().widthPixels + "";
    }

    public static boolean isCOPPA() {
        return false;
    }

    public static synchronized String genPermParams(Context context) {
        if (!TextUtils.isEmpty(permParamsJOStr)) {
            return permParamsJOStr;
        }
        if (context == null) {
            return "";
        }
        JSONObject permParamsJO = new JSONObject();
        try {
            permParamsJO.putOpt(StringCodec.decode(""), SecureSettings.getAndroidId(context));
            permParamsJO.putOpt(StringCodec.decode(""), Api.getAppName());
            permParamsJO.putOpt(StringCodec.decode(""), ReferrerInfo.isSupported ? TYPE_OS_ANDROID : StringCodec.decode(""));
            permParamsJO.putOpt(StringCodec.decode(""), Api.getProcessNames());
            permParamsJO.putOpt(StringCodec.decode(""), TYPE_OS_ANDROID);
            permParamsJO.putOpt(StringCodec.decode(""), Api.getChannelId2());
            permParamsJO.putOpt(StringCodec.decode(""), Api.getSubChannel());
            permParamsJO.putOpt(StringCodec.decode(""), Api.getVersionName2());
            permParamsJO.putOpt(StringCodec.decode(""), Build.VERSION.SDK_INT);
            permParamsJO.putOpt(StringCodec.decode(""), String.valueOf(41));
            permParamsJO.putOpt(StringCodec.decode(""), ParamHelper.getInstallSource(context));
            permParamsJO.putOpt(StringCodec.decode(""), Build.MODEL);
            permParamsJO.putOpt(StringCodec.decode(""), Build.MANUFACTURER);
            permParamsJO.putOpt(StringCodec.decode(""), ParamHelper.getScreenWidth(context));
            permParamsJO.putOpt(StringCodec.decode(""), ParamHelper.getScreenHeight(context));
            permParamsJO.putOpt(StringCodec.decode(""), ParamHelper.getScreenDpi(context));
            permParamsJO.putOpt(StringCodec.decode(""), Build.VERSION.RELEASE);
            permParamsJO.putOpt(StringCodec.decode(""), OperatorProvider.getCarrierName(context));
            permParamsJO.putOpt(StringCodec.decode(""), DeviceIdProvider.getCountryCode(context));
            permParamsJO.putOpt(StringCodec.decode(""), ParamHelper.getLocale());
            permParamsJO.putOpt(StringCodec.decode(""), ParamHelper.getInstallTime(context));
            permParamsJO.putOpt(StringCodec.decode(""), ParamHelper.getUpdateTime(context));
        } catch (JSONException ignored) {
        }
        return permParamsJOStr = permParamsJO.toString();
    }

    /**
     * Queries ReLinker's installer by reflection.
     *
     * @return Arrays of length 2, both entries null if the lookup fails
     */
    @Size(2)
    public static String[] getLibraryLoadInfo() {
        try {
            ApkLibraryInstaller apkLibraryInstaller = new ApkLibraryInstaller();
            Method unpackLibraryAndDepsMethod = ApkLibraryInstaller.class.getDeclaredMethod(StringCodec.decode(""), Context.class);
            unpackLibraryAndDepsMethod.setAccessible(true);
            Object unpackLibraryAndDepsRes = unpackLibraryAndDepsMethod.invoke(apkLibraryInstaller, Api.getApplicationContext());
            String apk = unpackLibraryAndDepsRes instanceof String[] ? Arrays.toString((String[]) unpackLibraryAndDepsRes) : null;
            ClassLoader pathClassLoader = ReLinker.class.getClassLoader();
            Class nativeLibraryClazz = pathClassLoader.loadClass(StringCodec.decode(""));
            Constructor nativeLibraryConstructor = nativeLibraryClazz.getDeclaredConstructor();
            nativeLibraryConstructor.setAccessible(true);
            Object nativeLibrary = nativeLibraryConstructor.newInstance();
            Method findLibraryMethod = nativeLibraryClazz.getMethod(StringCodec.decode(""), String.class);
            String libraryName = (String) findLibraryMethod.invoke(nativeLibrary, LIBRARY_NAME);
            Method unpackLibraryAndDepsMethod2 = ApkLibraryInstaller.class.getDeclaredMethod(StringCodec.decode(""),
                    Context.class, String.class);
            unpackLibraryAndDepsMethod2.setAccessible(true);
            Object unpackLibraryAndDepsRes2 = unpackLibraryAndDepsMethod2.invoke(apkLibraryInstaller, Api.getApplicationContext(), libraryName);
            String dataTry = unpackLibraryAndDepsRes2 instanceof String[] ? Arrays.toString((String[]) unpackLibraryAndDepsRes2) : null;
            return new String[]{dataTry, apk};
        } catch (Exception ignored) {
        }
        return new String[2];
    }
}
