package sdk.core.common.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import jalrito.wslo.deassof.Api;
import app.sdk.core.config.SettingsStore;
import jalrito.wslo.deassof.sajajailo.DeviceFlags;
import sdk.core.common.util.PermissionUtils;
import jalrito.wslo.deassof.sajajailo.ReflectUtil;
import sdk.core.common.util.ServiceUtils;
import sdk.privacy.PrivacyMode;

import protect.strings.core.codec.StringDecoder;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;

/**
 * Network Tools
 */
public class NetworkTools {
  public static volatile String userAgent = null;

  /**
   * 是否通过VPN联网
   *
   * @param context 上下文
   * @return 是否VPN
   */
  public static boolean isNetworkAvailable(Context context) {
    return isVpnActive(context, null);
  }

  /**
   * 当前网络是否为VPN，API 21以下按网络类型名判断
   *
   * @param context  上下文
   * @param typeName 网络类型名，可为空
   * @return 是否VPN
   */
  public static boolean isVpnActive(Context context, String typeName) {
    ConnectivityManager connectivityManager = (ConnectivityManager)
      ServiceUtils.getService(context, StringDecoder.decode(""));
    boolean vpn = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Network activeNetwork = connectivityManager.getActiveNetwork();
      if (activeNetwork != null) {
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (capabilities != null) {
          vpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        }
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Network[] allNetworks = connectivityManager.getAllNetworks();
      if (allNetworks != null) {
        for (Network network : allNetworks) {
          NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
          if (networkInfo != null && networkInfo.isConnected()) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null) {
              vpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
          }
        }
      }
    } else {
      if (TextUtils.isEmpty(typeName)) {
        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(
          StringDecoder.decode(""));
        if (PermissionUtils.checkPermission(context,
            StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
          NetworkInfo activeNetworkInfo = systemService.getActiveNetworkInfo();
          if (activeNetworkInfo != null) {
            typeName = activeNetworkInfo.getTypeName();
          }
        }
      }
      if (!TextUtils.isEmpty(typeName)) {
        vpn = typeName.startsWith(StringDecoder.decode(""));
      }
    }
    return vpn;
  }

  /**
   * 获取电话网络的类型
   *
   * @param context 上下文
   * @return 网络的类型
   */
  public static byte getTelephonyNetworkType(Context context) {
    TelephonyManager telephonyManager =
      (TelephonyManager) ServiceUtils.getService(context, StringDecoder.decode(""));
    if (telephonyManager == null) {
      return 0;
    }
    return mapNetworkType(context, telephonyManager.getNetworkType());
  }

  /**
   * wifi活动中
   *
   * @param context 上下文
   * @return wifi活动中
   */
  public static boolean isWifiConnected(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager)
      ServiceUtils.getService(context, StringDecoder.decode(""));
    NetworkInfo info = null;
    try {
      info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    } catch (Exception ex) {
    }
    if (info == null) {
      return false;
    }
    return info.isConnected();
  }

  /**
   * 是否被设置了代理
   *
   * @return 是否被设置了代理
   */
  public static boolean isProxySet() {
    String host = Proxy.getDefaultHost();
    return !TextUtils.isEmpty(host);
  }

  /**
   * Get network type
   *
   * @param context context
   * @return 网络类型
   */
  public static byte getNetworkType(Context context) {
    if (!hasActiveNetwork(context)) {
      return -1;
    }
    if (isWifiConnected(context)) {
      return 9;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return getActiveNetworkType(context);
    }
    return getTelephonyNetworkType(context);
  }

  /**
   * 连接的网络类型（联网的时候才能拿到）
   *
   * @param context context
   * @return type
   */
  public static byte getActiveNetworkType(Context context) {
    ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(
    StringDecoder.decode(""));
    if (systemService != null) {
      NetworkInfo activeNetworkInfo = systemService.getActiveNetworkInfo();
      if (activeNetworkInfo != null) {
        return mapNetworkType(context, activeNetworkInfo.getSubtype());
      }
    }
    return 0;
  }

  public static byte getNetworkTypeForAddress(Context context,
                                              InetAddress address) {
    if (isWifiConnected(context)) {
      return isPrivateAddress(context, address) ? (byte) 8 : (byte) 9;
    }
    return getTelephonyNetworkType(context);
  }

  /**
   * 是否有真实网 活动中
   *
   * @param context 上下文
   * @return 真实网 活动中
   */
  public static boolean hasActiveNetwork(Context context) {
    boolean hasActiveNet = false;
    try {
      ConnectivityManager systemService =
              (ConnectivityManager) ServiceUtils.getService(context,
              StringDecoder.decode(""));
      NetworkInfo mActiveNetworkInfo = systemService.getActiveNetworkInfo();
      if (mActiveNetworkInfo != null) {
        hasActiveNet = true;
      }
    } catch (Throwable ignore) {
    }
    return hasActiveNet;
  }

  /**
   * 是否漫游
   *
   * @param context 上下文
   * @return 是否漫游
   */
  public static boolean isNetworkRoaming(Context context) {
    TelephonyManager manager = (TelephonyManager) ServiceUtils.getService(context,
        StringDecoder.decode(""));
    return manager.isNetworkRoaming();
  }

  /**
   * 是否是私有地址
   *
   * @param address 地址
   * @return 是否是私有地址
   */
  public static boolean isPrivateAddress(Context context, InetAddress address) {
    boolean isPrivate = false;
    if (address instanceof Inet4Address) {
      Inet4Address inet4Address = (Inet4Address) address;
      String hostAddress = inet4Address.getHostAddress();
      if (hostAddress.startsWith(StringDecoder.decode("")) ||
  hostAddress.startsWith(StringDecoder.decode(""))) {
        isPrivate = true;
      }
    }
    return isPrivate;
  }

  public static byte mapNetworkType(Context context, int type) {
    switch (type) {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_IDEN:
      case TelephonyManager.NETWORK_TYPE_GSM:
        return 2;
      case TelephonyManager.NETWORK_TYPE_UMTS:
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      case TelephonyManager.NETWORK_TYPE_HSPA:
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
      case TelephonyManager.NETWORK_TYPE_EHRPD:
      case TelephonyManager.NETWORK_TYPE_HSPAP:
      case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
      case TelephonyManager.NETWORK_TYPE_IWLAN:
        return 3;
      case TelephonyManager.NETWORK_TYPE_LTE:
        int serviceState = getServiceStateOverride(context,
            TelephonyManager.NETWORK_TYPE_LTE);
        if (serviceState == 20)
          return 5;
      case 19:
        return 4;
      case 20:
        return 5;
      default:
        return -2;
    }
  }

  public static int getDataSubscriptionId() {
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return SubscriptionManager.getDefaultDataSubscriptionId();
    }
    return -1;
  }

  @SuppressLint("MissingPermission")
  public static int getServiceStateOverride(Context context,
                                                  int value) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        && context.checkSelfPermission(StringDecoder.decode("")) ==
    PackageManager.PERMISSION_GRANTED) {
      try {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(
                        StringDecoder.decode(""));
        int id = getDataSubscriptionId();
        ServiceState serviceState = null;
        if (id == -1) {
          if (telephonyManager != null)
            serviceState = telephonyManager.getServiceState();
        } else {
          if (context.getApplicationInfo().targetSdkVersion <=
    Build.VERSION_CODES.P) {
            Method m = TelephonyManager.class.getDeclaredMethod(
    StringDecoder.decode(""),
                    int.class);
            m.setAccessible(true);
            serviceState = (ServiceState) m.invoke(telephonyManager, id);
          } else {
            Object o = ReflectUtil.callMethod(telephonyManager,
                    StringDecoder.decode(""),
    StringDecoder.decode(""),
                    new Class[]{int.class},
                    id);
            if (o instanceof ServiceState) {
              serviceState = (ServiceState) o;
            }
          }
          if (serviceState == null) {
            if (telephonyManager != null) {
              serviceState = telephonyManager.getServiceState();
            }
          }
        }
        if (serviceState != null) {
          String state = serviceState.toString();
          if (isCellularBrand(state)) {
            value = 20;
          }
        }
      } catch (Throwable ignore) {
      }
    }
    return value;
  }

  public static boolean isCellularBrand(String brand) {
    return !TextUtils.isEmpty(brand) &&
            (brand.contains(StringDecoder.decode("")) || brand.contains(StringDecoder.decode("")));
  }

  /**
   * Get Wi-Fi name
   *
   * @param context contex
   * @return wi-fi name
   */
  public static String getWifiSsid(Context context) {
    // Permission check
    boolean permission = (PermissionUtils.checkPermission(context, StringDecoder.decode(""))
        == PackageManager.PERMISSION_GRANTED);
    if (!permission) {
      return StringDecoder.decode("");
    }
    if (Api.isRooted() && PrivacyMode.isEnabled()) {
      return StringDecoder.decode("");
    }
    try {
      WifiManager manager = (WifiManager) ServiceUtils.getService(context, StringDecoder.decode(""));
      if (manager != null) {
        WifiInfo info = manager.getConnectionInfo();
        if (info != null) {
          String ssid = info.getSSID();
          String bssid = info.getBSSID();
          return ssid + StringDecoder.decode("") + bssid;
        }
      }
    } catch (Throwable ignore) {
    }
    return StringDecoder.decode("");
  }

  public static String setUserAgent(String ua) {
    userAgent = ua;
    return ua;
  }

  public static String sanitizeUserAgent(String userAgent) {
    return escapeNonPrintable(userAgent);
  }

  public static String escapeNonPrintable(String string) {
    StringBuffer sb = new StringBuffer();
    int max = string.length();
    for (int i = 0; i < max; i++) {
      char ch = string.charAt(i);
      if (ch <= 0x1f || ch >= 0x7f) {
        String digit = String.format(StringDecoder.decode(""), (int) ch);
        sb.append(digit);
      } else {
        sb.append(ch);
      }
    }
    return sb.toString();
  }

  public static class NetworkInterfaceInfo {
    public String name;
    public byte[] hardwareAddress;
    public boolean up;

    @Override
    public String toString() {
      return super.toString();
    }
  }

  public static ArrayList<NetworkInterfaceInfo> cachedInterfaces =
    new ArrayList<>();

  public static ArrayList<NetworkInterfaceInfo> getNetworkInterfaces() {
    if (Api.isRooted() && (PrivacyMode.isEnabled() ||
        !Api.isForeground() || SettingsStore.getIntValue(
            StringDecoder.decode(""), 0L) <= 0)) {
      return cachedInterfaces;
    }

    if (!cachedInterfaces.isEmpty()) {
      return cachedInterfaces;
    }

    try {
      Enumeration<NetworkInterface> inter =
        NetworkInterface.getNetworkInterfaces();

      HashSet<String> filter = new HashSet<>(7);
      filter.add(StringDecoder.decode(""));
      filter.add(StringDecoder.decode(""));
      filter.add(StringDecoder.decode(""));
      filter.add(StringDecoder.decode(""));
      filter.add(StringDecoder.decode(""));

      while (inter.hasMoreElements()) {
        NetworkInterface networkInterface = inter.nextElement();
        String name = networkInterface.getDisplayName();
        if (TextUtils.isEmpty(name)) {
          continue;
        }

        name = name.toLowerCase();
        if (!filter.contains(name)) {
          continue;
        }

        byte[] address = networkInterface.getHardwareAddress();
        if (address == null) {
          continue;
        }

        NetworkInterfaceInfo info = new NetworkInterfaceInfo();
        info.name = name;
        info.hardwareAddress = address;
        info.up = networkInterface.isUp();
        cachedInterfaces.add(info);
      }
    } catch (SocketException ex) {
    }

    return cachedInterfaces;
  }

  public static String getDeviceBrand(Context context) {
    if (!DeviceFlags.isEnabled()) {
      return getUserAgent(context);
    }

    String brand = StringDecoder.decode("");
    if (StringDecoder.decode("").equalsIgnoreCase(Build.BRAND) ||
        StringDecoder.decode("").equalsIgnoreCase(Build.BRAND)) {
      return StringDecoder.decode("");
    }

    return brand;
  }

  public static String getUserAgent(final Context context) {
    if (userAgent == null) {
      synchronized (NetworkTools.class) {
        if (userAgent == null) {
          String tempUserAgent = System.getProperty(StringDecoder.decode(""));
          userAgent = escapeNonPrintable(TextUtils.isEmpty(tempUserAgent) ?
            "" : tempUserAgent);
          // Refresh with the WebView user agent in the background
          new Thread() {
            public void run() {
              String userAgent = null;
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                  userAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Exception e) {
                  userAgent = System.getProperty(StringDecoder.decode(""));
                }
              } else {
                userAgent = System.getProperty(StringDecoder.decode(""));
              }
              setUserAgent(sanitizeUserAgent(userAgent));
            }
          }.start();
        }
      }
    }
    return userAgent;
  }
}
