package sdk.stats.core.internal;

import android.text.TextUtils;
import android.util.Log;

import jalrito.wslo.deassof.Api;
import jalrito.wslo.deassof.sajajailo.PackageUtils;
import sdk.stats.core.AppInfo;

import shared.text.core.codec.StringDecoder;

import java.util.List;

/**
 * 应用信息包装类，用于管理应用的基本信息
 * 功能：
 * 1. 获取和管理应用的版本信息
 * 2. 获取渠道信息和安装ID
 * 3. 管理服务器端点配置
 */
public class AppInfoWrapper implements AppInfo {
    // 委托的AppInfo实现
    public final AppInfo delegate;
    // 应用版本名称
    public String versionName;
    // 应用版本号
    public int versionCode;

    /**
     * 构造函数，通过类名创建AppInfo实例
     * @param className AppInfo实现类的完整类名
     * @throws IllegalAccessException 当无法访问类时抛出
     * @throws InstantiationException 当无法实例化类时抛出
     * @throws ClassNotFoundException 当找不到类时抛出
     */
    public AppInfoWrapper(String className) throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        // 通过反射创建AppInfo实例
        delegate = (AppInfo) Class.forName(className).newInstance();
        // 获取版本信息
        versionName = delegate.getVersionName();
        versionCode = delegate.getVersionCode();
    }

    /**
     * 获取应用的包名
     * @return 应用包名
     */
    @Override
    public String getPackageName() {
        return delegate.getPackageName();
    }

    /**
     * 获取应用的渠道号
     * @return 渠道号
     */
    @Override
    public String getChannel() {
        return delegate.getChannel();
    }

    /**
     * 获取服务器URL
     * @return 服务器URL
     */
    @Override
    public String getServerUrl() {
        return EndpointConfig.getServerUrl(delegate);
    }

    /**
     * 获取应用的版本号
     * 如果当前版本号无效，会从系统获取
     * @return 版本号
     */
    @Override
    public int getVersionCode() {
        if (versionCode <= 0) {
            versionCode = PackageUtils.getVersionCode(Api.getContext());
        }
        return versionCode;
    }

    /**
     * 获取应用的版本名称
     * @return 版本名称
     */
    @Override
    public String getVersionName() {
        // 如果当前版本名称为空，重新获取
        if (TextUtils.isEmpty(versionName)) {
            versionName = delegate.getVersionName();
        }
        if (TextUtils.isEmpty(versionName)) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return versionName;
    }

    /**
     * 获取上报主机地址
     * @return 上报主机地址
     */
    @Override
    public String getReportHost() {
        return EndpointConfig.getReportHost(delegate);
    }

    /**
     * 获取应用的安装ID
     * @return 安装ID
     */
    @Override
    public String getInstallId() {
        return delegate.getInstallId();
    }

    /**
     * 检查是否启用了数据跟踪
     * @return 是否启用数据跟踪
     */
    @Override
    public boolean isTrackingEnabled() {
        return delegate.isTrackingEnabled();
    }

    /**
     * 获取应用密钥
     * @return 应用密钥
     */
    @Override
    public String getAppKey() {
        return EndpointConfig.getAppKey(delegate);
    }

    /**
     * 获取应用的构建版本
     * @return 构建版本
     */
    @Override
    public String getBuildVersion() {
        return delegate.getBuildVersion();
    }

    /**
     * 获取服务器主机列表
     * @return 服务器主机列表
     */
    @Override
    public List<String> getHosts() {
        return delegate.getHosts();
    }

    /**
     * 返回空字符串
     * @return 空字符串
     */
    @Override
    public String toString() {
        return "";
    }
}
