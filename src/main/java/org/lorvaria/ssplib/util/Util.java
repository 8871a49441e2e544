package org.lorvaria.ssplib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import common.base.util.net.NetworkUtils;
import jalrito.wslo.deassof.Api;

import lib.text.codec.runtime.StringDecoder;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

import org.lorvaria.ssplib.net.ParamHelper;

public class Util {
    public static String ANDROID_ID = "";
    public static int widthPixels;
    public static int heightPixels;

    public static NumberFormat mSizeFormat = NumberFormat.getInstance();

    static {
        mSizeFormat.setMaximumFractionDigits(1);
    }


    public static int dip2px(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        return (int) (dp * density + 0.5F);

    }


    public static String getAndroidId(Context context) {
        if (TextUtils.isEmpty(ANDROID_ID)) {
            ANDROID_ID = Settings.System.getString(context.getContentResolver(), StringDecoder.decode(""));
        }
        return ANDROID_ID;
    }

    public static int getConfigurationOrientation(Context context) {
        final Configuration configuration = context.getResources().getConfiguration();
        return (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 1 : 0;
    }


    public static void getDisplayMetrics(Context context) {
        if (context != null) {
            //获取WindowManager
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
            //获取屏幕的宽和高
            widthPixels = wm.getDefaultDisplay().getWidth();
            heightPixels = wm.getDefaultDisplay().getHeight();
        }
    }


    public static String getDownloadProgressT(long size) {
        if (size == 0) return StringDecoder.decode("");
        if (size < 1024) {
            return size + StringDecoder.decode("");
        } else if (size < 1024 * 1024) {
            return mSizeFormat.format(size / (1024F)) + StringDecoder.decode("");
        } else if (size < 1024 * 1024 * 1024) {
            return mSizeFormat.format(size / (1024F) / (1024F)) + StringDecoder.decode("");
        } else {
            return mSizeFormat.format(size / (1024F) / (1024F) / (1024F)) + StringDecoder.decode("");
        }
    }


    public static String getIMEIForMD5(Context context) {
        String imei = ParamHelper.getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            return md5(imei);
        }
        return "";
    }

    /**
     * 获取本地IP函数
     */
    public static String getIp() {
        try {
            //获取wifi服务
            WifiManager wifiManager = (WifiManager) Api.getApplication().getSystemService(StringDecoder.decode(""));
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            String ip = (ipAddress & 0xFF) + StringDecoder.decode("") +
                    ((ipAddress >> 8) & 0xFF) + StringDecoder.decode("") +
                    ((ipAddress >> 16) & 0xFF) + StringDecoder.decode("") +
                    (ipAddress >> 24 & 0xFF);
            return ip;
        } catch (Exception ex) {
            return "";
        }
    }

    public static String md5(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode(""));
            byte b[] = md5.digest(msg.getBytes());
            int i;
            StringBuilder buf = new StringBuilder();
            int offset;
            for (offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append(StringDecoder.decode(""));
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Mac地址（物理地址）
     *
     * @return the mac from hardware
     */
    public static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase(StringDecoder.decode("")))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder macStr = new StringBuilder();
                for (byte b : macBytes) {
                    macStr.append(String.format(StringDecoder.decode(""), b));
                }
                if (macStr.length() > 0) {
                    macStr.deleteCharAt(macStr.length() - 1);
                }
                return macStr.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return StringDecoder.decode("");
    }

    public static String getMacFromHardwareForMD5() {
        return md5(getMacFromHardware().replace(StringDecoder.decode(""), ""));
    }

    public static String getMimeType(String url) {
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
    }

    /**
     * 判断网络类型
     */
    public static String getNetType() {
        switch (NetworkUtils.getNetworkType(Api.getContext())) {
            case 2:
                return StringDecoder.decode("");
            case 3:
                return StringDecoder.decode("");
            case 4:
                return StringDecoder.decode("");
            case 8:
            case 9:
                return StringDecoder.decode("");
            case -2:
                return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    public static String getPackageNameFromFilePath(Context context, String file_path) {
        if (TextUtils.isEmpty(file_path)) {
            return "";
        }

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageArchiveInfo(file_path, PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                return pi.packageName;
            }
        } catch (Exception ex) {
        }
        return "";
    }


}
