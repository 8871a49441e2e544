package app.common.base.util.res;

/**
 * Resource ids the promotion banners name.
 */
public final class JobHelper {
    public static final int home_banner_dec = com.solvidor.xprojects.R.string.home_banner_dec;
}
