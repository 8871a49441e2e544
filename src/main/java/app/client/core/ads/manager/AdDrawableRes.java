package app.client.core.ads.manager;

import com.solvidor.xprojects.R;

/**
 * Drawable resource ids for ad views. Each value must match the app's compiled resources (pinned in res/values/public.xml,
 * or taken from R).
 */
public final class AdDrawableRes {
    public static final int ad_banner_view_button_background = 0x7f080b22;
    public static final int rectangle_8dp_fff2ed_ff6a2e = R.drawable.rectangle_8dp_fff2ed_ff6a2e;
    public static final int rectangle_e3e3e3_8dp = 0x7f080b24;
    public static final int rectangle_f2f2f2_8dp = R.drawable.rectangle_f2f2f2_8dp;
}
