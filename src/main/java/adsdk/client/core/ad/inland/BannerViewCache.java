package adsdk.client.core.ad.inland;

import android.widget.FrameLayout;

import java.util.HashMap;

public class BannerViewCache {
    public static HashMap<String, FrameLayout> views = new HashMap<>();

    public static void removeView(String adCoordinate) {
        if (views != null) {
            views.remove(adCoordinate);
        }
    }
}
