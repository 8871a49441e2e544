package core.base.app.config;

/** The home's remote settings, read from the app's remote config (its defaults when none came). */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static String getFeedbackUrl() {
        return jalrito.dosf.deassof.RemoteConfig.getString("feedback_url", "");
    }

    public static String getVipTryPayTitle() {
        return jalrito.dosf.deassof.RemoteConfig.getString("vip_try_pay_title", "");
    }

    public static String getGetVipTryPayContent() {
        return jalrito.dosf.deassof.RemoteConfig.getString("vip_try_pay_content", "");
    }

    public static boolean isPollingEnabled() {
        return jalrito.dosf.deassof.RemoteConfig.getInt("polling_enable", 0) == 1;
    }

    public static String getPollingConfig() {
        return jalrito.dosf.deassof.RemoteConfig.getString("polling_config", "");
    }
}
