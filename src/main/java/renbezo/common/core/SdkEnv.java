package renbezo.common.core;

import jalrito.dosf.deassof.RemoteConfig;

/** The mediation SDK's view of the app: a value of one of its cloud config files. */
public final class SdkEnv {
    private SdkEnv() {
    }

    public static String getConfigValue(String fileName, String key, String defaultValue) {
        return RemoteConfig.getStringWithDefault(fileName, key, defaultValue);
    }
}
