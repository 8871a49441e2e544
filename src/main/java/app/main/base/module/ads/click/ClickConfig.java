/*
 * Decides which views of a native ad card respond to clicks. A caller sets the click type (or
 * position) on the lazily created singleton, and getClickableViews then asks AdConfig for the
 * configured type, keyed by that stored value, and builds the list from the answer. The stored
 * value is shared by every caller of getInstance.
 */
package app.main.base.module.ads.click;

import android.view.View;

import app.main.base.module.ads.config.AdConfig;
import app.main.base.common.BannerAdapter2;

import java.util.ArrayList;
import java.util.List;

import adsdk.mediation.core.dl.AdManager;

import org.lorvaria.mediation.openapi.NativeMediaView;

public class ClickConfig {

    public static volatile ClickConfig instance;

    public int clickType;

    /**
     * Double-checked locking on the class; because the field is volatile, other threads see a
     * fully built instance.
     */
    public static ClickConfig getInstance() {
        if (instance == null) {
            synchronized (ClickConfig.class) {
                if (instance == null) {
                    instance = new ClickConfig();
                }
            }
        }
        return instance;
    }

    public static void setVipFree(boolean open) {
        if (!open) {
            BannerAdapter2.markDismissed("vip_free_ad");
        }
        AdManager.setTestMode(open);
    }

    public final void addIfNotNull(ArrayList<View> views, View view) {
        if (view != null) {
            views.add(view);
        }
    }

    public int getClickType() {
        // AdConfig maps the stored value to a click type, with 0 as the default. Anything outside
        // 0 to 4, such as 7 or -1, falls back to 0, which makes all four click views clickable.
        int t = AdConfig.getInstance().getNativeBannerClickType(clickType, 0);
        return t >= 0 && t <= 4 ? t : 0;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    /** The card's position, kept as the click type the config is asked for (as setClickType). */
    public void setPosition(int position) {
        setClickType(position);
    }

    public List<View> getClickableViews(NativeMediaView imageView, View clickView1, View clickView2, View clickView3, View clickView4) {
        int clickType = getClickType();
        ArrayList<View> clickableViews = new ArrayList<>();
        // The media view comes first whenever it is non-null, whatever the type.
        addIfNotNull(clickableViews, imageView);
        switch (clickType) {
            case 1:
                addIfNotNull(clickableViews, clickView4);
                break;
            case 2:
                addIfNotNull(clickableViews, clickView2);
                addIfNotNull(clickableViews, clickView3);
                break;
            case 3:
                addIfNotNull(clickableViews, clickView1);
                break;
            case 4:
                addIfNotNull(clickableViews, clickView1);
                addIfNotNull(clickableViews, clickView4);
                break;
            default:
                addIfNotNull(clickableViews, clickView1);
                addIfNotNull(clickableViews, clickView2);
                addIfNotNull(clickableViews, clickView3);
                addIfNotNull(clickableViews, clickView4);
                break;
        }
        return clickableViews;
    }
}
