package camera.core.common.config;

import jalrito.wslo.deassof.Api;

/**
 * Which brand edition this build is: a brand counts when the app's package name carries it.
 */
public class BrandGate {
    public enum AppBrand {
        QINGHOU,
        PICKU
    }

    public static boolean containsPackage(AppBrand... brands) {
        String packageName = Api.getContext().getPackageName().toLowerCase();
        for (AppBrand brand : brands) {
            if (packageName.contains(brand.name().toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
