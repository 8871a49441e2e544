package app.client.core.ads.manager;

import com.solvidor.xprojects.R;

/**
 * String resource ids for ad views. Each value must match the app's compiled resources (pinned in res/values/public.xml,
 * or taken from R).
 */
public final class AdConstants {
    public static final int ad_more = R.string.ad_more;
    public static final int preparing = R.string.preparing;
    public static final int saving_background = 0x7f110a02;
}
