/*
 * Reads an on/off switch and a time interval from gallery_jm.prop through one lazily created
 * shared instance.
 */
package soldenor.oflfjased.deassof.mimerel.fsoeoj;

import android.content.Context;

import jalrito.wslo.deassof.sssiswod.SimpleCloudConfig;

/**
 * gallery_jm.prop 中的配置开关
 */
public class GalleryConfig extends SimpleCloudConfig {

    public static volatile GalleryConfig instance;

    public GalleryConfig(Context context) {
        super(context, "gallery_jm.prop");
    }

    public static GalleryConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (GalleryConfig.class) {
                if (instance == null) {
                    instance = new GalleryConfig(context);
                }
            }
        }
        return instance;
    }

    /**
     * 是否开启
     */
    public boolean isEnabled(){
        // Only the value 1 counts as enabled. A missing key defaults to 1, so the feature is on
        // unless configured otherwise; for example, 0 or 2 turns it off.
        return getInt("enable",1)==1;
    }

    public int getTimeIntervalSeconds(){
        // Falls back to 180 seconds when the key is absent.
        return getInt("time_interval_seconds",180);
    }

}
