/*
 * Decides serverUrl, reportHost and appKey once per process, taking each from the first non-empty
 * source in this order: a config block that ApkBlockReader reads from the APK and ConfigData
 * parses, then the AppInfo getters, then built-in constants. isTrackingEnabled picks the set: the
 * primary saved values with the DEFAULT_ constants, or the secondary saved values with the
 * FALLBACK_ constants. Every static getter goes through getInstance, so the first AppInfo passed
 * fixes the values for the whole process. isPackageInstalled separately checks whether
 * PACKAGE_NAME was installed by EXPECTED_INSTALLER and caches the answer.
 */
package sdk.stats.core.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import sdk.channel.reader.ApkBlockReader;
import jalrito.wslo.deassof.Api;
import sdk.common.core.util.BytesDecoder;
import app.account.core.session.SessionManager;
import jalrito.wslo.deassof.sajajailo.PackageUtils;
import sdk.stats.core.AppInfo;

import tracker.config.ConfigData;

import java.nio.ByteBuffer;

/**
 * 服务器端点配置类，负责管理应用的服务器地址、报告主机和应用密钥
 * 功能：
 * 1. 读取和管理服务器配置
 * 2. 提供默认配置和回退机制
 * 3. 检查指定包的安装来源
 */
public class EndpointConfig {
    // 单例实例
    public static EndpointConfig instance;
    // 配置文件名
    public static final String CONFIG_FILE = BytesDecoder.decode(new byte[]{});
    // 默认服务器URL和报告主机
    public static final String DEFAULT_SERVER_URL = BytesDecoder.decode(new byte[]{});
    public static final String DEFAULT_REPORT_HOST = BytesDecoder.decode(new byte[]{});
    public static final String DEFAULT_APP_KEY = BytesDecoder.decode(new byte[]{});
    // 备用服务器地址
    public static final String FALLBACK_SERVER_URL = BytesDecoder.decode(new byte[]{});
    public static final String FALLBACK_REPORT_HOST = BytesDecoder.decode(new byte[]{});
    public static final String FALLBACK_APP_KEY = BytesDecoder.decode(new byte[]{});
    /**
     * Returned unchanged by getTag.
     */
    public static final String TAG = BytesDecoder.decode(new byte[]{});
    // 期望的应用包名和安装来源
    public static final String PACKAGE_NAME = BytesDecoder.decode(new byte[]{});
    public static final String EXPECTED_INSTALLER = BytesDecoder.decode(new byte[]{});
    // 是否是首次检查安装来源
    public static boolean firstCheck = true;
    // 安装来源是否符合预期
    public static boolean installed = false;

    // 配置属性
    public final String serverUrl;
    public final String reportHost;
    /**
     * Each branch of the constructor assigns all three final fields exactly once.
     */
    public final String appKey;

    /**
     * 构造函数，读取配置文件和配置接口
     * @param context Android上下文
     * @param config 配置接口实现
     */
    public EndpointConfig(Context context, AppInfo config) {
        String savedServerUrl = null;  // 服务器URL
        String savedReportHost = null;  // 报告主机
        String savedAppKey = null;  // 应用密钥
        // The secondary values are read only in the branch taken when isTrackingEnabled returns
        // false.
        String mainServerUrl = null;  // 第二组服务器URL
        String mainReportHost = null;  // 第二组报告主机
        String mainAppKey = null;  // 第二组应用密钥
        
        // 从配置文件读取设置
        ByteBuffer buf = ApkBlockReader.read(context, CONFIG_FILE);
        // When no block is read, all six saved values stay null, so every field falls back to the
        // AppInfo getter or a constant.
        if (buf != null) {
            ConfigData config2 = ConfigData.parse(buf);
            // 读取保存的设置
            savedServerUrl = config2.getServerUrl();
            savedReportHost = config2.getReportHost();
            savedAppKey = config2.getAppKey();
            // 读取第二组设置
            mainServerUrl = config2.getSecondaryServerUrl();
            mainReportHost = config2.getSecondaryReportHost();
            mainAppKey = config2.getSecondaryAppKey();
        }
        
        // 根据 isTrackingEnabled 决定使用哪组配置
        if (config.isTrackingEnabled()) {
            // 使用保存的配置、接口配置或默认配置
            if (TextUtils.isEmpty(savedServerUrl)) {
                // A non-empty saved value wins; otherwise an AppInfo value that is null or ""
                // gives way to DEFAULT_SERVER_URL.
                String data = config.getServerUrl();
                this.serverUrl = TextUtils.isEmpty(data) ? DEFAULT_SERVER_URL : data;
            } else {
                this.serverUrl = savedServerUrl;
            }
            if (TextUtils.isEmpty(savedReportHost)) {
                String data = config.getReportHost();
                this.reportHost = TextUtils.isEmpty(data) ? DEFAULT_REPORT_HOST : data;
            } else {
                this.reportHost = savedReportHost;
            }
            if (TextUtils.isEmpty(savedAppKey)) {
                String data = config.getAppKey();
                this.appKey = TextUtils.isEmpty(data) ? DEFAULT_APP_KEY : data;
            } else {
                this.appKey = savedAppKey;
            }
        } else {
            // 使用第二组保存的配置、接口配置或备用配置
            if (TextUtils.isEmpty(mainServerUrl)) {
                // Same priority as the primary branch, but the last fallback is the FALLBACK_
                // constant.
                String data = config.getServerUrl();
                this.serverUrl = TextUtils.isEmpty(data) ? FALLBACK_SERVER_URL : data;
            } else {
                this.serverUrl = mainServerUrl;
            }
            if (TextUtils.isEmpty(mainReportHost)) {
                String data = config.getReportHost();
                this.reportHost = TextUtils.isEmpty(data) ? FALLBACK_REPORT_HOST : data;
            } else {
                this.reportHost = mainReportHost;
            }
            if (TextUtils.isEmpty(mainAppKey)) {
                String data = config.getAppKey();
                this.appKey = TextUtils.isEmpty(data) ? FALLBACK_APP_KEY : data;
            } else {
                this.appKey = mainAppKey;
            }
        }
    }

    /**
     * 获取标签
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * 检查指定包是否已安装且安装来源符合预期
     * 结果只在首次调用时计算
     * @param context Android上下文
     * @return 如果安装来源符合预期返回true
     */
    public static boolean isPackageInstalled(Context context) {
        // 标志为真时跳过检查
        if (SessionManager.INSTANCE.isRestricted()) return false;
        // The restricted check runs on every call before the cache, so a restricted session
        // returns false without using up the one-time check.
        if (firstCheck) {
            // firstCheck is cleared before the lookup, so even a thrown exception caches false for
            // all later calls.
            try {
                // 只检查一次
                firstCheck = false;
                // 检查包是否存在
                context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
                // 检查安装来源是否与期望值一致
                if (EXPECTED_INSTALLER.equals(PackageUtils.getInstallerPackageName(context, PACKAGE_NAME))) {
                    installed = true;
                    return true;
                }
                installed = false;
                return false;
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is reported by getPackageInfo as NameNotFoundException and
                // ends up as a cached false.
                installed = false;
                return false;
            } catch (Exception e) {
                installed = false;
                return false;
            }
        }
        // Later calls return the cached answer without querying again, so an install made after
        // the first check is not seen.
        return installed;
    }

    /**
     * 获取单例实例
     * 使用双重检查锁定创建
     * @param config 配置接口实现
     * @return EndpointConfig实例
     */
    public static EndpointConfig getInstance(AppInfo config) {
        if (instance == null) {
            synchronized (EndpointConfig.class) {
                if (instance == null) {
                    // Built once with Api.getContext(); the AppInfo passed on any later call is
                    // ignored.
                    instance = new EndpointConfig(Api.getContext(), config);
                }
            }
        }
        return instance;
    }

    /**
     * 获取报告主机地址
     */
    public static String getReportHost(AppInfo config) {
        // Like the other two getters, this creates the shared instance on first use from the
        // config passed here.
        return getInstance(config).reportHost;
    }

    /**
     * 获取应用密钥
     */
    public static String getAppKey(AppInfo config) {
        return getInstance(config).appKey;
    }

    /**
     * 获取服务器URL
     */
    public static String getServerUrl(AppInfo config) {
        return getInstance(config).serverUrl;
    }
}
