package app.common.core.util;

import jalrito.wslo.deassof.Api;

/**
 * Tells which brand build of the app runs: a brand matches when the app's package name holds the brand's name.
 */
public final class ForegroundInfo {
    public enum AppBrand {
        PICKU,
        NIPAI,
        HUAHAI,
        QINGHOU
    }

    public static boolean containsPackage(AppBrand... brands) {
        String packageName = Api.getContext().getPackageName();
        for (AppBrand brand : brands) {
            if (packageName.contains(brand.name().toLowerCase(java.util.Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
