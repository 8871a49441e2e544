/*
 * Returns the crash-report URL and the official URL from base_host.prop, each with a fixed default
 * when no remote value is present.
 */
package soldenor.oflfjased.deassof.mimerel.fsoeoj;

import jalrito.dosf.deassof.RemoteConfig;

/**
 * 基础服务器地址
 * 远程配置 jalrito.dosf.deassof.RemoteConfig
 */

public class BaseHostConfig {



    /**
     * Both getters read from this one prop file.
     */
    private static final String PROP_CONFIG_FILE_NAME = "base_host.prop";


    public static String getCrashUrl() {
        return RemoteConfig.getStringWithDefault(PROP_CONFIG_FILE_NAME, "crash_url","https://crash.vendor.example/xspv.php");
    }

    public static String getOfficialUrl() {
        return RemoteConfig.getStringWithDefault(PROP_CONFIG_FILE_NAME, "official_url","");
    }
}
