package app.feature.main.ui.list.item.badge.style;

import app.core.lang.check.Checks;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.solvidor.xprojects.R;

import app.base.common.utils.Packages;
import app.base.common.utils.Strings;
import app.base.common.utils.view.badge.style.BadgeStyle;
import app.base.common.display.DisplayUtils;

public final class BadgeStyles {

    public static final int getThemeMode() {
        return Packages.containsPackage(Packages.AppPackage.NIPAI)?2:1;
    }

    public static final int getTextColor(Context context, int theme) {
        int textColor = 0;
        if(theme==2){
            textColor = R.color.d6;
        } else {
            textColor = R.color.sl;
        }
        return ContextCompat.getColor(context,textColor);
    }

    public static final int getBackgroundColor(Context context, int theme) {
        int color = 0;
        if(theme==2){
            color = R.color.sl;
        } else {
            color = R.color.d6;
        }
        return ContextCompat.getColor(context,color);
    }

    public static final boolean isNightMode(int theme) {
        return theme == 2;
    }

    public static final BadgeStyle buildStyle(Context context, boolean isSettingNight) {
        Checks.checkNotNull(context, Strings.get(""));

        int fillColor = 0;
        int borderColor = 0;
        BadgeStyle style = new BadgeStyle();
        if (isSettingNight) {
            fillColor = ContextCompat.getColor(context, R.color.fr);
            borderColor = ContextCompat.getColor(context, R.color.fs);
            style.setColors(fillColor, borderColor);
            style.setCornerRadius(DisplayUtils.dp2px(context, 4.0F));
            style.setPadding(DisplayUtils.dp2px(context, 4.0F), DisplayUtils.dp2px(context, 11.0F));
            style.setMargin(DisplayUtils.dp2px(context, 4.0F));
        } else {
            fillColor = getBackgroundColor(context, getThemeMode());
            borderColor = ContextCompat.getColor(context, R.color.c1);
            style.setColors(fillColor, borderColor);
            style.setCornerRadius(DisplayUtils.dp2px(context, 4.0F));
            style.setPadding(DisplayUtils.dp2px(context, 4.0F), DisplayUtils.dp2px(context, 12.0F));
            style.setMargin(DisplayUtils.dp2px(context, 4.0F));
        }
        style.setAlignment(0);
        style.setMaxLines(4);
        style.setNightMode(isNightMode(getThemeMode()));
        style.setTextColor(getTextColor(context, getThemeMode()));
        return style;
    }

    // Default-argument variant: bit 2 of the mask means isSettingNight was omitted and falls back to false.
    public static BadgeStyle buildStyle(Context context, boolean isSettingNight, int defaultMask, Object marker) {

        isSettingNight = (defaultMask & 2) != 0 ? false : isSettingNight;
        return buildStyle(context, isSettingNight);
    }
}
