package app.base.core.common;

/**
 * Which of the product's brands this build is. This build is the xprojects app (com.solvidor.xprojects),
 * none of the named brands.
 */
public final class BrandUtils {
    private BrandUtils() {
    }

    public enum Brand {
        XIUYING
    }

    public static boolean isBrand(Brand brand) {
        return false;
    }
}
