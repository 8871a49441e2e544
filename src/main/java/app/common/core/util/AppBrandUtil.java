package app.common.core.util;

import java.util.Locale;

import jalrito.wslo.deassof.Api;

/** Which brand build of the app runs: a brand matches when the app's package name holds its name. */
public final class AppBrandUtil {
    public enum AppBrand {
        XIUYING
    }

    private AppBrandUtil() {
    }

    public static boolean containsPackage(AppBrand brand) {
        return Api.getContext().getPackageName().contains(brand.name().toLowerCase(Locale.ROOT));
    }
}
