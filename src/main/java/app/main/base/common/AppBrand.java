package app.main.base.common;

import java.util.Locale;

import jalrito.wslo.deassof.Api;

/**
 * Which brand build of the app runs: a brand matches when the app's package name holds the brand's name.
 */
public final class AppBrand {
    public enum Brand {
        PICKU,
        NIPAI,
        HUAHAI,
        QINGHOU,
        BBPT
    }

    private AppBrand() {
    }

    public static boolean isBrand(Brand brand) {
        return Api.getContext().getPackageName().contains(brand.name().toLowerCase(Locale.ROOT));
    }

    /** The name the home feed presenter asks by (= isBrand). */
    public static boolean containsPackage(Brand brand) {
        return isBrand(brand);
    }
}
