package app.base.core.common;

import app.common.core.util.AppBrandUtil;

/**
 * Which of the product's brands this build is: as AppBrandUtil reads it, from the app's package name
 * (this build, com.solvidor.xprojects, is none of the named brands).
 */
public final class BrandUtils {
    private BrandUtils() {
    }

    public enum Brand {
        XIUYING
    }

    public static boolean isBrand(Brand brand) {
        return AppBrandUtil.containsPackage(AppBrandUtil.AppBrand.valueOf(brand.name()));
    }
}
