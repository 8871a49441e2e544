/*
 * Reads ad limits from the fields of PickCloudAdProp whose names contain "PICK_U_NAD_". Each key
 * is that prefix, then the ad index, then a suffix, such as PICK_U_NAD_2_REQUEST_INTERVAL.
 */
package app.main.base.module.ads.record;

import com.bramerel.edit.free.pid.PickCloudAdProp;

public class PickAdConfig extends PropLoader {
    public static PickAdConfig instance;
    public PickAdConfig() {
        super(PickCloudAdProp.class, "PICK_U_NAD_");
    }

    public static PickAdConfig getInstance() {
        if (instance == null) {
            synchronized (PickAdConfig.class) {
                if (instance == null) {
                    instance = new PickAdConfig();
                }
            }
        }
        return instance;
    }

    public long getRequestInterval(int adIndex) {
        int intervalSecond = getInt(adIndex + "_REQUEST_INTERVAL", 0);
        if (intervalSecond < 0) {
            // A missing value gives 0, and a negative one gives 1800 seconds; the result is in
            // milliseconds, so "60" gives 60000.
            intervalSecond = 1800;
        }
        return intervalSecond * 1000L;
    }

    public int getMaxShowNum(int t) {
        int i = getInt(t + "_SHOW_MAX_NUM", 99);
        if (i < 0) {
            i = 99;
        }
        return i;
    }
}
